/*
 * Read-only result holding orderNo, orderStatus, payStatus and payInfo as Strings; it is the
 * result type of both AliPayRequest and QueryOrderRequest.
 */
package com.ixratia.elearning.network.response;

/**
 * 支付宝下单或订单查询的结果
 */
public class AliPayResponse {
    private String orderNo;
    private String orderStatus;
    private String payStatus;
    private String payInfo;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayInfo() {
        return payInfo;
    }
}
