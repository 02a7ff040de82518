/*
 * Parameterless request for api-cms/app/helpcategory that names HelpCategoryResponse as its
 * response class.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.response.HelpCategoryResponse;

/**
 * 常见问题的请求数据
 */
public class HelpCategoryRequest implements IBaseRequest {

    @Override
    public Class getResponseClass() {
        return HelpCategoryResponse.class;
    }

    @Override
    public String getRequestUrl() {
        return "api-cms/app/helpcategory";
    }
}
