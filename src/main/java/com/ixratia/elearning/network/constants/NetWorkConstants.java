/*
 * Holds the string constants the network layer compares against: local error codes, the JSON keys
 * of the response envelope, server result codes and the fallback texts shown to users.
 */
package com.ixratia.elearning.network.constants;

public class NetWorkConstants {
    public static final String NETWORK_BUSINESS = "101";
    public static final String NETWORK_SERVICE = "102";
    public static final String NETWORK_JSON = "103";
    public static final String NETWORK_ERROR = "104";
    public static final String NETWORK_DEFAULT_ERROR_MESSAGE = "系统繁忙,刷新试试";
    public static final String NETWORK_TOKEN_INVALID = "账号已在其他设备登录，请重新登录";

    public static final String ARG_KEY_RESULT_CODE = "code";
    public static final String ARG_KEY_RESULT_MESSAGE = "msg";
    public static final String ARG_KEY_DATA = "data";

    /**
     * Success is decided by an exact string match on the code field, so a numeric 200 in the body
     * still matches once optString turns it into text.
     */
    public static final String ARG_SERVICE_CODE_OK = "200";
    public static final String ARG_SERVICE_CODE_NOT_LOGINS = "1300";//前端发送的Token不是用户登录的toke
    public static final String ARG_SERVICE_CODE_IDENTITY_ERROR = "1310";//用户的身份信息不存在
    public static final String ARG_SERVICE_CODE_OTHER_DEVICE_LOGINS  = "401";//账号已在其他设备登录
    public static final String  ARG_SERVICE_CODE_LOGIN_FAIL="1101";


}
