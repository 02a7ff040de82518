/*
 * Parameterless request for api-shop/app/select-course-study that names StudyBean as its response
 * class.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.bean.StudyBean;
import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

/**
 * 获取 学习页面的课程信息
 */
public class StudyRequest implements IBaseRequest {

    @Override
    public Class getResponseClass() {
        return StudyBean.class;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app/select-course-study";
    }
}
