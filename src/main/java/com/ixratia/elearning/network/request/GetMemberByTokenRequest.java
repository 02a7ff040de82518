/*
 * Request bean whose URL and response class are both null.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

public class GetMemberByTokenRequest implements IBaseRequest {

    @Override
    public String getRequestUrl() {
        return null;
    }

    @Override
    public Class getResponseClass() {
        return null;
    }
}
