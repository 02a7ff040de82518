/*
 * Carries the result of submitting an order: the order number as text, and its status as an int
 * that stays 0 when the reply leaves it out.
 */
package com.ixratia.elearning.cc.network.response;

public class SubmitOrderResponse {
    private String orderNo;
    private int orderStatus;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
