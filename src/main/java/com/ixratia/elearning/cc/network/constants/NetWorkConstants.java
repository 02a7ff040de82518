/*
 * Shared string constants for the network layer. They cover the JSON keys of the response
 * envelope, the server result codes, the local error codes and the fallback messages that
 * NetworkInterceptor and NetworkManage pass to listeners.
 */
package com.ixratia.elearning.cc.network.constants;

public class NetWorkConstants {


    /**
     * okgo 相关
     */

    public static final String ARG_KEY_RESULT_CODE = "code";
    public static final String ARG_KEY_RESULT_MESSAGE = "msg";
    public static final String ARG_KEY_DATA = "data";


    public static final String ARG_SERVICE_CODE_OK = "200";
    public static final String ARG_SERVICE_CODE_LOGIN_FAIL="1101";
    public static final String ARG_SERVICE_CODE_NOT_LOGINS="1300";
    public static final String ARG_SERVICE_CODE_IDENTITY_ERROR="1310";

    /**
     * When this code comes back without data, NetworkInterceptor logs the user out with
     * NETWORK_TOKEN_INVALID before reporting the error.
     */
    public static final String ARG_SERVICE_CODE_OTHER_DEVICE_LOGINS= "401";


    /**
     * These are local codes. NETWORK_JSON is reported when a response cannot be parsed, and
     * NETWORK_ERROR when the device is offline.
     */
    public static final String NETWORK_JSON = "103";
    public static final String NETWORK_ERROR = "104";
    public static final String NETWORK_BUSINESS = "101";
    public static final String NETWORK_SERVICE = "102";


    /**
     * 网络请求默认错误信息
     */
    public static final String NETWORK_DEFAULT_ERROR_MESSAGE = "系统繁忙,刷新试试";
    public static final String NETWORK_TOKEN_INVALID = "账号已在其他设备登录，请重新登录";

}
