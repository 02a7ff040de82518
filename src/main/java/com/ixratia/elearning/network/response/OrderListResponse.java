/*
 * Holds one page of orders and the total number of pages as an int; the list starts empty, so a
 * fresh instance never returns null.
 */
package com.ixratia.elearning.network.response;

import java.util.ArrayList;
import java.util.List;
import com.ixratia.elearning.cc.network.bean.OrderBean;

/**
 * 订单一页
 */
public class OrderListResponse {
    private List<OrderBean> list = new ArrayList<>();
    private int totalPage;

    public List<OrderBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
