/*
 * Signs in with a WeiXin user id: getParams wraps wxUid, encoded by ParamsUtils.encryptParams,
 * under the single key "params", and loginByWeiXin posts that map to MyServer.loginByWeiXin. A
 * LoginBean result goes to onWXLoginSuccess; a failure hands the error code plus the caller's
 * jsonString to onWXLoginFail.
 */
package com.ixratia.elearning.presenters.mine

import android.content.Context

import com.ixratia.elearning.api.MyServer
import com.ixratia.elearning.model.mine.WXLoginView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import com.hty.common_lib.common.LoginBean

class WXLoginPresenter(context: Context, view: WXLoginView?) : BasePresenter<WXLoginView>(context, view) {


    /**
     * 微信登录
     */
    fun loginByWeiXin(fields: HashMap<String, Any>, jsonString: String) {
        // jsonString is not part of the request; it is kept only so the failure callback can
        // return it together with e.code.
        RequestManager.getInstance()
                .execute(this,
                        RetrofitManager.getInstance().getServiceApi(MyServer::class.java)
                                .loginByWeiXin(fields),
                        object : BaseObserver<LoginBean>(context, true, false) {

                            override fun onError(e: ResponseException) {
                                view?.onWXLoginFail(e.code, jsonString)
                            }

                            override fun onSuccess(data: LoginBean) {
                                view?.onWXLoginSuccess(data)
                            }

                        })
    }

    fun getParams(wxUid:String): HashMap<String,Any> {
        val map = HashMap<String,Any>(2)
        // wxUid is non-null here, so unlike the other helpers no empty-string fallback is applied.
        map["wxUid"] = wxUid
        // Trimming and removing every line feed leaves the encoded value on one line.
        val param = ParamsUtils.encryptParams(map).trim().replace("\n".toRegex(),"")
        val params = HashMap<String,Any>(2)
        params["params"] = param
        return params
    }

}
