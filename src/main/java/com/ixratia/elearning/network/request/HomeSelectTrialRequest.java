/*
 * Parameterless request for api-shop/app-course/select-trial. It uses LessonBean as its response
 * class, the same as the affiche and nice requests.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.bean.LessonBean;
import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

/**
 * 首页的限时免费课程
 */
public class HomeSelectTrialRequest implements IBaseRequest {
    @Override
    public Class getResponseClass() {
        return LessonBean.class;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app-course/select-trial";
    }


}
