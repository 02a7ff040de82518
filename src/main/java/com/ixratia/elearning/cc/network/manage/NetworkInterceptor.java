/*
 * Turns a raw server response string into listener callbacks. parserJson reads the code and msg
 * envelope and reports the outcome at once when no data is expected or present; otherwise it hands
 * the data field to parserData, which builds a bean, a list or the raw string. A 401 code also
 * triggers a logout that reads the Application stored by init, so init must run first. JSON or
 * cast failures become NETWORK_JSON errors with the default message.
 */
package com.ixratia.elearning.cc.network.manage;

import android.app.Application;
import android.text.TextUtils;

import com.ixratia.elearning.sdk.manager.logout.LogoutManger;
import com.ixratia.elearning.cc.network.constants.NetWorkConstants;
import com.ixratia.elearning.cc.network.okgo.interfaces.RequestListener;
import com.ixratia.elearning.cc.network.okgo.model.CommonResponse;
import com.ixratia.elearning.cc.network.okgo.utils.JsonParser;
import com.hty.common_lib.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * @description :返回报文解析
 */

public class NetworkInterceptor {

    private Application mApplication;

    private NetworkInterceptor() {
    }

    public static NetworkInterceptor getInstance() {

        return NetworkInterceptorHolder.instance;
    }

    /**
     * Holder class idiom: the instance is built when this class is first loaded, which happens on
     * the first getInstance call, and the JVM runs that initialisation once.
     */
    private static class NetworkInterceptorHolder {

        private static NetworkInterceptor instance = new NetworkInterceptor();
    }

    public void init(Application app) {
        mApplication = app;
    }

    public static final String IS_VERIFICATION_NECESSARY_CODE = "888";

    public <T> void parserJson(String json, Class mData, final RequestListener<T> requestListener) {

        CommonResponse<T> response = new CommonResponse<>();
        try {

            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.optString(NetWorkConstants.ARG_KEY_RESULT_CODE);
            String msg = jsonObject.optString(NetWorkConstants.ARG_KEY_RESULT_MESSAGE);
            // A missing or empty msg falls back to the default message before it is stored or
            // reported.
            if (TextUtils.isEmpty(msg)) {
                msg = NetWorkConstants.NETWORK_DEFAULT_ERROR_MESSAGE;
            }
            response.setCode(code);
            response.setMsg(msg);
            // isNull is true for an absent key as well as for JSON null, so a 200 with no data
            // still succeeds. The listener then gets two success calls, first with msg cast to T
            // and then with the whole response.
            if (mData == null || jsonObject.isNull("data")) {
                if (TextUtils.equals(code, NetWorkConstants.ARG_SERVICE_CODE_OK)) {
                    requestListener.onSuccess((T) msg);
                    requestListener.onSuccess(response);
                } else {
                    if (TextUtils.equals(code, NetWorkConstants.ARG_SERVICE_CODE_OTHER_DEVICE_LOGINS)) {
                        LogoutManger.getInstance().logOutBase(mApplication.getApplicationContext(), NetWorkConstants.NETWORK_TOKEN_INVALID);
                        requestListener.onError(code, msg);
                    } else {

                        requestListener.onError(code, msg);
                    }
                }
            } else {

                //返回结果为 成功
                if (TextUtils.equals(code, NetWorkConstants.ARG_SERVICE_CODE_OK)) {
                    // Only a 200 reaches parserData. Any other code with data present is reported
                    // with the default message, not the server's msg.
                    parserData(jsonObject, mData, response, requestListener);
                } else {
                    //返回结果为失败情况处理
                    requestListener.onError(code, NetWorkConstants.NETWORK_DEFAULT_ERROR_MESSAGE);
                }

            }
        } catch (JSONException | ClassCastException e) {
            // A ClassCastException raised while the listener handles the cast values lands here
            // too and is reported as a parse error.
            LogUtil.e("NET", e.toString() + json);
            requestListener.onError(NetWorkConstants.NETWORK_JSON, NetWorkConstants.NETWORK_DEFAULT_ERROR_MESSAGE);
        }
    }

    private <T> void parserData(JSONObject jsonObject, Class mData, CommonResponse<T> response, final RequestListener<T> requestListener) {

        String data = null;
        try {
            data = jsonObject.getString("data");
            // nextValue shows the shape of data: a JSONObject, a JSONArray, or a plain value such
            // as a number or a string.
            Object json = new JSONTokener(data).nextValue();
            Object object = null;

            // A String target skips decoding, so data reaches the listener exactly as received,
            // even when it is an object or an array.
            if (mData.getName().equals("java.lang.String")) {
                requestListener.onSuccess((T) data);
                response.setData((T) data);
                requestListener.onSuccess(response);
                return;
            }

            if (json instanceof JSONObject) {
                object= JsonParser.json2Bean(data, mData);
            }
            if (json instanceof JSONArray) {
                object = JsonParser.json2Array(data, mData);
            }
            // object stays null when data is a plain value or the parser returns null. For
            // example, data 5 with a bean class matches neither branch and ends as a NETWORK_JSON
            // error.
            if (object != null) {
                requestListener.onSuccess((T) object);
                response.setData((T) object);
                requestListener.onSuccess(response);
            } else {
                requestListener.onError(NetWorkConstants.NETWORK_JSON, NetWorkConstants.NETWORK_DEFAULT_ERROR_MESSAGE);
            }

        } catch (JSONException | ClassCastException e) {
            LogUtil.e("NET", e.toString() + jsonObject.toString());
            requestListener.onError(NetWorkConstants.NETWORK_JSON, NetWorkConstants.NETWORK_DEFAULT_ERROR_MESSAGE);
        }
    }

    private void processLoginFail(JSONObject jsonObject, String code, String message, final RequestListener requestListener) {
        JSONObject dataObject = jsonObject.optJSONObject("data");
        String nextNeedMessage = dataObject.optString("nextNeedMessage");
        if (TextUtils.equals(nextNeedMessage, "0")) {
            requestListener.onError(IS_VERIFICATION_NECESSARY_CODE, message);
        } else if (TextUtils.equals(nextNeedMessage, "1")) {
            requestListener.onError(code, message);
        }

    }

}
