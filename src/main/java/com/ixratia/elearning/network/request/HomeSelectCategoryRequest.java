/*
 * Parameterless request for api-shop/app-course/select-category that names
 * HomeSelectCategoryResponse as its response class.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.response.HomeSelectCategoryResponse;

/**
 * 首页 首页的数据请求
 */
public class HomeSelectCategoryRequest implements IBaseRequest {

    @Override
    public Class getResponseClass() {
        return HomeSelectCategoryResponse.class;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app-course/select-category";
    }
}
