/*
 * Paged request for the comments on one course, answered with SelectCommentListResponse.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.response.SelectCommentListResponse;

/**
 * 课程评论列表
 */
public class SelectCommentListRequest implements IBaseRequest {
    private String courseId;
    /**
     * page and limit are Strings here, so callers pass text such as "1" and "10" rather than ints,
     * and none of the three fields is validated.
     */
    private String page;
    private String limit;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app/select-comment-list";
    }

    @Override
    public Class getResponseClass() {
        return SelectCommentListResponse.class;
    }
}
