/*
 * Parameterless request for api-cms/app/news-type that names HomeNewsTypeResponse as its response
 * class.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.response.HomeNewsTypeResponse;

/**
 * 获取标记编号
 */
public class HomeNewsTypeRequest implements IBaseRequest {

    @Override
    public Class getResponseClass() {
        return HomeNewsTypeResponse.class;
    }

    @Override
    public String getRequestUrl() {
        return "api-cms/app/news-type";
    }
}
