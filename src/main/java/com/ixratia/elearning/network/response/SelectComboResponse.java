/*
 * Holds one page of combo packages and the total page count as an int; the list starts empty, so a
 * fresh instance never returns null from getList.
 */
package com.ixratia.elearning.network.response;

import java.util.ArrayList;
import java.util.List;
import com.ixratia.elearning.network.bean.SelectComboBean;

/**
 * 套餐一页
 */
public class SelectComboResponse {
    private List<SelectComboBean> list = new ArrayList<>();
    private int totalPage;

    public List<SelectComboBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
