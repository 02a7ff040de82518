/*
 * Holds one page of the user's courses and the total number of pages as an int; the list starts
 * empty, so a fresh instance never returns null.
 */
package com.ixratia.elearning.network.response;

import java.util.ArrayList;
import java.util.List;
import com.ixratia.elearning.network.bean.CourseBean;

/**
 * 我的课程一页
 */
public class MineCourseListResponse {
    private List<CourseBean> list = new ArrayList<>();
    private int totalPage;

    public List<CourseBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
