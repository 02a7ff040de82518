/*
 * Fetches data for the main screen: version info, the home float ad, an ad-click report and the
 * current user's profile. Each request passes this presenter and an anonymous BaseObserver to
 * RequestManager.execute. On success the observer forwards the result to MainView only when view
 * is non-null, and every onError body in this file is empty. getParams builds a map holding one
 * "params" string made from an id and a status. getUserInfo merges the server profile into the
 * LoginBean held by UserInfoInstance and posts RefreshUserInfoEvent codes for the fields it
 * changes.
 */
package com.ixratia.elearning.presenters.main

import android.content.Context

import com.ixratia.elearning.api.MyServer
import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.event.RefreshUserInfoEvent
import com.ixratia.elearning.main.bean.HomePictureBean
import com.ixratia.elearning.main.bean.VersionBean
import com.ixratia.elearning.mine.bean.UserInfoBean
import com.ixratia.elearning.model.main.MainView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import com.hty.common_lib.common.LoginBean
import com.hty.common_lib.common.UserInfoInstance

import org.greenrobot.eventbus.EventBus

class MainPresenter(context: Context?, view: MainView?) : BasePresenter<MainView?>(context, view) {
    fun getVisionCode() {
        // Requests version info from MyServer; the result, which may be null, goes to
        // view.onVersionSuccess.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(MyServer::class.java).getVisionCode(),
                object : BaseObserver<VersionBean?>(context,false,false){
                    override fun onSuccess(data: VersionBean?) {
                        if (view != null){
                            view!!.onVersionSuccess(data)
                        }
                    }

                    // A failed version request produces no callback, so the view gets no signal on
                    // error.
                    override fun onError(e: ResponseException) {

                    }

                })
    }

    /**
     * 首页广告
     */
    val floatAd: Unit
        get() {
            // Reading floatAd starts the home ad request on every access; the property's own value
            // is only Unit.
            RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).homeAd(), object : BaseObserver<HomePictureBean?>(context, false, false) {
                override fun onSuccess(data: HomePictureBean?) {
                    if (view != null) view!!.onFloatAdSuccess(data)
                }

                override fun onError(e: ResponseException) {}
            })
        }

    //点击广告
    fun clickFloatAd(map: HashMap<String, Any>?) {
        // Sends the caller's map to clickAd unchanged; the response body is not used and errors
        // are dropped.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).clickAd(map), object : BaseObserver<Any>(context, false, false) {
            override fun onSuccess(data: Any) {}
            override fun onError(e: ResponseException) {}
        })
    }

    /**
     * Example: getParams(null, 2) puts id "" and status 2 into the map, so a null id never reaches
     * encryptParams.
     */
    fun getParams(id: String?, status: Int): HashMap<String, Any>? {
        val params: HashMap<String, Any> = HashMap(3)
        params["id"] = if (id == null) "" else id
        params["status"] = status
        // The string from ParamsUtils.encryptParams is trimmed and then has every newline removed,
        // e.g. "ab\ncd\n" becomes "abcd", so the value is a single line.
        var pa = ParamsUtils.encryptParams(params).trim()
        pa = pa.replace("\n".toRegex(), "")
        val map: HashMap<String, Any> = HashMap(2)
        // The returned map carries only this key; the plain id and status are not sent beside it.
        map["params"] = pa
        return map
    }

    /**
     * 重新请求用户信息
     */
    fun getUserInfo() {
        // Refreshes the cached profile from MyServer. If UserInfoInstance holds no LoginBean,
        // nothing is updated and no event is posted.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(MyServer::class.java).getUserInfo(), object : BaseObserver<UserInfoBean?>(context, false, false) {
            override fun onSuccess(data: UserInfoBean?) {
                // The cached LoginBean is changed in place, so later readers of UserInfoInstance
                // see the merged values.
                val userInfoBean: LoginBean? = UserInfoInstance.instance.getUserInfo()
                // Course ids are replaced only when the new list is non-empty and
                // StringUtil.equalList reports a difference. The base-info flag takes the server
                // value when it differs, or 0 when data is null.
                if (userInfoBean != null) {
                    //昵称
                    if (StringUtil.isNotEmpty(data?.nickName) && !StringUtil.equals(userInfoBean.getMember()?.nickName, data?.nickName)) {
                        if (userInfoBean.getMember() != null) userInfoBean.getMember()!!.nickName = data?.nickName
                        EventBus.getDefault().post(RefreshUserInfoEvent(1))
                    }
                    //姓名
                    if (StringUtil.isNotEmpty(data?.realName) && !StringUtil.equals(userInfoBean.getMember()?.realName, data?.realName)) {
                        if (userInfoBean.getMember() != null) userInfoBean.getMember()!!.realName = data?.realName
                        EventBus.getDefault().post(RefreshUserInfoEvent(2))
                    }
                    //电话号码
                    if (StringUtil.isNotEmpty(data?.mobile) && !StringUtil.equals(userInfoBean.getMember()?.mobile, data?.mobile)) {
                        if (userInfoBean.getMember() != null) userInfoBean.getMember()!!.mobile = data?.mobile
                        EventBus.getDefault().post(RefreshUserInfoEvent(3))
                    }
                    //头像
                    if (StringUtil.isNotEmpty(data?.avatar) && !StringUtil.equals(userInfoBean.getMember()?.avatar, data?.avatar)) {
                        if (userInfoBean.getMember() != null) userInfoBean.getMember() !!.avatar = data?.avatar
                        EventBus.getDefault().post(RefreshUserInfoEvent(4))
                    }
                    //微信uid
                    if (StringUtil.isNotEmpty(data?.wxUid) && !StringUtil.equals(userInfoBean.getMember()?.wxUid, data?.wxUid)) {
                        // The WeChat uid, openid and nickname follow the same copy rule but post
                        // no event.
                        if (userInfoBean.getMember() != null) userInfoBean.getMember()!!.wxUid = data?.wxUid
                    }
                    //微信openid
                    if (StringUtil.isNotEmpty(data?.openId) && !StringUtil.equals(userInfoBean.getMember()?.openId, data?.openId)) {
                        if (userInfoBean.getMember() != null) userInfoBean.getMember()!!.openId = data?.openId
                    }
                    //微信昵称
                    if (StringUtil.isNotEmpty(data?.wxNickName) && !StringUtil.equals(userInfoBean.getMember()?.wxNickName, data?.wxNickName)) {
                        if (userInfoBean.getMember() != null) userInfoBean.getMember()!!.wxNickName = data?.wxNickName
                    }
                    //关注课程id
                    if (!(data?.getCourseIds()).isNullOrEmpty() && !StringUtil.equalList(userInfoBean.getCourseIds(), data?.getCourseIds())
                    ) userInfoBean.setCourseIds(if (data == null) null else data.getCourseIds())

                    //是否填写报名基本信息
                    if (data == null || data.getIsBaseExist() != userInfoBean.getIsBaseExist()) userInfoBean.setIsBaseExist(if (data == null) 0 else data.getIsBaseExist())
                }
            }

            // On error the cached profile stays as it was.
            override fun onError(e: ResponseException) {}
        })
    }
}
