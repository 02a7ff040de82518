/*
 * Request for the class-change progress of one course; it shares ClassedProgressResponse with the
 * history request.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.response.ClassedProgressResponse;

/**
 * 转班进度
 */
public class ClassedProgressRequest implements IBaseRequest {
    /**
     * courseId is a String here and stays null until setCourseId is called, whereas the history
     * request keeps it as an int.
     */
    private String courseId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app/select-change-progress";
    }

    @Override
    public Class getResponseClass() {
        return ClassedProgressResponse.class;
    }
}
