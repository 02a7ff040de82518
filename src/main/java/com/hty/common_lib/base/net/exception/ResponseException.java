/*
 * The value passed to BaseObserver.onError. code holds either the server's code or a local one,
 * and getMsg and getErrorMessage both return msg, which is also the exception's message.
 */
package com.hty.common_lib.base.net.exception;

/**
 * A failed request: the server's code and msg, or a local code ("103" bad data, "104" network) with
 * a readable message.
 */
public class ResponseException extends Exception {

    public final String code;
    public final String msg;

    public ResponseException(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorMessage() {
        return msg;
    }
}
