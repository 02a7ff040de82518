/*
 * Parameterless request for api-shop/app-course/select-affiche. It shares LessonBean as its
 * response class with the nice and trial course requests.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.bean.LessonBean;
import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

/**
 * 推荐课程
 */
public class HomeSelectAfficheRequest implements IBaseRequest {

    @Override
    public Class getResponseClass() {
        return LessonBean.class;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app-course/select-affiche";
    }


}
