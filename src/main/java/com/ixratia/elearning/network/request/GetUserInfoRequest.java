/*
 * Parameterless request for api-member/member/getMemberByToken that names GetUserInfoResponse as
 * its response class.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.cc.network.response.GetUserInfoResponse;

/**
 * 获取用户信息的接口
 */
public class GetUserInfoRequest implements IBaseRequest {

    @Override
    public Class getResponseClass() {
        return GetUserInfoResponse.class;
    }

    @Override
    public String getRequestUrl() {
        return "api-member/member/getMemberByToken";
    }
}
