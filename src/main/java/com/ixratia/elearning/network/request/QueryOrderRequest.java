/*
 * Request for an order's payment status. It holds the same order, course, coupon, type, channel
 * and remark fields as AliPayRequest but points to the order-status path. Its result is read as
 * AliPayResponse, whose orderNo, orderStatus, payStatus and payInfo fields it shares with the
 * place-order call.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.response.AliPayResponse;

/**
 * 查询订单支付结果
 */
public class QueryOrderRequest implements IBaseRequest {
    private String orderNo;
    private String courseId;
    private String couponId;
    private String orderType;
    private String payChannel;
    private String remark;
    /**
     * coupon is false when unset, while the String fields stay null until their setters are
     * called.
     */
    private boolean coupon;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isCoupon() {
        return coupon;
    }

    public void setCoupon(boolean coupon) {
        this.coupon = coupon;
    }

    @Override
    public String getRequestUrl() {
        return "api-order/app/status-order";
    }

    @Override
    public Class getResponseClass() {
        // Uses AliPayResponse, shared with AliPayRequest, rather than a type of its own.
        return AliPayResponse.class;
    }
}
