/*
 * Generic envelope of a code, a message and a payload of type T. The code is text, so compare it
 * as a string. Every field has a setter so a parser can fill it.
 */
package com.ixratia.elearning.cc.network.okgo.model;

/**
 * Whole OkGo response as NetworkInterceptor parses it: code, message and the typed data.
 */
public class CommonResponse<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
