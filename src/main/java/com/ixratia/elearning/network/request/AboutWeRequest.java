/*
 * Parameterless request for api-cms/app/site that names AboutWeResponse as its response class.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.cc.network.response.AboutWeResponse;

/**
 * 关于我们的网络请求
 */
public class AboutWeRequest implements IBaseRequest {
    /**
     * 返回的数据bean
     *
     * @return
     */
    @Override
    public Class getResponseClass() {
        return AboutWeResponse.class;
    }

    /**
     * 请求地址
     *
     * @return
     */
    @Override
    public String getRequestUrl() {
        return "api-cms/app/site";
    }
}
