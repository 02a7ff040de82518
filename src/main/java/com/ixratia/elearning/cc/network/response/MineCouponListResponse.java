package com.ixratia.elearning.cc.network.response;

import java.util.ArrayList;
import java.util.List;
import com.ixratia.elearning.cc.network.bean.CouponBean;

/**
 * 优惠券一页
 */
public class MineCouponListResponse {
    private List<CouponBean> list = new ArrayList<>();
    private int totalPage;

    public List<CouponBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
