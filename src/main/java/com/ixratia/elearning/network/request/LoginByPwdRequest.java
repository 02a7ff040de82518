/*
 * Mobile-and-password login request, answered with LoginRegisterResponse, the same type used by
 * SMS login, registration and third-party binding.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.response.LoginRegisterResponse;

/**
 * 密码登录
 */
public class LoginByPwdRequest implements IBaseRequest {
    /**
     * Both fields are Strings that stay null until set, and no format check on mobile happens
     * here.
     */
    private String mobile;
    private String password;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getRequestUrl() {
        return "api-member/centre/loginByPwd";
    }

    @Override
    public Class getResponseClass() {
        return LoginRegisterResponse.class;
    }
}
