/*
 * Registration request that combines the SMS login fields (mobile, code, type) with the profile
 * fields (nickName, realName, password, sex), answered with LoginRegisterResponse. It carries in
 * one call what LoginBySmsRequest and IntactInfoRequest carry separately.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.response.LoginRegisterResponse;

/**
 * 注册
 */
public class RegisterRequest implements IBaseRequest {
    private String mobile;
    private String code;
    /**
     * type is carried as given, and its meaning is not defined in this class.
     */
    private String type;
    private String nickName;
    private String realName;
    /**
     * password, like the other fields, is a plain String that stays null until set, and no length
     * or format check is made here.
     */
    private String password;
    private String sex;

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public String getRequestUrl() {
        return "api-member/centre/register";
    }

    @Override
    public Class getResponseClass() {
        return LoginRegisterResponse.class;
    }
}
