/*
 * Defines public string constants to be used as keys. Each value is the constant's name in lower
 * snake case, except TOKEN, whose value is h_token. The class holds no state and no methods.
 */
package com.ixratia.elearning.utils.tools.user;

public class HawkKeys {
    public static final String IS_USER_LOGIN = "is_user_login";
    public static final String TOKEN = "h_token";
    public static final String USER_INFO = "user_info";
    public static final String DEVICE_CODE = "device_code";
    public static final String SHOW_GUIDE = "show_guide";
    public static final String UPDATE_INFO = "update_info";
    public static final String USER_NAME = "user_name";
    public static final String USER_ID = "user_id";
    public static final String USER_PHONE = "user_phone";
    public static final String VERSION_NAME = "version_name";
    public static final String SEARCH_RECORD = "search_record"; //搜索历史
    public static final String WIFI_WATCH_CACHE = "wifi_watch_cache";
    public static final String SHOW_SEX = "show_sex";//显示填写性别
}
