/*
 * Drives the forgotten-password and set-password flows: a caller builds an encrypted body with one
 * of the two getParams overloads, then passes it to sendSms, resetPassword or updatePassword. Each
 * call runs through RequestManager with this presenter and reports to the ForgetPwdView;
 * resetPassword and updatePassword share the same success and fail callbacks, so the view cannot
 * tell from the callback which one finished. The SEND_TYPE strings are values a caller can put in
 * the type field.
 */
package com.ixratia.elearning.presenters.mine

import android.content.Context

import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.model.mine.ForgetPwdView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

import java.util.HashMap

class ForgetPwdPresenter(context: Context, view: ForgetPwdView?) : BasePresenter<ForgetPwdView>(context, view) {

    //发送验证码列表
    val SEND_TYPE_REGISTER = "1"

    val SEND_TYPE_LOGIN = "2"

    val SEND_TYPE_MODIF = "3"

    val SEND_TYPE_PHONE = "4"

    val SEND_TYPE_FORGET = "5"

    /**
     * The three-argument overload builds the reset body; a null mobile, code or password is sent
     * as an empty string, and the encrypted text, trimmed with every newline removed, is returned
     * under the single key params.
     */
    fun getParams(mobile: String?, code: String?, password: String?): HashMap<String, Any> {
        val params = HashMap<String, Any>(4)
        params["mobile"] = mobile ?: ""
        params["code"] = code ?: ""
        params["password"] = password ?: ""
        var encryptParams = ParamsUtils.encryptParams(params)
        encryptParams = encryptParams.trim().replace("\n".toRegex(), "")
        val map = HashMap<String, Any>(2)
        map["params"] = encryptParams
        return map
    }

    fun sendSms(fields: HashMap<String, Any>?) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).sendSms(fields),
                object : BaseObserver<Any>(context, false, true) {
                    override fun onSuccess(data: Any) {
                        view?.onSendSmsSuccess(data)
                    }

                    // Only a bare signal reaches the view on failure; the exception and its code
                    // are dropped.
                    override fun onError(e: ResponseException) {
                        view?.onSendSmsFail()
                    }
                })
    }

    fun resetPassword(fields: HashMap<String, Any>?) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).resetPassword(fields),
                object : BaseObserver<Any>(context, true, true) {
                    override fun onSuccess(data: Any) {
                        view?.onForgetPwdSuccess(data)
                    }

                    override fun onError(e: ResponseException) {
                        view?.onForgetPwdFail()
                    }
                })
    }

    /**
     * 设置密码
     */
    fun updatePassword(fields: HashMap<String, Any>?){
        // Posts to updatePassword instead of resetPassword but reports through onForgetPwdSuccess
        // and onForgetPwdFail exactly as resetPassword does.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).updatePassword(fields),
            object : BaseObserver<Any>(context, true, true) {
                override fun onSuccess(data: Any) {
                    view?.onForgetPwdSuccess(data)
                }

                override fun onError(e: ResponseException) {
                    view?.onForgetPwdFail()
                }
            })
    }


    /**
     * The two-argument overload builds the SMS request body; Kotlin picks it by argument count, so
     * getParams(mobile, type) and getParams(mobile, code, password) never clash.
     */
    fun getParams(mobile: String?, type: String?): HashMap<String, Any> {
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
