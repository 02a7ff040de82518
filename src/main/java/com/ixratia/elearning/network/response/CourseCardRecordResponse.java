/*
 * One page of redeemed cards, held as CourseCardBean items plus totalPage, returned for
 * CourseCardRecordRequest.
 */
package com.ixratia.elearning.network.response;

import java.util.ArrayList;
import java.util.List;
import com.ixratia.elearning.network.bean.CourseCardBean;

/**
 * 已兑换课程卡一页
 */
public class CourseCardRecordResponse {
    /**
     * Initialised empty, and getList returns this same list rather than a copy.
     */
    private List<CourseCardBean> list = new ArrayList<>();
    private int totalPage;

    public List<CourseCardBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
