/* Stand-in for OkGo 3 (com.lzy.okgo): request builder; execute runs it on OkGo's OkHttpClient. */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {

    protected String url;
    protected String method;
    protected Object tag;
    protected String cacheKey;
    /**
     * The cache mode and cache key are stored but never read when the request runs, so nothing is
     * cached or served from cache whatever mode is set, while OkGo applies the mode through its
     * cache policy.
     */
    protected CacheMode cacheMode;
    protected int retryCount;
    protected final HttpParams params = new HttpParams();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public Request(String url, String method) {
        this.url = url;
        this.method = method;
        this.cacheMode = OkGo.getInstance().getCacheMode();
        this.retryCount = OkGo.getInstance().getRetryCount();
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R retryCount(int retryCount) {
        this.retryCount = Math.max(retryCount, 0);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) params.put(key, value);
        return (R) this;
    }

    public HttpParams getParams() {
        return params;
    }

    /**
     * This returns a fresh copy, so headers added to it never reach the request, while OkGo hands
     * back the request's own headers object.
     */
    public HttpHeaders getHeaders() {
        return new HttpHeaders(headers);
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Object getTag() {
        return tag;
    }

    /** The body sent, or null for a request without one. */
    protected abstract RequestBody generateRequestBody();

    protected HttpUrl buildUrl() {
        return HttpUrl.get(url);
    }

    public okhttp3.Request generateRequest(Callback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(buildUrl()).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        RequestBody body = generateRequestBody();
        if (body != null && callback != null) {
            body = new ProgressRequestBody(body, callback);
        }
        return builder.method(method, body).build();
    }

    public void execute(final Callback<T> callback) {
        final okhttp3.Request request = generateRequest(callback);
        post(() -> callback.onStart(this));
        enqueue(OkGo.getInstance().getOkHttpClient().newCall(request), callback, 0);
    }

    private void enqueue(Call call, final Callback<T> callback, final int attempt) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                if (attempt < retryCount) {
                    enqueue(call.clone(), callback, attempt + 1);
                    return;
                }
                finish(callback, new Response<T>(null, -1, e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    if (!raw.isSuccessful()) {
                        finish(callback, new Response<T>(null, raw.code(), raw.message(),
                                new IOException("HTTP " + raw.code())));
                        return;
                    }
                    T body = callback.convertResponse(raw);
                    finish(callback, new Response<T>(body, raw.code(), raw.message(), null));
                } catch (Throwable t) {
                    finish(callback, new Response<T>(null, raw.code(), t.getMessage(), t));
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void finish(final Callback<T> callback, final Response<T> response) {
        post(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }

    static void post(Runnable runnable) {
        OkGo.getInstance().getDelivery().post(runnable);
    }

    /** Text parameters as query fields, for requests sent without a body. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return builder.build();
    }

    @Override
    public String toString() {
        return method + " " + url + " " + params;
    }
}
