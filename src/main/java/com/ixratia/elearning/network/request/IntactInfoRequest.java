/*
 * Request that fills in profile details: nickname, real name, sex and password. No response type
 * is named for it.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

/**
 * 完善资料
 */
public class IntactInfoRequest implements IBaseRequest {
    private String nickName;
    private String realName;
    /**
     * sex is a free String, and no allowed values are checked here.
     */
    private String sex;
    /**
     * The password is held as given in a plain field, and getPassword returns it unchanged.
     */
    private String password;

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getRequestUrl() {
        return "api-member/member/intactInfo";
    }

    @Override
    public Class getResponseClass() {
        return null;
    }
}
