/*
 * Request for one class's info, keyed by classesId and answered with ClassInfoResponse.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.response.ClassInfoResponse;

/**
 * 班级(班主任)信息
 */
public class ClassInfoRequest implements IBaseRequest {
    /**
     * classesId is a String and stays null until setClassesId is called.
     */
    private String classesId;

    public String getClassesId() {
        return classesId;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app/select-classes-info";
    }

    @Override
    public Class getResponseClass() {
        return ClassInfoResponse.class;
    }
}
