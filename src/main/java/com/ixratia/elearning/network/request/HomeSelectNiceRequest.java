/*
 * Parameterless request for api-shop/app-course/select-nice. Like the affiche and trial requests,
 * it names LessonBean as its response class.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.bean.LessonBean;
import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

/**
 * 精品课程的请求
 */
public class HomeSelectNiceRequest implements IBaseRequest {

    @Override
    public Class getResponseClass() {
        return LessonBean.class;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app-course/select-nice";
    }
}
