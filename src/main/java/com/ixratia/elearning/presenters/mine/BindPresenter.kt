/*
 * Supports binding a WeiXin account to a mobile number: callers build an encrypted body with
 * getParams or getCodeParams, then pass it to sendSms or bindWeiXin, which run the request through
 * RequestManager and report to the BindView. Each builder puts its fields into a map, replaces
 * null with an empty string, encrypts the map with ParamsUtils and returns a new map whose single
 * key, params, holds the encrypted text. The SEND_TYPE constants are string values a caller can
 * pass as the type of getCodeParams.
 */
package com.ixratia.elearning.presenters.mine

import android.content.Context

import com.ixratia.elearning.api.MyServer
import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.model.mine.BindView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import com.hty.common_lib.common.LoginBean
import com.hty.common_lib.utils.LogUtil

import java.util.HashMap

class BindPresenter(context: Context, view: BindView?) : BasePresenter<BindView>(context, view) {

    //发送验证码列表
    val SEND_TYPE_REGISTER = "1"

    val SEND_TYPE_LOGIN = "2"

    val SEND_TYPE_MODIF = "3"

    val SEND_TYPE_PHONE = "4"

    val SEND_TYPE_FORGET = "5"

    val SEND_TYPE_WEIXIN = "6"

    /**
     * All seven keys are always present; a null argument is sent as an empty string, so the server
     * sees an empty value rather than a missing field.
     */
    fun getParams(mobile: String?, code: String?, wxUid: String?, nickName: String?, openId: String?, avatar: String?, gender: String?): HashMap<String, Any> {
        val params = HashMap<String, Any>(8)

        params["mobile"] = mobile ?: ""
        params["code"] = code ?: ""
        params["wxUid"] = wxUid ?: ""
        params["nickName"] = nickName ?: ""
        params["openId"] = openId ?: ""
        params["avatar"] = avatar ?: ""
        params["gender"] = gender ?: ""
        var encryptParams = ParamsUtils.encryptParams(params)
        // Trimming and deleting every newline leaves the encrypted text on one line, so any line
        // breaks in the result of encryptParams never reach the request.
        encryptParams = encryptParams.trim().replace("\n".toRegex(), "")
        val map = HashMap<String, Any>(2)

        map["params"] = encryptParams
        return map
    }

    /**
     * Uses the MyServer API rather than ServiceApi; on success the possibly null LoginBean goes to
     * onBindSuccess, and on error the code, or null when the exception itself is null, goes to
     * onBindFail.
     */
    fun bindWeiXin(fields: HashMap<String, Any>?) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(MyServer::class.java).bindWeiXin(fields),
                object : BaseObserver<LoginBean?>(context, true, true) {
                    override fun onSuccess(data: LoginBean?) {
                        view?.onBindSuccess(data)
                    }

                    override fun onError(e: ResponseException?) {
                        view?.onBindFail(e?.code)
                    }
                })

    }

    fun sendSms(fields: HashMap<String, Any>?) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).sendSms(fields),
                object : BaseObserver<Any>(context, false, true) {
                    override fun onSuccess(data: Any) {
                        view?.onSendSmsSuccess(data)
                    }

                    // A failure is only logged; the view gets no callback at all in this case.
                    override fun onError(e: ResponseException) {
                        LogUtil.v(e.msg.toString())
                    }
                })
    }

    /**
     * Same encrypting scheme as getParams but with only mobile and type; type may be one of the
     * SEND_TYPE strings, and null values become empty strings.
     */
    fun getCodeParams(mobile: String?, type: String?): HashMap<String, Any>? {
        val params = HashMap<String, Any>(3)
        params["mobile"] = mobile ?: ""
        params["type"] = type ?: ""
        var encryptParams = ParamsUtils.encryptParams(params)
        encryptParams = encryptParams.trim().replace("\n".toRegex(), "")
        val map = HashMap<String, Any>(2)
        map["params"] = encryptParams
        return map
    }

}
