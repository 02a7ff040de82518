/*
 * Runs account actions for a screen behind LoginOutView: logging out, fetching version data, and
 * binding or unbinding through bindWeiXin and unBundleWeiXin. The two getParams overloads build
 * the request body for the bind calls. Each puts its fields in a map, encrypts the map with
 * ParamsUtils, and stores the result under the single key "params". Each network method gets
 * MyServer from RetrofitManager and hands the call to RequestManager with this presenter and an
 * observer. The observer passes the outcome to the view only when a view is attached.
 */
package com.ixratia.elearning.presenters.mine

import android.content.Context

import com.ixratia.elearning.api.MyServer
import com.ixratia.elearning.main.bean.VersionBean
import com.ixratia.elearning.model.mine.LoginOutView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import com.hty.common_lib.common.LoginBean

class LoginOutPresenter(context: Context, view: LoginOutView?) :
    BasePresenter<LoginOutView>(context, view){

    /**
     * Wraps one wxUid in the encrypted envelope. The map is encrypted and trimmed, and every
     * newline is stripped so the value is a single line. For example, wxUid "u1" yields a map with
     * one key, "params", whose value is the encrypted text of {wxUid=u1}.
     */
    fun getParams(wxUid:String):HashMap<String,Any>{
        val hashMap = HashMap<String,Any>(2)
        hashMap["wxUid"] = wxUid
        val params = ParamsUtils.encryptParams(hashMap).trim().replace(Regex("\n"),"")
        val hashMap2= HashMap<String,Any>(2)
        hashMap2["params"] = params
        return hashMap2
    }

    /**
     * Each null argument is stored as an empty string, so the encrypted map always holds all six
     * keys. The capacity of 7 is only an initial size hint.
     */
    fun getParams(mobile:String?,wxUid:String?,nickName:String?,openId:String?,
                  avatar:String?,gender:String?):HashMap<String,Any>{
        val hashMap = HashMap<String,Any>(7)
        hashMap["mobile"] = mobile?:""
        hashMap["wxUid"] = wxUid?:""
        hashMap["nickName"] = nickName?:""
        hashMap["openId"] = openId?:""
        hashMap["avatar"] = avatar?:""
        hashMap["gender"] = gender?:""
        val params = ParamsUtils.encryptParams(hashMap).trim().replace(Regex("\n"),"")
        val hashMap2= HashMap<String,Any>(2)
        hashMap2["params"] = params
        return hashMap2
    }

    /**
     * type is not sent to the server; it only travels back to onLoginOutSuccess together with the
     * response data.
     */
    fun logout(type:Int) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(MyServer::class.java).logout(),
            object :BaseObserver<Any>(this@LoginOutPresenter.context,false,true){

                override fun onSuccess(data: Any) {
                    view?.let {
                        it.onLoginOutSuccess(data,type)
                    }
                }

                override fun onError(e: ResponseException) {
                    view?.let {
                        it.onLoginOutFail()
                    }
                }

            })
    }

    fun getVisionCode() {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(MyServer::class.java).getVisionCode(),
            object :BaseObserver<VersionBean>(this@LoginOutPresenter.context,true,false){

                override fun onSuccess(data: VersionBean?) {
                    view?.let {
                        it.onVersionSuccess(data)
                    }
                }

                override fun onError(e: ResponseException) {
                    // version check failures are ignored
                }

            })
    }

    /**
     * fields is passed to the API unchanged, so it should already be the encrypted envelope built
     * by getParams. On failure the error code is forwarded, and it is null when the exception
     * itself is null.
     */
    fun bindWeiXin(fields:HashMap<String,Any>?){
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(MyServer::class.java).bindWeiXin(fields),
            object :BaseObserver<LoginBean>(this@LoginOutPresenter.context,true,true){

                override fun onSuccess(data: LoginBean?) {
                    view?.let {
                        it.onBindSuccess(data)
                    }
                }

                override fun onError(e: ResponseException?) {
                    view?.let {
                        it.onBindFail(e?.code)
                    }
                }

            })

    }

    /**
     * Unlike bindWeiXin, a failed unbind reports no code or message to the view.
     */
    fun unBundleWeiXin(fields:HashMap<String,Any>?){
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(MyServer::class.java).unBundleWeiXin(fields),
            object :BaseObserver<Any>(this@LoginOutPresenter.context,true,true){

                override fun onError(e: ResponseException) {
                    view?.let {
                        it.onUnBindFail()
                    }
                }

                override fun onSuccess(data: Any) {
                    view?.let {
                        it.onUnBindSuccess(data)
                    }
                }

            })

    }

}
