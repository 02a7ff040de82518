/*
 * Coupon fields with getters only and no setters, so only reflection, as a JSON parser uses, can
 * fill them. Money, termMoney, end time and status stay strings, and fields missing from the data
 * read as null.
 */
package com.ixratia.elearning.cc.network.bean;

/**
 * A coupon of the member: ustatus "0" can be claimed, "1" can be used.
 */
public class CouponBean {

    private int id;
    private String name;
    private String money;
    private String endTime;
    private String termMoney;
    private String ustatus;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTermMoney() {
        return termMoney;
    }

    public String getUstatus() {
        return ustatus;
    }
}
