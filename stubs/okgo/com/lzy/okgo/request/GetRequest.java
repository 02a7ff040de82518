/* Stand-in for OkGo 3 (com.lzy.okgo): request without a body (GET, HEAD); parameters go in the query. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url, String method) {
        super(url, method);
    }

    @Override
    protected HttpUrl buildUrl() {
        return urlWithParams();
    }

    @Override
    protected RequestBody generateRequestBody() {
        return null;
    }
}
