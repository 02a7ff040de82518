/*
 * A single shared entry point over OkGo for building, tagging and cancelling HTTP requests. init
 * configures the global client with timeouts, no cache and no retries. The verb helpers then
 * create requests, and header stamps the user and device headers on them. The main path is
 * post(method, map, tag): it filters the map, encrypts it into one "params" field, tags the
 * request and adds headers. The caller then runs the request through execute or the request
 * itself.
 */
package com.ixratia.elearning.cc.network.okgo.manage;

import android.app.Application;

import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.cc.user.UserManager;
import com.google.gson.Gson;
import com.hty.common_lib.base.net.encryption.ParamsUtils;
import com.hty.common_lib.utils.DeviceUtil;
import com.hty.common_lib.utils.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.BodyRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RequestManage {

    /**
     * 10000 is used as milliseconds in init, so each timeout there is 10 seconds.
     */
    private static final long TEN_MILLISECONDS = 10000L;

    /**
     * The JVM loads this holder only on the first getInstance call, which creates the one instance
     * at that point.
     */
    private static class RequestManageHolder {
        private static final RequestManage instance = new RequestManage();
    }

    public static RequestManage getInstance() {
        return RequestManageHolder.instance;
    }

    public void cancelAll() {
        OkGo.getInstance().cancelAll();
    }

    /**
     * Cancels every request given this tag; uploadFile uses its TAG argument as the tag.
     */
    public void cancelTag(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    public <T> BodyRequest delete(String url) {
        return OkGo.delete(url);
    }

    public <T> void execute(Request request, Callback<T> callback) {
        request.execute(callback);
    }

    public <T> Request get(String url) {
        return OkGo.get(url);
    }

    public <T> Request head(String url) {
        return OkGo.head(url);
    }

    /**
     * Values are read from UserManager and DeviceUtil at call time, so a request built after login
     * carries the new token and member id.
     */
    public void header(Request request) {
        request.headers("token", UserManager.getToken());
        request.headers("memberId", UserManager.getUserID());
        request.headers("client", "android");
        request.headers("version", DeviceUtil.Version);
        request.headers("deviceCode", DeviceUtil.deviceId);
    }

    /**
     * Sets up OkGo's global state with the Application; requests built before this call do not get
     * these timeouts or the cache and retry settings.
     */
    public void init(Application app) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(TEN_MILLISECONDS, TimeUnit.MILLISECONDS);
        builder.writeTimeout(TEN_MILLISECONDS, TimeUnit.MILLISECONDS);
        builder.connectTimeout(TEN_MILLISECONDS, TimeUnit.MILLISECONDS);

        // NO_CACHE with a cache time of -1 keeps no responses. A retry count of 0 means a failed
        // request is not resent unless retryCount raises it for that request.
        OkGo.getInstance().init(app)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setRetryCount(0);
    }

    public <T> BodyRequest options(String url) {
        return OkGo.options(url);
    }

    public Request params(Request request,String name, String value) {
        Request result = request.params(name, value);
        return result;
    }

    public <T> BodyRequest patch(String url) {
        return OkGo.patch(url);
    }

    /**
     * 发起post网络请求的入口
     *
     * @param method  请求的方法
     * @param oMap    请求的参数
     * @param TAG     请求的标记
     */
    public BodyRequest post(String method, Map<String, Object> oMap, String TAG) {
        // The map values are collected here as strings before encryption.
        Map<String, String> parMap = new HashMap<>();
        // A single String argument resolves to the post(String url) overload below, so method is
        // the URL path.
        BodyRequest bodyRequest = post(method);
        for (Map.Entry entry : oMap.entrySet()) {
            String key = (String) entry.getKey();
            // The requestUrl and responseClass keys and null values are dropped. For example,
            // {id=5, requestUrl=x, note=null} leaves only {id=5}.
            if (StringUtil.equals("requestUrl", key)
                    || StringUtil.equals("responseClass", key)
                    || entry.getValue() == null) {
                continue;
            }
            // String.valueOf turns non-string values into text; an int 5 becomes "5".
            parMap.put(((String) entry.getKey()), String.valueOf(entry.getValue()));
        }

        // Trimming and removing "\n" make the encrypted text a single line before it becomes a
        // form value.
        String contentBodyMap = ParamsUtils.encryptParams(parMap).trim().replaceAll("\n", "");

        // The server receives one field named "params" instead of the individual keys.
        bodyRequest.params("params", contentBodyMap);
        tag(bodyRequest, TAG);
        header(bodyRequest);
        // Logs the final form params, which at this point hold only the encrypted "params" value.
        LogUtil.d("CONTENT_BODY", ";request:" + new Gson().toJson(bodyRequest.getParams()));
        return bodyRequest;
    }

    public <T> BodyRequest put(String url) {
        return OkGo.put(url);
    }

    /**
     * String.valueOf writes a null header value as the text "null".
     */
    public void putHeader(BodyRequest request, Map<String, Object> headers) {
        for (Map.Entry<String, Object> entry : headers.entrySet()) {
            request.headers(entry.getKey(), String.valueOf(entry.getValue()));
        }
        LogUtil.d("JAQ", request.getHeaders().toJSONString());
    }

    /**
     * Overrides the global retry count of 0 set in init for this request only.
     */
    public Request retryCount(Request request, int retryCount) {
        Request result = request.retryCount(retryCount);
        return result;
    }

    public Request tag(Request request, Object tag) {
        Request result = request.tag(tag);
        return result;

    }

    /**
     * Replaces form params with a raw JSON body sent as the JSON media type.
     */
    public Request upString(BodyRequest request, String json) {
        Request result = request.upString(json, HttpParams.MEDIA_TYPE_JSON);
        return result;
    }

    /**
     * 发起上传文件的网络请求
     *
     * @param TAG     请求的标记
     * @param method  请求的方法
     * @param file    请求的file
     */
    public BodyRequest uploadFile(String method, String TAG, File file) {
        // TAG is both the multipart field name for the file and the cancel tag. These parameters
        // are not encrypted, unlike the map-based post.
        BodyRequest bodyRequest = post(method);
        header(bodyRequest);
        bodyRequest.params(TAG, file);
        bodyRequest.tag(TAG);
        return bodyRequest;
    }

    /**
     * 发起上传文件的网络请求
     *
     * @param TAG     请求的标记
     * @param method  请求的方法
     * @param files   请求的file
     */
    public BodyRequest uploadFile(String method, String TAG, List<File> files) {
        BodyRequest bodyRequest = post(method);
        header(bodyRequest);
        // All files share the one field name TAG.
        bodyRequest.addFileParams(TAG, files);
        bodyRequest.tag(TAG);
        return bodyRequest;
    }

    public Request header(Request request, String key, String value) {
        Request result = request.headers(key, value);
        return result;
    }

    /**
     * Bare OkGo POST with no headers or tag; the other post and uploadFile methods build on it.
     */
    public <T> BodyRequest post(String url) {
        return OkGo.post(url);
    }


}
