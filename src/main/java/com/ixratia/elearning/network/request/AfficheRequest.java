/*
 * Parameterless request for api-cms/app/affiche that names AfficheResponse as its response class.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.response.AfficheResponse;

public class AfficheRequest implements IBaseRequest {
    @Override
    public Class getResponseClass() {
        return AfficheResponse.class;
    }

    @Override
    public String getRequestUrl() {
        return "api-cms/app/affiche";
    }
}
