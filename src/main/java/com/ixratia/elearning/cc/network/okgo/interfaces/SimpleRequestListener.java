/*
 * Adapts RequestListener so that a subclass overrides only the callbacks it cares about.
 */
package com.ixratia.elearning.cc.network.okgo.interfaces;

import com.ixratia.elearning.cc.network.okgo.model.CommonResponse;

import java.util.List;
import java.util.Map;

/**
 * Every callback gets an empty body except onSuccess(T data), which stays abstract, so a concrete
 * subclass must implement that one.
 */
public abstract class SimpleRequestListener<T> implements RequestListener<T> {

    @Override
    public void downloadProgress(float progress) {
    }

    @Override
    public void onError(T msg) {
    }

    @Override
    public void onError(String id, String reason) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(CommonResponse<T> t) {
    }

    @Override
    public Map<String, String> requestHeaders() {
        // The default null means this listener adds no headers of its own.
        return null;
    }

    @Override
    public void responseHeaders(Map<String, List<String>> headers) {
    }

    @Override
    public void uploadProgress(float progress) {
    }

}
