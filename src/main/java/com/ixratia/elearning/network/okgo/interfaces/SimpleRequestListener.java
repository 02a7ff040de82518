/*
 * Base listener that gives every RequestListener callback an empty body except onSuccess(T), which
 * stays abstract, so a subclass must write that one and overrides only the others it needs.
 */
package com.ixratia.elearning.network.okgo.interfaces;

import com.ixratia.elearning.network.okgo.model.CommonResponse;

import java.util.List;
import java.util.Map;

/**
 * 请求结果回调
 */
public abstract class SimpleRequestListener<T> implements RequestListener<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(T t) {

    }

    @Override
    public void onSuccess(CommonResponse<T> t) {

    }

    @Override
    public void onError(String code, String message) {

    }

    @Override
    public void uploadProgress(float progress) {
    }

    @Override
    public void downloadProgress(float progress) {
    }

    @Override
    public Map<String, String> requestHeaders() {
        // By default no headers are supplied, and the result is null rather than an empty map.
        return null;
    }

    @Override
    public void responseHeaders(Map<String, List<String>> headers) {

    }
}
