/*
 * Holds the result of a third-party login check, with the same member id, token and intact fields
 * as the login or registration result.
 */
package com.ixratia.elearning.network.response;

/**
 * 第三方登录校验的结果
 */
public class ThreeLoginCheckAuthResponse {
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
