/*
 * Sets a user's password: getParams packs the mobile and password into a map whose only key,
 * "params", holds the string from ParamsUtils.encryptParams, and setPassword sends such a map
 * through RequestManager to ServiceApi.setPassword, reporting the outcome to onSetPwdSuccess or
 * onSetPwdFail.
 */
package com.ixratia.elearning.presenters.mine

import android.content.Context

import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.model.mine.SetPwdView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

/**
 * 设置密码的p
 */
class SetPwdPresenter(context: Context, view: SetPwdView?) : BasePresenter<SetPwdView>(context, view) {

    /**
     * 设置密码
     */
    fun setPassword(fields: HashMap<String, Any> ) {
        // The fields map goes to the service unchanged; when view is null, neither callback
        // reaches anything.
        RequestManager.getInstance()
                .execute(this,
                        RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java)
                                .setPassword(fields),
                        object : BaseObserver<Any>(context, true, true) {
                            override fun onError(e: ResponseException) {
                                view?.onSetPwdFail()
                            }

                            override fun onSuccess(data: Any) {
                                view?.onSetPwdSuccess(data)
                            }

                        })
    }

    /**
     * 设置密码
     */
    fun getParams(mobile: String?, password: String?): HashMap<String,Any> {
        val map = HashMap<String,Any>(3)
        // Null mobile or password become empty strings, so both keys are always present before
        // encoding.
        map["mobile"] = mobile?:""
        map["password"] = password?:""
        // Surrounding whitespace is trimmed and every line feed removed, so the value sent is a
        // single line.
        val param = ParamsUtils.encryptParams(map).trim().replace("\n".toRegex(),"")
        val params = HashMap<String,Any>(2)
        params["params"] = param
        return params
    }
}
