/*
 * Parameterless request for api-cms/app/picture that names HomePictureResponse as its response
 * class.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.response.HomePictureResponse;

/**
 * 首页图片
 */
public class HomePictureRequest implements IBaseRequest {

    @Override
    public Class getResponseClass() {
        return HomePictureResponse.class;
    }

    @Override
    public String getRequestUrl() {
        return "api-cms/app/picture";
    }
}
