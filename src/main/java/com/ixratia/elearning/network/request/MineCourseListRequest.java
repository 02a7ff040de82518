/*
 * Paged request for the user's courses, filtered by an int type and answered with
 * MineCourseListResponse.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.response.MineCourseListResponse;

/**
 * 我的课程
 */
public class MineCourseListRequest implements IBaseRequest {
    /**
     * type, page and limit are primitive ints, so any that is never set holds 0 rather than being
     * absent.
     */
    private int type;
    private int page;
    private int limit;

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
        return "api-shop/app/select-course-list";
    }

    @Override
    public Class getResponseClass() {
        return MineCourseListResponse.class;
    }
}
