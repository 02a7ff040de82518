/*
 * Callback contract for one network request: start and finish hooks, success or error delivered as
 * a raw value or a CommonResponse wrapper, upload and download progress, and request and response
 * headers.
 */
package com.ixratia.elearning.network.okgo.interfaces;

import com.ixratia.elearning.network.okgo.model.CommonResponse;

import java.util.List;
import java.util.Map;

/**
 * 请求结果回调
 */
public interface  RequestListener<T> {

    void onStart();

    void onFinish();

    void onSuccess(T t);

    void onError(T t);

    void onSuccess(CommonResponse<T> t);

    void onError(String code, String message);

    void uploadProgress(float progress);

    void downloadProgress(float progress);

    public Map<String,String> requestHeaders();

    void responseHeaders(Map<String, List<String>> headers) ;
}
