/*
 * Carries the server's msg, or BaseObserver's fallback text, to the EventBus subscriber that
 * handles an expired session.
 */
package com.hty.common_lib.base;

/**
 * Posted sticky when the server answers that the token is no longer valid.
 */
public class TokenTimeOutEvent {

    private String msg;

    public TokenTimeOutEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
