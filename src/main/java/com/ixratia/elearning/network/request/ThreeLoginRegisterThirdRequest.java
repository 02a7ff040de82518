/*
 * Binds a mobile number to a third-party login. It joins the SMS fields mobile, code and type with
 * the credential and identityType pair from ThreeLoginCheckAuthRequest. The result is read as
 * LoginRegisterResponse, the same type as ordinary login.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.response.LoginRegisterResponse;

/**
 * 第三方登录绑定手机号
 */
public class ThreeLoginRegisterThirdRequest implements IBaseRequest {
    private String mobile;
    private String code;
    private String type;
    /**
     * All five fields are Strings left null until set, and nothing here checks that the credential
     * matches the one sent in the check request.
     */
    private String credential;
    private String identityType;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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
        return "api-member/centre/registerThird";
    }

    @Override
    public Class getResponseClass() {
        return LoginRegisterResponse.class;
    }
}
