/*
 * Request for the receive-coupon endpoint carrying one coupon id; its response maps to String.
 */
package com.ixratia.elearning.cc.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

public class ReceiveCouponRequest implements IBaseRequest {

    /**
     * This is an int, so an unset id reads as 0.
     */
    private int id;

    public int getId() {
        return id;
    }

    @Override
    public Class getResponseClass() {
        return String.class;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app/receive-coupon";
    }
}
