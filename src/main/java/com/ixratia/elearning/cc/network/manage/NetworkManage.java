/*
 * Single entry point for HTTP calls. A request object supplies a relative path and its fields;
 * these are serialised to JSON and turned into a map, which is sent through RequestManage as a
 * query string for GET or as post parameters, while uploads send a file part instead. Each parsed
 * or upload call tells the listener onStart, then onFinish as soon as a callback fires, and only
 * after that passes the body to NetworkInterceptor or maps the failure to an error code. init must
 * be called with the Application first, and baseUrl is shared by every request built afterwards.
 */
package com.ixratia.elearning.cc.network.manage;

import android.app.Application;
import android.text.TextUtils;

import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.cc.network.constants.NetWorkConstants;
import com.ixratia.elearning.cc.network.okgo.interfaces.RequestListener;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.cc.network.okgo.manage.RequestManage;
import com.ixratia.elearning.cc.network.okgo.model.BaseRequest;
import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.cc.network.okgo.utils.JsonParser;
import com.hty.common_lib.utils.LogUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @description :网络请求总工具类
 */

public class NetworkManage {

    private static final String TAG = "NetworkManage";


    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static NetworkManage networkBroker;
    /**
     * It starts empty, so request URLs stay relative until setBaseUrl is called.
     */
    private String baseUrl = "";
    /**
     * Null until init runs. The error callbacks read it for the connectivity check.
     */
    private Application mApplication;

    private NetworkManage() {

    }

    /**
     * The second check inside the lock stops a second construction when two threads pass the first
     * check at the same time.
     */
    public static NetworkManage getInstance() {

        if (networkBroker == null) {

            synchronized (NetworkManage.class) {

                if (networkBroker == null) {
                    networkBroker = new NetworkManage();
                }
            }

        }

        return networkBroker;
    }

    /**
     * Passes the Application on to RequestManage and NetworkInterceptor. It must run before any
     * request, because the error callbacks and the 401 logout path both use it.
     */
    public void init(Application app) {
        mApplication = app;
        RequestManage.getInstance().init(mApplication);
        NetworkInterceptor.getInstance().init(mApplication);
    }

    /**
     * 设置接口的baseUrl
     *
     * @param url String
     */
    public void setBaseUrl(String url) {
        // No separator is added when URLs are joined. For example, a base ending in /api/ plus a
        // path of login gives /api/login, so exactly one side must carry the slash.
        baseUrl = url;
    }

    public String getBaseUrl() {

        return baseUrl;
    }

    /**
     * 获取带有baseUrl的URL
     *
     * @param iBaseRequest iBaseRequest
     * @return url
     */
    public String getRequestUrl(final IBaseRequest iBaseRequest) {

        return baseUrl + iBaseRequest.getRequestUrl();

    }

    /**
     * 获取带有baseUrl的URL
     *
     * @param baseRequest Request
     * @return url
     */
    public String getRequestUrl(final BaseRequest baseRequest) {

        return baseUrl + baseRequest.getRequestUrl();

    }

    /**
     * Request对象转为json
     *
     * @param baseRequest Request
     * @return json string
     */
    public String request2json(BaseRequest baseRequest) {
        return JsonParser.bean2Json(baseRequest);
    }

    /**
     * Request对象转为json
     *
     * @param object Request
     * @return json string
     */
    public String request2json(Object object) {
        return JsonParser.bean2Json(object);
    }


    /**
     * json转换为Map
     *
     * @param json json
     * @return map
     */
    public Map<String, Object> request2map(String json) {
        return JsonParser.json2Map(json);
    }

    /**
     * 返回结果转换为Class对象
     *
     * @param json        json
     * @param baseRequest Request
     * @return 返回结果对象
     */
    public BaseRequest json2Response(String json, BaseRequest baseRequest) {
        // The target class comes from the request itself, and the result is cast to BaseRequest,
        // so the response class must be a BaseRequest.
        return (BaseRequest) JsonParser.json2Bean(json, baseRequest.getResponseClass());
    }

    /**
     * 不带参数的get请求
     *
     * @param url 请求地址
     * @return 请求对象
     */
    public Request get(String url) {
        return RequestManage.getInstance().get(url);
    }


    /**
     * 取消所有请求
     */
    public void cancelAll() {
        RequestManage.getInstance().cancelAll();
    }

    /**
     * 取消标识为tag的请求
     *
     * @param tag 请求标识
     */
    public void cancelTag(Object tag) {
        RequestManage.getInstance().cancelTag(tag);
    }

    /**
     * 带参数的get请求，参数拼接在url后
     *
     * @param iBaseRequest IBaseRequest
     */
    public <T> void getParser(final IBaseRequest iBaseRequest, final RequestListener<T> requestListener) {

        // Every serialised field of the request becomes a candidate query parameter; getUrl drops
        // the routing fields and nulls.
        String urlPath = getRequestUrl(iBaseRequest);

        String jsonString = request2json(iBaseRequest);

        Map<String, Object> params = request2map(jsonString);

        String url = getUrl(urlPath, params);

        Request request = RequestManage.getInstance().get(url);
        LogUtil.i(TAG, "请求报文 url=[" + url + "] " + jsonString);


        executeParser(iBaseRequest, request, requestListener);

    }

    /**
     * Builds path?key=value&... from the map, in the map's iteration order, with each value
     * URL-encoded as UTF-8. For example, {page:2, keyword:"a b", requestUrl:"list"} gives
     * list?page=2&keyword=a+b.
     */
    private String getUrl(String url, Map<String, Object> params) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(url);
        buffer.append("?");

        Set<Map.Entry<String, Object>> entries = params.entrySet();
        for (Map.Entry<String, Object> entry : entries) {

            String key = entry.getKey();

            // 请求地址、返回类型和空值不作为参数
            if (StringUtil.equals("requestUrl", key) || StringUtil.equals("responseClass", key)
                    || entry.getValue() == null) {
                continue;
            }

            try {
                buffer.append(entry.getKey());
                buffer.append("=");
                // Each value is sent as its string form, so numbers and booleans from the JSON
                // map are accepted as well.
                buffer.append(URLEncoder.encode(String.valueOf(entry.getValue()), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            buffer.append("&");
        }

        // Removes the trailing & after the last parameter, or the ? itself when every entry was
        // skipped. In that case the URL comes back as the bare path.
        buffer.deleteCharAt(buffer.length() - 1);

        return buffer.toString();
    }

    /**
     * 带参数的post请求
     *
     * @param iBaseRequest IBaseRequest
     */
    public <T> void postParser(final IBaseRequest iBaseRequest, final RequestListener<T> requestListener) {

        String urlPath = getRequestUrl(iBaseRequest);

        String requestClassUlr = iBaseRequest.getRequestUrl();

        String jsonString = request2json(iBaseRequest);

        LogUtil.i(TAG, "请求报文 url=[" + urlPath + "] " + jsonString);

        // The post parameters come from the same JSON-to-map conversion as GET, so field names in
        // the request class become parameter names.
        Request request = RequestManage.getInstance().post(urlPath, request2map(jsonString), iBaseRequest.getClass().getName());

        executeParser(iBaseRequest, request, requestListener);

    }

    /*上传文件*/
    public <T> void uploadFile(final IBaseRequest iBaseRequest, File file, final SimpleRequestListener<T> requestListener) {

        // Sends one file under the part name file. The response is parsed into the request's own
        // response class, the same as a normal request.
        String urlPath = getRequestUrl(iBaseRequest);

        Request request = RequestManage.getInstance().uploadFile(urlPath, "file", file);

        LogUtil.i(TAG, "请求报文 url=[" + urlPath + "] 上传文件：" + request.getParams());
        // onStart fires before the request is queued. In both callbacks onFinish fires before the
        // result, so listeners see finish before success or error.
        requestListener.onStart();

        RequestManage.getInstance().execute(request, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {

                requestListener.onFinish();

                String resultJson = response.body();

                LogUtil.i(TAG, "返回报文 url=[" + urlPath + "] " + resultJson);

                NetworkInterceptor.getInstance().parserJson(resultJson, iBaseRequest.getResponseClass(), requestListener);


            }

            @Override
            public void onError(Response<String> response) {

                requestListener.onFinish();

                int code = response.code();

                String errorMessage = !TextUtils.isEmpty(response.message()) ? response.message() : NetWorkConstants.NETWORK_DEFAULT_ERROR_MESSAGE;
                LogUtil.i(TAG, "返回报文onError" + " errorCode=" + code + "  errorMessage=" + errorMessage);
                // When the device is online, the HTTP status code and the response message, or the
                // default text, are reported. When it is offline, NETWORK_ERROR is reported with a
                // fixed message, whatever the status.
                if (NetworkUtil.isNetworkConnected(mApplication)) {
                    requestListener.onError(String.valueOf(code), errorMessage);
                } else {
                    requestListener.onError(NetWorkConstants.NETWORK_ERROR, "网络似乎有点不好");
                }
            }
        });


    }

    /*上传文件*/
    public void uploadFile(final IBaseRequest iBaseRequest, List<File> files, final SimpleRequestListener<String> requestListener) {

        // Sends several files under the same part name.
        String urlPath = getRequestUrl(iBaseRequest);

        Request request = RequestManage.getInstance().uploadFile(urlPath, "file", files);

        LogUtil.i(TAG, "请求报文 url=[" + urlPath + "] 上传文件：" + request.getParams());
        requestListener.onStart();

        RequestManage.getInstance().execute(request, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {

                requestListener.onFinish();

                String resultJson = response.body();

                LogUtil.i(TAG, "返回报文 url=[" + urlPath + "] " + resultJson);

                // String.class is fixed here, so parserData hands the data field to the listener
                // as raw text without converting it to a bean.
                NetworkInterceptor.getInstance().parserJson(resultJson, String.class, requestListener);


            }

            @Override
            public void onError(Response<String> response) {

                requestListener.onFinish();

                int code = response.code();

                String errorMessage = !TextUtils.isEmpty(response.message()) ? response.message() : NetWorkConstants.NETWORK_DEFAULT_ERROR_MESSAGE;
                LogUtil.i(TAG, "返回报文onError" + " errorCode=" + code + "  errorMessage=" + errorMessage);
                if (NetworkUtil.isNetworkConnected(mApplication)) {
                    requestListener.onError(String.valueOf(code), errorMessage);
                } else {
                    requestListener.onError(NetWorkConstants.NETWORK_ERROR, "网络似乎有点不好");
                }
            }
        });


    }

    /**
     * 执行请求并解析返回报文
     */
    private <T> void executeParser(final IBaseRequest iBaseRequest, Request request, final RequestListener<T> requestListener) {

        // Shared by getParser and postParser. It is the only path that also forwards download and
        // upload progress to the listener.
        requestListener.onStart();

        RequestManage.getInstance().execute(request, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                requestListener.onFinish();
                String resultJson = response.body();
                // The URL is rebuilt from the current baseUrl at response time, so a setBaseUrl
                // call made while the request is in flight changes only the logged URL.
                LogUtil.i(TAG, "返回报文 url=[" + getRequestUrl(iBaseRequest) + "] " + resultJson);

                NetworkInterceptor.getInstance().parserJson(resultJson, iBaseRequest.getResponseClass(), requestListener);


            }

            @Override
            public void onError(Response<String> response) {

                requestListener.onFinish();

                int code = response.code();

                String errorMessage = !TextUtils.isEmpty(response.message()) ? response.message() : NetWorkConstants.NETWORK_DEFAULT_ERROR_MESSAGE;
                LogUtil.i(TAG, "返回报文onError" + " errorCode=" + code + "  errorMessage=" + errorMessage);
                // Same split as in the uploads: an HTTP status code while online, NETWORK_ERROR
                // while offline.
                if (NetworkUtil.isNetworkConnected(mApplication)) {
                    requestListener.onError(String.valueOf(code), errorMessage);
                } else {
                    requestListener.onError(NetWorkConstants.NETWORK_ERROR, "网络似乎有点不好");
                }
            }

            @Override
            public void downloadProgress(Progress progress) {
                // Passes on only the fraction from the OkGo Progress; sizes and speed are not
                // forwarded.
                float fraction = progress.fraction;
                requestListener.downloadProgress(fraction);
            }

            @Override
            public void uploadProgress(Progress progress) {
                float fraction = progress.fraction;
                requestListener.uploadProgress(fraction);
            }


        });


    }
}
