/*
 * Turns a raw response body into calls on a RequestListener. It reads the code and msg fields of
 * the envelope, then reports success, forces a logout when the server says the account logged in
 * on another device, or reports an error. When a data field is present and a response class is
 * given, parserData turns the data into a string, a bean or a list of beans before the success
 * callbacks run. The single instance is created lazily through a holder class, and init must be
 * called with the Application before the logout path runs, because that path reads its context.
 */
package com.ixratia.elearning.network.manage;

import android.app.Application;
import android.text.TextUtils;

import com.ixratia.elearning.network.constants.NetWorkConstants;
import com.ixratia.elearning.network.okgo.interfaces.RequestListener;
import com.ixratia.elearning.network.okgo.model.CommonResponse;
import com.ixratia.elearning.network.okgo.utils.JsonParser;
import com.ixratia.elearning.sdk.manager.logout.LogoutManger;
import com.ixratia.elearning.utils.tools.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class NetworkInterceptor {
    /**
     * Null until init runs; only the forced logout path reads it.
     */
    private Application mApplication;
    private NetworkInterceptor() {
    }

    public static NetworkInterceptor getInstance() {
        return NetworkInterceptorHolder.instance;
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM's class-init
     * rules make that creation thread-safe without locking.
     */
    private static class NetworkInterceptorHolder {
        private static NetworkInterceptor instance = new NetworkInterceptor();
    }

    public void init(Application mApplication) {
        this.mApplication = mApplication;
    }

    //解析数据模版
    public <T> void parserJson(String json, Class classType, RequestListener<T> listener) {
        // Filled with code and msg here, then handed to the onSuccess overload that takes the
        // whole envelope.
        CommonResponse response = new CommonResponse();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String result_code = jsonObject.optString(NetWorkConstants.ARG_KEY_RESULT_CODE);
            String result_message = jsonObject.optString(NetWorkConstants.ARG_KEY_RESULT_MESSAGE);
            // optString yields an empty string when msg is missing, so the default text ensures
            // error callbacks never receive an empty message.
            if (TextUtils.isEmpty(result_message)) {
                result_message = NetWorkConstants.NETWORK_DEFAULT_ERROR_MESSAGE;
            }
            response.setCode(result_code);
            response.setMsg(result_message);

            //校验数据
            if (classType == null || jsonObject.isNull(NetWorkConstants.ARG_KEY_DATA)) {
                //有些是没有data数据的
                if (TextUtils.equals(result_code, NetWorkConstants.ARG_SERVICE_CODE_OK)) {
                    // Success is reported twice here: first with the message text passed as T,
                    // then with the envelope holding only code and msg.
                    listener.onSuccess((T) result_message);
                    listener.onSuccess(response);
                } else if (TextUtils.equals(result_code, NetWorkConstants.ARG_SERVICE_CODE_OTHER_DEVICE_LOGINS)){
                    //账号在其他设备登录时自动退出到login
                    LogoutManger.getInstance().logOutBase(mApplication.getApplicationContext(), NetWorkConstants.NETWORK_TOKEN_INVALID);
                } else {
                    // Any other code, including "1300" or "1310", goes to the listener with the
                    // server's code and message. In the 401 branch above, the listener gets
                    // neither callback.
                    listener.onError(result_code, result_message);
                }
                // Returning keeps this case out of parserData, which would fail on a null
                // classType or a missing data field.
                return;
            }


            //解析数据
            if (TextUtils.equals(result_code, NetWorkConstants.ARG_SERVICE_CODE_OK)) {
                parserData(jsonObject, classType,response, listener);
            } else {
                // When data is present but the code is not "200", the server's own message is
                // dropped and the default text is sent.
                listener.onError(result_code, NetWorkConstants.NETWORK_DEFAULT_ERROR_MESSAGE);
            }

        } catch (JSONException | ClassCastException ex) {
            // A body that is not a JSON object, such as an HTML error page, lands here: it is
            // logged with the raw body and reported as code "103".
            LogUtil.e(ex.toString() + json);
            listener.onError(NetWorkConstants.NETWORK_JSON, NetWorkConstants.NETWORK_DEFAULT_ERROR_MESSAGE);
        }
    }


    //解析数据
    public static final String IS_VERIFICATION_NECESSARY_CODE = "888";
    /**
     * Reached only when the code is "200", classType is set and data is not null. The first JSON
     * value of data decides between bean and list parsing.
     */
    private <T> void parserData(JSONObject jsonObject, Class classType,CommonResponse<T> response, RequestListener<T> listener) {
        try {
            // getString returns the text of data whatever its JSON type, so an object comes back
            // as its JSON source.
            String dataStr = jsonObject.getString(NetWorkConstants.ARG_KEY_DATA);
            JSONTokener jsonTokener = new JSONTokener(dataStr);
            // nextValue yields a JSONObject, a JSONArray or a scalar; a scalar leaves object null
            // unless String is the requested class.
            Object jsonObj = jsonTokener.nextValue();

            Object object = null;

            //字符串
            if (classType.getName().equals("java.lang.String")) {
                listener.onSuccess((T) dataStr);
                response.setData((T) dataStr);
                listener.onSuccess(response);
                return;
            }

            //实体
            if (jsonObj instanceof JSONObject) {//单个实体
                object = JsonParser.json2Bean(dataStr, classType);
            }

            //集合
            if (jsonObj instanceof JSONArray) {//如果实体集合
                object = JsonParser.json2Array(dataStr, classType);
            }

            // Null here means data was a scalar such as a number while a bean was requested, or
            // JsonParser returned null; both are reported as code "103".
            if (object != null) {
                listener.onSuccess((T) object);
                response.setData((T) object);
                listener.onSuccess(response);
            } else {
                listener.onError(NetWorkConstants.NETWORK_JSON, NetWorkConstants.NETWORK_DEFAULT_ERROR_MESSAGE);
            }
        } catch (JSONException | ClassCastException e) {
            LogUtil.e(e.toString() + jsonObject.toString());
            listener.onError(NetWorkConstants.NETWORK_JSON, NetWorkConstants.NETWORK_DEFAULT_ERROR_MESSAGE);
        }
    }


    /**
     * Chooses the error code from the data.nextNeedMessage flag: "0" reports code 888, "1" keeps
     * the server code, and any other value produces no callback.
     */
    private void processLoginFail(JSONObject jsonObject,String result_code,String result_message,RequestListener listener){
        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
        String nextNeedMessage=jsonObject1.optString("nextNeedMessage");
        if(TextUtils.equals(nextNeedMessage,"0")){
            listener.onError(IS_VERIFICATION_NECESSARY_CODE, result_message);
        }else if(TextUtils.equals(nextNeedMessage,"1")){
            listener.onError(result_code, result_message);
        }
    }
}
