/*
 * Binds a WeChat account to the account that has just logged in. init reads the LoginBean passed
 * as "loginData". When WeChat is installed, a tap asks UMShareAPI for the user's WeChat profile;
 * onComplete turns that profile into JSON and sends its fields, with the account's mobile, to the
 * presenter's bind request. The account token is saved before that request and emptied again on
 * failure. On success the full login state is stored, a LoginStateEvent is posted, and both this
 * screen and the login screen close.
 */
package com.ixratia.elearning.mine.activity

import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.common.LoginBean
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.SPUtil
import com.hty.common_lib.utils.ToastUtil
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloadController
import com.ixratia.elearning.cc.network.okgo.utils.JsonParser
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.event.LoginStateEvent
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.main.activity.LoginActivity
import com.ixratia.elearning.main.bean.VersionBean
import com.ixratia.elearning.model.mine.LoginOutView
import com.ixratia.elearning.presenters.mine.LoginOutPresenter
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus

/**
 * 登录后绑定微信：账号未绑定微信时，授权微信并绑定到该账号
 */
class WxAuthActivity : BaseMvpActivity<LoginOutPresenter>(), LoginOutView {

    /**
     * Stays null when the extra is missing; the token and mobile passed on are then null too.
     */
    private var loginData: LoginBean? = null

    override fun initLayoutResID(): Int = R.layout.activity_wx_auth

    override fun initPresenter(): LoginOutPresenter = LoginOutPresenter(context, this)

    override fun loadData() {}

    override fun init() {
        setStatus()
        setBackClick()
        setTitleTxt(getString(R.string.mine_str_bind_wx))
        loginData = intent.extras?.getSerializable("loginData") as LoginBean?
        findViewById<TextView>(R.id.tvWxAuth).setSingleClickListener {
            // Without WeChat installed only a hint toast appears and no authorization starts.
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener)
            } else {
                showToast(getString(R.string.mine_str_install_wx))
            }
        }
    }

    /**
     * Only onComplete and onError act; a cancelled authorization does nothing, so the button can
     * simply be tapped again.
     */
    private val authListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {}

        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String?, String?>?) {
            // The profile map is written to JSON and parsed back so its values can be read with
            // getString; a key missing from the map reads as null.
            val json = JSON.parseObject(JsonParser.bean2Json(data))
            // 绑定请求需要该账号的token
            UserManager.saveToken(loginData?.token)
            // presenter is nullable here, and when it is null no bind request is made.
            presenter?.bindWeiXin(presenter?.getParams(loginData?.member?.mobile, json.getString("uid"),
                    json.getString("name"), json.getString("openid"), json.getString("iconurl"), json.getString("gender")))
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            showToast(getString(R.string.mine_str_wx_auth_fail))
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {}
    }

    /**
     * Stores the member id and token, phone, check flag 0, an empty password, the isLogin flag,
     * the serialized LoginBean and the shared user info, and only then posts LoginStateEvent(1),
     * so subscribers see a complete login.
     */
    override fun onBindSuccess(data: LoginBean?) {
        DownloadController.init()
        UserManager.login(data?.memberId, data?.token)
        UserManager.savePhone(data?.member?.mobile)
        UserManager.saveCheck(0)
        UserManager.savePwd("")
        SPUtil.put("isLogin", true)
        SPUtil.put("loginData", Gson().toJson(data))
        UserInfoInstance.instance.updateUserInfo(data)
        ToastUtil.hintToastShort(context, getString(R.string.mine_str_login_success))
        EventBus.getDefault().post(LoginStateEvent(1))
        // When mLoginActivity is null, only this screen closes.
        LoginActivity.mLoginActivity?.finish()
        finish()
    }

    override fun onBindFail(code: String?) {
        // Empties the token saved in onComplete, so a failed bind leaves no token behind.
        UserManager.saveToken("")
    }

    /**
     * These logout, version and unbind callbacks do nothing on this screen.
     */
    override fun onLoginOutSuccess(data: Any, type: Int) {}

    override fun onLoginOutFail() {}

    override fun onVersionSuccess(data: VersionBean?) {}

    override fun onUnBindSuccess(data: Any) {}

    override fun onUnBindFail() {}
}
