/*
 * Holds the result of a login or registration: the member id, a token and the intact value, all
 * kept as read-only strings.
 */
package com.ixratia.elearning.network.response;

/**
 * 登录或注册的结果
 */
public class LoginRegisterResponse {
    private String memberId;
    private String token;
    private String intact;

    public String getMemberId() {
        return memberId;
    }

    public String getToken() {
        return token;
    }

    public String getIntact() {
        return intact;
    }
}
