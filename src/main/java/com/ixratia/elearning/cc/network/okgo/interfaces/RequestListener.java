/*
 * Declares the callbacks that follow one network request: start and finish, upload and download
 * progress, two error forms, and two success forms (the raw payload or one wrapped in
 * CommonResponse). It also supplies request headers and receives response headers.
 */
package com.ixratia.elearning.cc.network.okgo.interfaces;

import com.ixratia.elearning.cc.network.okgo.model.CommonResponse;

import java.util.List;
import java.util.Map;

/**
 * T is both the success payload type and the argument of the data-failure onError, so a failed
 * payload arrives typed like a good one.
 */
public interface RequestListener<T> {

    /**
     * 进度
     */
    void downloadProgress(float progress);

    /**
     * 数据失败
     */
    void onError(T msg);

    /**
     * 请求失败
     */
    void onError(String id, String reason);

    /**
     * 请求结束
     */
    void onFinish();

    /**
     * 请求开始
     */
    void onStart();

    /**
     * 数据请求成功（CommonResponse）
     */
    void onSuccess(CommonResponse<T> t);

    /**
     * 数据请求成功
     */
    void onSuccess(T data);

    /**
     * 请求头
     */
    Map<String, String> requestHeaders();

    /**
     * 响应头
     */
    void responseHeaders(Map<String, List<String>> headers);

    /**
     * 进度
     */
    void uploadProgress(float progress);


}
