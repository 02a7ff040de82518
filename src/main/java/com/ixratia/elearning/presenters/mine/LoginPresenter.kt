/*
 * Handles phone-number sign-in for a LoginView: password login, SMS-code login, and sending the
 * SMS code. Three builders turn raw inputs into the request body, each encrypting a small map with
 * ParamsUtils and returning it under the single key "params". The password and SMS builders also
 * add the device token read from SPUtil. The caller passes such a map to loginByPwd, loginBySms or
 * sendSms. These run the call through RequestManager and report success or the error code to the
 * view if one is attached.
 */
package com.ixratia.elearning.presenters.mine

import android.content.Context

import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.model.mine.LoginView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import com.hty.common_lib.common.LoginBean
import com.hty.common_lib.utils.SPUtil

class LoginPresenter(context: Context, view: LoginView?) : BasePresenter<LoginView>(context, view){

    /**
     * Send-type codes are held as strings, which fits the String? type argument of getCodeParams.
     */
    val SEND_TYPE_REGISTER = "1"
    val SEND_TYPE_LOGIN = "2"
    val SEND_TYPE_MODIF = "3"
    val SEND_TYPE_PHONE = "4"
    val SEND_TYPE_FORGET = "5"

    /**
     * A null password or mobile becomes an empty string. deviceId falls back to the empty-string
     * default given to SPUtil.get when no token is stored.
     */
    fun getParams(password:String?,mobile:String?):HashMap<String,Any>{
        val hashMap = HashMap<String,Any>(4)
        hashMap["password"] = password?:""
        hashMap["deviceId"] = SPUtil.get("device_token_key","")
        hashMap["mobile"] = mobile?:""
        val params = ParamsUtils.encryptParams(hashMap).trim().replace(Regex("\n"),"")
        val hashMap2= HashMap<String,Any>(2)
        hashMap2["params"] = params
        return hashMap2
    }

    /**
     * Builds the same envelope as getParams, but with the SMS code in place of the password; no
     * capacity hint is given here.
     */
    fun getSmsParams(mobile:String?,code:String?):HashMap<String,Any>{
        val hashMap= HashMap<String,Any>()
        hashMap["mobile"] = mobile?:""
        hashMap["deviceId"] = SPUtil.get("device_token_key","")
        hashMap["code"] = code?:""
        val params = ParamsUtils.encryptParams(hashMap).trim().replace(Regex("\n"),"")
        val hashMap2= HashMap<String,Any>()
        hashMap2["params"] = params
        return hashMap2
    }

    /**
     * Only mobile and type are added here, with no deviceId. For example, mobile "m1" with
     * SEND_TYPE_LOGIN gives the encrypted form of {mobile=m1, type=2}.
     */
    fun getCodeParams(mobile:String?,type:String?):HashMap<String,Any>{
        val hashMap= HashMap<String,Any>(3)
        hashMap["mobile"] = mobile?:""
        hashMap["type"] = type?:""
        val params = ParamsUtils.encryptParams(hashMap).trim().replace(Regex("\n"),"")
        val hashMap2= HashMap<String,Any>(2)
        hashMap2["params"] = params
        return hashMap2
    }

    /**
     * 密码登录
     */
    fun loginByPwd(fields:HashMap<String,Any>,pwd:String){
        // The encrypted fields cannot be read back, so pwd is passed separately and reaches
        // onLoginSuccess alongside the LoginBean.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).loginByPwd(fields),
            object :BaseObserver<LoginBean>(this@LoginPresenter.context,true,true){

                override fun onSuccess(data: LoginBean) {
                    view?.let {
                        it.onLoginSuccess(data,pwd)
                    }
                }

                override fun onError(e: ResponseException) {
                    view?.let {
                        it.onLoginFail(e.code)
                    }
                }

            })
    }
    /**
     * 短信登录
     */
    fun loginBySms(fields:HashMap<String,Any>){
        // Unlike loginByPwd, success calls the one-argument onLoginSuccess, so no password reaches
        // the view.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).loginBySms(fields),
            object :BaseObserver<LoginBean>(this@LoginPresenter.context,true,true){
                override fun onSuccess(data: LoginBean) {
                    view?.let {
                        it.onLoginSuccess(data)
                    }
                }

                override fun onError(e: ResponseException) {
                    view?.let {
                        it.onLoginFail(e.code)
                    }
                }
            })

    }
    /**
     * 发送验证码
     */
    fun sendSms(fields:HashMap<String,Any>){
        // A failed send gives the view no code or message, only the onSendSmsFail signal.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).sendSms(fields),
            object :BaseObserver<Any>(this@LoginPresenter.context,false,true){
                override fun onSuccess(data: Any) {
                    view?.let {
                        it.onSendSmsSuccess(data)
                    }
                }
                override fun onError(e: ResponseException) {
                    view?.let {
                        it.onSendSmsFail()
                    }
                }

            })
    }
}
