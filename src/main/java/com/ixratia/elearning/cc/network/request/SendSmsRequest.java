/*
 * Request for the SMS-sending endpoint, carrying a mobile number and a purpose code. It names no
 * response class.
 */
package com.ixratia.elearning.cc.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

public class SendSmsRequest implements IBaseRequest {

    /**
     * The purpose codes are strings "1" to "6", and setType expects one of them: register, code
     * login, change password, change phone, forgot password, WeChat login.
     */
    public static final String SEND_TYPE_REGISTER = "1";//注册验证码
    public static final String SEND_TYPE_LOGIN    = "2";//验证码登陆
    public static final String SEND_TYPE_MODIF    = "3";//修改密码
    public static final String SEND_TYPE_PHONE    = "4";//修改手机号
    public static final String SEND_TYPE_FORGET   = "5";//忘记密码
    public static final String SEND_TYPE_WEIXIN   = "6";//微信登陆

    private String mobile;
    private String type;

    public String getMobile() {
        return mobile;
    }

    public String getType() {
        return type;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getRequestUrl() {
        return "api-member/centre/sendSms";
    }

    @Override
    public Class getResponseClass() {
        // Returns null, so this request names no type for its response.
        return null;
    }
}
