/*
 * Checks a third-party login credential of a given identityType, answered with
 * ThreeLoginCheckAuthResponse.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.response.ThreeLoginCheckAuthResponse;

/**
 * 第三方(微信)登录校验
 */
public class ThreeLoginCheckAuthRequest implements IBaseRequest {
    /**
     * credential and identityType are opaque Strings; ThreeLoginRegisterThirdRequest carries the
     * same pair again when binding a mobile number.
     */
    private String credential;
    private String identityType;

    public String getCredential() {
        return credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    @Override
    public String getRequestUrl() {
        return "api-member/centre/checkAuth";
    }

    @Override
    public Class getResponseClass() {
        return ThreeLoginCheckAuthResponse.class;
    }
}
