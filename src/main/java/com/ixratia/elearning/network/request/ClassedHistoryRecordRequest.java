/*
 * Request for the class-change history of one course, answered with the same
 * ClassedProgressResponse type that ClassedProgressRequest uses.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.response.ClassedProgressResponse;

/**
 * 转班历史
 */
public class ClassedHistoryRecordRequest implements IBaseRequest {
    /**
     * courseId is an int here, so it is 0 when never set, while the progress request holds it as a
     * String.
     */
    private int courseId;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app/select-change-history";
    }

    @Override
    public Class getResponseClass() {
        return ClassedProgressResponse.class;
    }
}
