/*
 * Request bean carrying a nick name and a real name. Its URL is not fixed: the caller supplies it
 * through setRequestUrl. Its response class is String.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

/**
 * 更新个人信息的请求
 */
public class UpdateUserInfoRequest implements IBaseRequest {

    private String nickName;
    private String realName;
    /**
     * The endpoint is stored per instance instead of being a constant in getRequestUrl.
     */
    private String requestUrl;

    @Override
    public String getRequestUrl() {
        // Returns null until setRequestUrl has been called.
        return requestUrl;
    }

    @Override
    public Class getResponseClass() {
        return String.class;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public  void setRequestUrl(String requestUrl){
        this.requestUrl =requestUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
