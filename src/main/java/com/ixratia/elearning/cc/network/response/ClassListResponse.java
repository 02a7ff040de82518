/*
 * The list defaults to an empty list and totalPage to 0, so a reply missing either still gives
 * usable values.
 */
package com.ixratia.elearning.cc.network.response;

import com.ixratia.elearning.network.bean.ClassBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the member's classes.
 */
public class ClassListResponse {

    private List<ClassBean> list = new ArrayList<>();
    private int totalPage;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ClassBean> getList() {
        return list;
    }
}
