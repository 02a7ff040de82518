/* Stand-in for OkGo 3 (com.lzy.okgo): request builders that run on OkHttp and deliver callbacks on the main thread. */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private Handler handler;
    private OkHttpClient okHttpClient;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;
    /**
     * Retries default to 0 here, while the library's OkGo starts at 3.
     */
    private int retryCount;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url, "GET");
    }

    /**
     * HEAD builds a GetRequest here, while the library returns its own HeadRequest.
     */
    public static <T> GetRequest<T> head(String url) {
        return new GetRequest<>(url, "HEAD");
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url, "POST");
    }

    /**
     * PUT, DELETE, OPTIONS and PATCH all build a PostRequest here, while the library returns a
     * separate request type for each.
     */
    public static <T> PostRequest<T> put(String url) {
        return new PostRequest<>(url, "PUT");
    }

    public static <T> PostRequest<T> delete(String url) {
        return new PostRequest<>(url, "DELETE");
    }

    public static <T> PostRequest<T> options(String url) {
        return new PostRequest<>(url, "OPTIONS");
    }

    public static <T> PostRequest<T> patch(String url) {
        return new PostRequest<>(url, "PATCH");
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Application getContext() {
        return context;
    }

    /** The client every request runs on; the app's own (with its interceptors) once set. */
    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().build();
        }
        return okHttpClient;
    }

    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public OkGo setCacheTime(long time) {
        cacheTime = time;
        return this;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public OkGo setRetryCount(int count) {
        // A negative count becomes 0 here, while the library rejects it with an
        // IllegalArgumentException.
        retryCount = Math.max(count, 0);
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public synchronized Handler getDelivery() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public void cancelAll() {
        getOkHttpClient().dispatcher().cancelAll();
    }
}
