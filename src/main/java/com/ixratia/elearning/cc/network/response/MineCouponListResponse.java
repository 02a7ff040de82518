/*
 * Unlike ClassListResponse, the list has no default: it is null when the data lacks it, and
 * totalPage is then 0.
 */
package com.ixratia.elearning.cc.network.response;

import com.ixratia.elearning.cc.network.bean.CouponBean;

import java.util.List;

/**
 * One page of the member's coupons.
 */
public class MineCouponListResponse {

    private List<CouponBean> list;
    private int totalPage;

    public List<CouponBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
