/*
 * One page of collected courses, held as CourseBean items plus totalPage.
 */
package com.ixratia.elearning.network.response;

import java.util.ArrayList;
import java.util.List;
import com.ixratia.elearning.network.bean.CourseBean;

/**
 * 收藏一页
 */
public class CollectionResponse {
    /**
     * Initialised empty, and the getter hands out the field itself rather than a copy.
     */
    private List<CourseBean> list = new ArrayList<>();
    private int totalPage;

    public List<CourseBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
