/*
 * Request for one page of coupons. The caller sets page, limit and type. getRequestUrl gives the
 * relative path, and getResponseClass names MineCouponListResponse as the type to parse the answer
 * into.
 */
package com.ixratia.elearning.cc.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.cc.network.response.MineCouponListResponse;

/**
 * One page of the member's coupons of the given type.
 */
public class MineCouponListRequest implements IBaseRequest {

    /**
     * Fields the caller leaves unset stay 0.
     */
    private int page;
    private int limit;
    private int type;

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public Class getResponseClass() {
        return MineCouponListResponse.class;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app/select-coupon";
    }
}
