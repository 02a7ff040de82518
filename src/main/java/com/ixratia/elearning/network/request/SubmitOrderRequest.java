/*
 * Order bean for api-order/app/submit-order that holds a course id, coupon id, pay channel, coupon
 * flag, order type and remark, with SubmitOrderResponse as its response class.
 * SubmitOrderZeroRequest reuses all of these fields and swaps in another URL.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.cc.network.response.SubmitOrderResponse;

/**
 * 提交订单
 */
public class SubmitOrderRequest implements IBaseRequest {

    /**
     * 课程id
     */
    private String courseId;
    /**
     * 优惠卷ID
     */
    private String couponId;
    /**
     * Held as free text; no set of allowed channel values is checked here.
     */
    private String payChannel;
    /**
     * The accessors are isCoupon() and setCoupon(), so JavaBean tools see this property as coupon,
     * not isCoupon. It defaults to false.
     */
    private boolean isCoupon;
    /**
     * 订单类型
     */
    private int orderType;

    /**
     * 订单备注
     */
    private String remark;


    @Override
    public Class getResponseClass() {
        return SubmitOrderResponse.class;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public boolean isCoupon() {
        return isCoupon;
    }

    public void setCoupon(boolean coupon) {
        isCoupon = coupon;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getRequestUrl() {
        return "api-order/app/submit-order";
    }


}
