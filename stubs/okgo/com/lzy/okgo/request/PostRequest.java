/* Stand-in for OkGo 3 (com.lzy.okgo): request with a body (POST, PUT, DELETE, OPTIONS, PATCH). */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url, String method) {
        super(url, method);
    }
}
