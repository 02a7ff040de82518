/*
 * Keeps each environment's host address in a public static field that can be reassigned at run
 * time, and builds URLs by plain concatenation: getBaseUrl returns APP_HOST, getImageUrl prefixes
 * DEBUG_IMAGE_HOST and getTopicUrl prefixes RELEASE_TOPIC_HOST.
 */
package com.ixratia.elearning.cc.common;

public class UrlConfig {
    /**
     * 线上
     */
    public static String APP_HOST = "https://api.edu-platform.example/";

    /**
     * 线下测试用
     */
    public static String DEBUG_TOPIC_HOST = "http://testpc.edu-platform.example/";


    public static String RELEASE_TOPIC_HOST = "https://study-h5.edu-platform.example/";


    /**
     * 测试图片服务器
     */
    public static String DEBUG_IMAGE_HOST = "https://oss.edu-platform.example/";

    //预发布环境地址
    public static String PRE_TOPIC_HOST = "http://pre-h5.edu-platform.example/";

    /**
     * 正式环境接口地址
     */
    public static String getBaseUrl() {
        return APP_HOST;
    }


    public static String getImageUrl(String path) {
        // The hosts end with '/', so a path that starts with '/' gives a double slash.
        return DEBUG_IMAGE_HOST + path;
    }

    /**
     * 正式环境专题地址
     */
    public static String getTopicUrl(String path) {
        return RELEASE_TOPIC_HOST + path;
    }

}
