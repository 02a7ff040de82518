/*
 * Entry point for sending requests. It builds each URL from a base URL plus the request bean's
 * path, serializes the bean to JSON and then to a parameter map, and hands the resulting OkGo
 * request to RequestManage. Each response goes through a StringCallback that calls
 * listener.onFinish first. The body is then passed to NetworkInterceptor for parsing; on failure
 * the listener gets either the HTTP code and message or a fixed no-network error. init must run
 * from the Application before any request, because it also initializes RequestManage and
 * NetworkInterceptor and stores the context used for connectivity checks.
 */
package com.ixratia.elearning.network.manage;

import android.app.Application;
import android.text.TextUtils;

import com.ixratia.elearning.network.constants.NetWorkConstants;
import com.ixratia.elearning.network.okgo.interfaces.RequestListener;
import com.ixratia.elearning.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.okgo.manage.RequestManage;
import com.ixratia.elearning.network.okgo.model.BaseRequest;
import com.ixratia.elearning.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.okgo.utils.JsonParser;
import com.ixratia.elearning.utils.tools.LogUtil;
import com.ixratia.elearning.utils.tools.NetworkUtil;
import com.ixratia.elearning.utils.tools.StringUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.BodyRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NetworkManage {
    private static final String TAG = "NetworkManage";
    /**
     * Starts empty, so setBaseUrl must be called before requests. Paths are appended by plain
     * concatenation with no separator, so a base without a trailing slash plus "user/info" joins
     * them directly.
     */
    private String baseUrl = "";
    private Application mApplication;

    private NetworkManage() {

    }

    /**
     * The second null check inside the lock keeps two threads that both saw null from each
     * creating an instance.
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

    private static NetworkManage networkBroker;

    /**
     * 在Application中初始化
     *
     * @param mApplication <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE"></uses-permission>
     */
    public void init(Application mApplication) {
        this.mApplication = mApplication;
        RequestManage.getInstance().init(mApplication);
        NetworkInterceptor.getInstance().init(this.mApplication);
    }

    /**
     * 发起网络请求
     *
     * @param iRequest 请求内容bean，反射机制拿到class，自动解析成对象
     * @param listener String or Boolean,Integer, Long,Float, Double,or Bean,int[],String[],Map
     * @see #json2Response(String, BaseRequest)
     */
    public <T> void getParser(IBaseRequest iRequest, RequestListener<T> listener) {
        String url = getRequestUrl(iRequest);
        // The bean goes to JSON and back into a map, so the query carries exactly the fields the
        // JSON serializer writes.
        String data = request2json(iRequest);
        url = getUrl(url, request2map(data));
        Request request = RequestManage.getInstance().get(url);
        LogUtil.log(TAG, "请求报文 url=[" + url + "] " + data);
        executeParser(iRequest, request, listener);
    }



    public <T> void postParser(IBaseRequest iRequest, RequestListener<T> listener) {
        String url = getRequestUrl(iRequest);
        iRequest.getRequestUrl();
        String data = request2json(iRequest);
        LogUtil.log(TAG, "请求报文 url=[" + url + "] " + data);
        // The map is sent as POST parameters, and the request class name is passed to
        // RequestManage.post as a third argument.
        executeParser(iRequest, RequestManage.getInstance().post(url, request2map(data), iRequest.getClass().getName()), listener);


    }

    /**
     * Appends every map entry except requestUrl and responseClass as an encoded key=value pair, in
     * the map's iteration order. For example, {page=1, name="a b"} gives url?page=1&name=a+b.
     */
    private String getUrl(String url, Map<String, Object> map) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(url);
        stringBuffer.append("?");
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            // These two keys hold the bean's routing data, not request parameters, so they are
            // kept out of the query.
            if (!StringUtil.equals("requestUrl", key) && !StringUtil.equals("responseClass", key)) {
                try {
                    stringBuffer.append(entry.getKey());
                    stringBuffer.append("=");
                    // Every value is turned into its string form; a null value is sent as empty.
                    Object value = entry.getValue();
                    stringBuffer.append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform supports, so this branch is not
                    // expected. If it did run, the pair would be left as key= with no value.
                    e.printStackTrace();
                }
                stringBuffer.append("&");

            }
        }

        // Removes the trailing "&". With no sendable entries it removes the "?" instead, so the
        // bare url is returned.
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        return stringBuffer.toString();
    }

    /**
     * onStart runs before the request is queued, and each outcome calls onFinish before any result
     * or error callback.
     */
    private <T> void executeParser(IBaseRequest iRequest, Request request, RequestListener<T> listener) {
        listener.onStart();
        RequestManage.getInstance().execute(request, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                listener.onFinish();
                String json = response.body();
                LogUtil.log(TAG, "返回报文 url=[" + getRequestUrl(iRequest) + "] " + json);
                // The bean's response class decides how data is parsed; a null class means only
                // code and msg are used.
                NetworkInterceptor.getInstance().parserJson(json, iRequest.getResponseClass(), listener);
            }

            @Override
            public void onError(Response<String> response) {
                listener.onFinish();
                int errorCode = response.code();
                String errorMessage;
                if (!TextUtils.isEmpty(response.message())) {
                    errorMessage = response.message();
                } else {
                    errorMessage = NetWorkConstants.NETWORK_DEFAULT_ERROR_MESSAGE;
                }
                LogUtil.log(TAG, "返回报文onError errorCode=" + errorCode + "  errorMessage=" + errorMessage);
                // Connectivity is checked when the failure arrives; if the device is offline, the
                // HTTP code is replaced by "104" with a fixed message.
                if (NetworkUtil.isNetworkConnected(mApplication)) {
                    listener.onError(String.valueOf(errorCode), errorMessage);
                } else {
                    listener.onError(NetWorkConstants.NETWORK_ERROR, "网络似乎有点不好");
                }
            }

            @Override
            public void uploadProgress(Progress progress) {
                // progress.fraction runs from 0 to 1 and is narrowed to float for the listener.
                float uploadProgress = (float) progress.fraction;
                listener.uploadProgress(uploadProgress);
            }

            @Override
            public void downloadProgress(Progress progress) {
                float downloadProgress = (float) progress.fraction;
                listener.downloadProgress(downloadProgress);
            }
        });
    }


    /**
     * Sends the files under the form key "file" to baseUrl + path. The body is parsed with
     * String.class, so a present data field reaches the listener as raw text.
     */
    public void uploadFile(String path, List<File> files, SimpleRequestListener<String> listener) {
        String url = baseUrl + path;

        BodyRequest bodyRequest = RequestManage.getInstance().uploadFile(url, "file", files);
        LogUtil.log(TAG, "请求报文 url=[" + url + "] 上传文件：" + bodyRequest.getParams());
        listener.onStart();
        RequestManage.getInstance().execute(bodyRequest, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                listener.onFinish();
                String json = response.body();
                LogUtil.log(TAG, "返回报文 url=[" + url + "] " + json);
                NetworkInterceptor.getInstance().parserJson(json, String.class, listener);
            }

            @Override
            public void onError(Response<String> response) {
                listener.onFinish();
                String errorCode = String.valueOf(response.code());
                String errorMessage;
                if (!TextUtils.isEmpty(response.message())) {
                    errorMessage = response.message();
                } else {
                    errorMessage = NetWorkConstants.NETWORK_DEFAULT_ERROR_MESSAGE;
                }
                LogUtil.log(TAG, "返回报文onError errorCode=" + errorCode + "  errorMessage=" + errorMessage);
                if (NetworkUtil.isNetworkConnected(mApplication)) {
                    listener.onError(errorCode, errorMessage);
                } else {
                    listener.onError(NetWorkConstants.NETWORK_ERROR, "网络似乎有点不好");
                }
            }
        });
    }


    //单个文件上传
    public <T> void uploadFile(IBaseRequest iRequest, File file, SimpleRequestListener<T> listener) {
        // The URL and result type come from the request bean, but its fields are not sent; only
        // the file goes under the form key "file".
        String url = getRequestUrl(iRequest);
        BodyRequest bodyRequest = RequestManage.getInstance().uploadFile(url, "file", file);
        LogUtil.log(TAG, "请求报文 url=[" + url + "] 上传文件：" + bodyRequest.getParams());
        listener.onStart();
        RequestManage.getInstance().execute(bodyRequest, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                listener.onFinish();
                String json = response.body();
                LogUtil.log(TAG, "返回报文 url=[" + url + "] " + json);
                NetworkInterceptor.getInstance().parserJson(json, iRequest.getResponseClass(), listener);
            }

            @Override
            public void onError(Response<String> response) {
                listener.onFinish();
                String errorCode = String.valueOf(response.code());
                String errorMessage;
                if (!TextUtils.isEmpty(response.message())) {
                    errorMessage = response.message();
                } else {
                    errorMessage = NetWorkConstants.NETWORK_DEFAULT_ERROR_MESSAGE;
                }
                LogUtil.log(TAG, "返回报文onError errorCode=" + errorCode + "  errorMessage=" + errorMessage);
                if (NetworkUtil.isNetworkConnected(mApplication)) {
                    listener.onError(errorCode, errorMessage);
                } else {
                    listener.onError(NetWorkConstants.NETWORK_ERROR, "网络似乎有点不好");
                }
            }
        });
    }


    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public BaseRequest json2Response(String json, BaseRequest baseResponse) {
        // The class comes from the given request's getResponseClass. The cast to BaseRequest
        // throws ClassCastException if that class is not a BaseRequest subtype.
        return (BaseRequest) JsonParser.json2Bean(json, baseResponse.getResponseClass());
    }

    public String request2json(BaseRequest baseRequest) {
        return JsonParser.bean2Json(baseRequest);
    }

    /**
     * Both overloads serialize the same way; a caller whose static type is IBaseRequest, as in
     * getParser and postParser, reaches this one.
     */
    public String request2json(Object obj) {
        return JsonParser.bean2Json(obj);
    }

    public Map<String, Object> request2map(String json) {
        return JsonParser.json2Map(json);
    }

    public String getRequestUrl(BaseRequest iRequest) {
        return baseUrl + iRequest.getRequestUrl();
    }

    public String getRequestUrl(IBaseRequest iRequest) {
        return baseUrl + iRequest.getRequestUrl();
    }

    /**
     * Returns a GET request without executing it; the caller must run it, for example through
     * RequestManage.
     */
    public Request get(String url) {
        return RequestManage.getInstance().get(url);
    }


    /**
     * Forwards to RequestManage, which cancels the requests that carry this tag.
     */
    public void cancelTag(Object tag) {
        RequestManage.getInstance().cancelTag(tag);
    }

    public void cancelAll() {
        RequestManage.getInstance().cancelAll();
    }
}
