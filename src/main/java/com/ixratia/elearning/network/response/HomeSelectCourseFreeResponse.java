/*
 * Holds one page of lessons and the total page count, which arrives as a String, unlike the int
 * count in the other page replies.
 */
package com.ixratia.elearning.network.response;

import java.util.ArrayList;
import java.util.List;
import com.ixratia.elearning.cc.network.bean.LessonBean;

/**
 * 课程一页
 */
public class HomeSelectCourseFreeResponse {
    /**
     * Starts as an empty list, so a freshly built instance never returns null from getList.
     */
    private List<LessonBean> list = new ArrayList<>();
    private String totalPage;

    public List<LessonBean> getList() {
        return list;
    }

    public String getTotalPage() {
        return totalPage;
    }
}
