/*
 * Builds request and image URLs from two public static host strings. Both fields are non-final, so
 * assigning either one changes every later result.
 */
package com.ixratia.elearning.common;

/**
 * 接口请求地址
 */
public class UrlConfig {

    public static String DEBUG_HOST = "https://api.elearning.example/";

    public static String DEBUG_IMAGE_HOST = "https://oss.elearning.example/";

    public static String getBaseUrl() {
        return DEBUG_HOST;
    }

    public static String getImageUrl(String image) {
        return DEBUG_IMAGE_HOST + image;
    }
}
