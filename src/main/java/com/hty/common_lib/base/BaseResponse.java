/*
 * Gson builds one of these for every API answer. BaseObserver compares code with "200" and "401"
 * as strings and passes data to onSuccess; data is null when the answer has none.
 */
package com.hty.common_lib.base;

/**
 * The server's answer: {"code":200,"msg":"...","data":...}. code is read as a string, so "200" and
 * 200 both parse.
 */
public class BaseResponse<T> {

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
