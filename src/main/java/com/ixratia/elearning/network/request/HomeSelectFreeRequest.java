/*
 * Parameterless request for api-shop/app-course/select-free that names
 * HomeSelectCourseFreeResponse as its response class.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.response.HomeSelectCourseFreeResponse;

/**
 * 首页的免费课程
 */
public class HomeSelectFreeRequest  implements IBaseRequest {
    @Override
    public Class getResponseClass() {
        return HomeSelectCourseFreeResponse.class;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app-course/select-free";
    }
}
