/*
 * Read-only pair of a payment-mode id and its display name, exposed through getters only.
 */
package com.ixratia.elearning.network.bean;

/**
 * 支付方式(1001 微信, 1002 支付宝)
 */
public class PayModeBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
