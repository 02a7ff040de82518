package com.ixratia.elearning.cc.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.cc.network.response.MineCouponListResponse;

/**
 * 我的优惠券(type -1 全部, 1 未使用, 2 已过期)
 */
public class MineCouponListRequest implements IBaseRequest {
    private String id;
    private int type;
    private int page;
    private int limit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app/select-coupon-list";
    }

    @Override
    public Class getResponseClass() {
        return MineCouponListResponse.class;
    }
}
