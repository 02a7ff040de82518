/*
 * Request to change the user's mobile number, carrying the new mobile, a code and a type, like the
 * SMS login request.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

/**
 * 修改手机号
 */
public class UpdatePhoneRequest implements IBaseRequest {
    private String mobile;
    private String code;
    private String type;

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

    @Override
    public String getRequestUrl() {
        return "api-member/member/updateMobile";
    }

    @Override
    public Class getResponseClass() {
        // Unlike the login requests that carry the same three fields, this one names no response
        // type and returns null.
        return null;
    }
}
