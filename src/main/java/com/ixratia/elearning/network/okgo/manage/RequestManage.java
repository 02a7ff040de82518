/*
 * Process-wide wrapper around OkGo: init sets up one shared OkHttp client, the verb methods create
 * OkGo request builders, and helpers attach tags, form parameters, files, a JSON body and the
 * app's common headers. The usual path is post(url, map, tag), which copies a map into parameters,
 * tags the request, adds the common headers and logs it, after which the caller runs it through
 * execute with a Callback. The tag lets cancelTag stop matching requests, and cancelAll stops all
 * of them. init must run before any request is built.
 */
package com.ixratia.elearning.network.okgo.manage;

import android.app.Application;

import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.utils.tools.DeviceUtil;
import com.ixratia.elearning.utils.tools.LogUtil;
import com.ixratia.elearning.utils.tools.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.BodyRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RequestManage {
    /**
     * 10000 milliseconds, that is 10 seconds, used alike for the read, write and connect timeouts.
     */
    private static final long TEN_MILLISECONDS = 10000;

    public static RequestManage getInstance() {
        return RequestManageHolder.instance;
    }

    /**
     * Builds a client with the 10-second timeouts and hands it to OkGo, along with no caching and
     * zero retries.
     */
    public void init(Application context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //全局的读取超时时间
        builder.readTimeout(TEN_MILLISECONDS, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(TEN_MILLISECONDS, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(TEN_MILLISECONDS, TimeUnit.MILLISECONDS);
        // 其他统一的配置
        OkGo.getInstance().init(context)                       //必须调用初始化
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式，不缓存
                .setCacheTime(-1)   //全局统一缓存时间
                .setRetryCount(0);  //全局统一超时重连次数，不重连
    }


    /**
     * PUT, DELETE, OPTIONS and PATCH return a BodyRequest so a body or files can be attached,
     * while GET and HEAD return a plain Request.
     */
    public <T> BodyRequest post(String url) {
        return OkGo.post(url);
    }

    public <T> Request get(String url) {
        return OkGo.get(url);
    }

    public <T> BodyRequest put(String url) {
        return OkGo.put(url);
    }

    public <T> Request head(String url) {
        return OkGo.head(url);
    }

    public <T> BodyRequest delete(String url) {
        return OkGo.delete(url);
    }

    public <T> BodyRequest options(String url) {
        return OkGo.options(url);
    }

    public <T> BodyRequest patch(String url) {
        return OkGo.patch(url);
    }

    // /////////////////////////////////////////////////////////
    // 构建并配置请求 begin
    // /////////////////////////////////////////////////////////
    public Request tag(Request request, Object tag) {
        return request.tag(tag);
    }

    public Request header(Request request, String name, String value) {
        return request.headers(name, value);
    }

    public Request params(Request request, String name, String value) {
        return request.params(name, value);
    }

    /**
     * Builds a POST with the common headers and all files under one form field name, and tags it
     * with that field name so cancelTag(name) cancels the upload.
     */
    public BodyRequest uploadFile(String url, String name, List<File> value) {
        BodyRequest bodyRequest = post(url);
        header(bodyRequest);
        bodyRequest.addFileParams(name, value);
        bodyRequest.tag(name);
        return bodyRequest;
    }

    /**
     * Single-file form of the upload, which differs only in adding the one file through params.
     */
    public BodyRequest uploadFile(String url, String name, File value) {
        BodyRequest bodyRequest = post(url);
        header(bodyRequest);
        bodyRequest.params(name, value);
        bodyRequest.tag(name);
        return bodyRequest;
    }

    /**
     * Sets the request body to the given text with the JSON media type.
     */
    public Request upString(BodyRequest request, String value) {
        return request.upString(value, HttpParams.MEDIA_TYPE_JSON);
    }

    // /////////////////////////////////////////////////////////
    // 构建并配置请求 end
    // /////////////////////////////////////////////////////////

    public Request retryCount(Request request, int retryCount) {
        return request.retryCount(retryCount);
    }

    public <T> void execute(Request request, Callback<T> callback) {
        request.execute(callback);
    }

    public void cancelAll() {
        OkGo.getInstance().cancelAll();
    }

    public void cancelTag(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    /**
     * Holder idiom: instance is created once, when getInstance first touches this class.
     */
    private static class RequestManageHolder {
        private static final RequestManage instance = new RequestManage();
    }

    /**
     * Sends each map entry as a string form parameter, skipping the keys requestUrl and
     * responseClass, which match IBaseRequest's two getter names, and skipping null values. For
     * example, {courseId=12, orderType=2, remark=null, requestUrl=x} sends only courseId=12 and
     * orderType=2. Tagging with clss lets cancelTag(clss) cancel it.
     */
    public BodyRequest post(String url, Map<String, Object> map, String clss) {
        BodyRequest request = post(url);

        Set<Map.Entry<String, Object>> entrySet = map.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            String key = entry.getKey();

            if (StringUtil.equals("requestUrl", key)) {
                continue;
            }

            if (StringUtil.equals("responseClass", key)) {
                continue;
            }

            Object value = entry.getValue();
            if (null == value) {
                continue;
            }

            request.params(entry.getKey(), String.valueOf(entry.getValue()));
        }

        tag(request, clss);

        header(request);
        LogUtil.d("CONTENT_BODY", ";request:" + request.toString());

        return request;
    }

    /**
     * Adds the five common headers and reads the token, user id, version and device id at the
     * moment of the call.
     */
    public void header(Request request) {
        request.headers("token", UserManager.getToken());
        request.headers("member_id", UserManager.getUserID());
        request.headers("client", "android");
        request.headers("version", DeviceUtil.Version);
        request.headers("device_code", DeviceUtil.deviceId);
    }

    /**
     * Copies each entry into a header through String.valueOf, so a null value goes out as the text
     * null, then logs the header set as JSON.
     */
    public void putHeader(BodyRequest request, Map<String, Object> map) {
        Set<Map.Entry<String, Object>> entrySet = map.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            request.headers(entry.getKey(), String.valueOf(entry.getValue()));
        }
        LogUtil.d("JAQ", request.getHeaders().toJSONString());
    }

}
