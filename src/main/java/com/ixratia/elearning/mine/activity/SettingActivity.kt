/*
 * Runs the settings screen. It shows the cache size and app version, and lets the user clear
 * caches, check for an update, switch push notices, bind or unbind WeChat, log out, or cancel the
 * account. Taps are forwarded to a LoginOutPresenter that is built with this activity as its view,
 * and results return through the LoginOutView overrides below. WeChat results from UMShareAPI all
 * reach one shared authListener. The clickType field decides whether a completed authorization is
 * handled as a bind or as the last step of an unbind, so it must be set before each UMShareAPI
 * request.
 */
package com.ixratia.elearning.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSON
import com.ixratia.elearning.MyApp
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.base.view.dialog.ToastDialog
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloadController
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.network.okgo.utils.JsonParser
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.BaseDialog
import com.ixratia.elearning.dialog.MessageDialog
import com.ixratia.elearning.event.LoginStateEvent
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.main.activity.LoginActivity
import com.ixratia.elearning.main.bean.VersionBean
import com.ixratia.elearning.model.mine.LoginOutView
import com.ixratia.elearning.presenters.mine.LoginOutPresenter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.common.Constants
import com.hty.common_lib.common.LoginBean
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.GlideCacheUtil
import com.hty.common_lib.utils.LogUtil
import com.hty.common_lib.utils.SPUtil
import com.orhanobut.hawk.Hawk
import com.tencent.smtt.sdk.WebStorage
import com.umeng.message.IUmengCallback
import com.umeng.message.PushAgent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

import kotlinx.android.synthetic.main.activity_setting.*

import listener.OnBtnClickListener
import listener.OnInitUiListener

import model.UiConfig
import model.UpdateConfig

import org.greenrobot.eventbus.EventBus

import update.UpdateAppUtils

class SettingActivity : BaseMvpActivity<LoginOutPresenter>(), LoginOutView {

    private val TAG = SettingActivity::class.java.simpleName

    /**
     * Which WeChat flow the next authListener completion belongs to: 1 is set just before the bind
     * authorization request, and 2 is set after the server confirms an unbind. Any other value,
     * including the initial 0, makes umApiAuthComplete do nothing.
     */
    private var clickType = 0
    /**
     * Cleared in init when the stored push preference is off. Setting the switch to unchecked
     * there fires its change listener, which is already attached, and this flag keeps that call
     * from showing a "push closed" toast as the screen opens.
     */
    private var isShowToast = true

    /**
     * 清除缓存
     */
    fun clearRunningCache() {
        // The try only guards creating and starting the thread; exceptions thrown inside the
        // Runnable are not caught here.
        try {
            // Glide's disk cache must be cleared off the main thread, so the clearing runs on a
            // new thread and only the follow-up steps return to the UI thread.
            val thread = Thread(Runnable {
                Glide.get(context).clearDiskCache()
                //清理WebView
                WebStorage.getInstance().deleteAllData()
                //清理本地缓存
                GlideCacheUtil.getInstance().clearAllCache(context)
                // The Hawk resets and the label update run only after all three clearing calls
                // finish, and they run on the UI thread because tvCacheSize is a view.
                runOnUiThread {

                    //重置点播配置与权限记录
                    Hawk.put("polyv_vod_config_secret_key", "")
                    Hawk.put("polyv_vod_config_write_token", "")
                    Hawk.put("polyv_vod_config_read_token", "")
                    Hawk.put("permission_audio", 0)
                    Hawk.put("permission_camera", 0)
                    Hawk.put("permission_write_external", 0)

                    // "0M" matches the zero-size pattern checked in the rlClearCache click, so
                    // later taps skip clearing until the screen is opened again.
                    tvCacheSize.text = "0M"
                    showToast(getString(R.string.mine_str_clear_success))
                }
            })
            thread.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initListener() {
        rlHelp.setSingleClickListener(time = 600L) {
            val bundle = Bundle()
            bundle.putInt("into_type", 3)
            startActivity(X5WebActivity::class.java, bundle)
        }
        rlUpdate.setSingleClickListener(time = 600L) { presenter.getVisionCode() }
        rlClearCache.setSingleClickListener(time = 600L) {
            // The pattern means the cached size is zero: "0M", "0.00MB" and "0KB" match, so
            // nothing is cleared. "0.5M" does not match, because "\D*" cannot consume ".5", so the
            // cache is cleared.
            if (!tvCacheSize.text.toString().matches(Regex("0(\\.0+)?\\D*"))) {
                clearRunningCache()
            }
        }

        btnLogout.setSingleClickListener(time = 600L) {
            MessageDialog.Builder(this)
                    .setTitle(getString(R.string.mine_str_my_exit))
                    .setConfirm(getString(R.string.common_str_confirm))
                    .setCancel(getString(R.string.common_str_cancel))
                    .setWidth(if (BaseUtil.isPad(context)) DisplayUtil.dip2px(300f) else (DisplayUtil.getScreenWidth(context) * 0.8).toInt())
                    .setListener(object : MessageDialog.OnListener {

                        override fun onConfirm(dialog: BaseDialog) {
                            // Type 0 asks for a plain logout; the account-cancel dialog sends 1,
                            // and onLoginOutSuccess treats type 1 as a cancellation.
                            presenter?.logout(0)
                        }

                        override fun onCancel(dialog: BaseDialog) {

                        }
                    }).show()
        }

        // Fires for changes made in code as well as taps, including the one in init when the
        // stored preference is off.
        swPushNotice.setOnCheckedChangeListener { buttonView, isChecked ->
            val pushAgent = PushAgent.getInstance(this@SettingActivity)
            if (isChecked) {
                pushAgent.enable(object : IUmengCallback {
                    override fun onSuccess() {
                        // The preference is stored only when Umeng reports success; a failure is
                        // only logged and the stored value stays as it was.
                        Hawk.put("show_push_notice", true)
                        // Toasts go through runOnUiThread so they run on the main thread whichever
                        // thread the callback comes on.
                        runOnUiThread {
                            showToast("已开启推送")
                        }
                    }

                    override fun onFailure(s: String, s1: String) {
                        LogUtil.e("Push", "开启失败")
                    }
                })
            }


            if (!isChecked) {
                pushAgent.disable(object : IUmengCallback {
                    override fun onSuccess() {
                        Hawk.put("show_push_notice", false)
                        runOnUiThread {
                            if (isShowToast) {
                                showToast("已关闭推送")
                            }
                        }
                    }

                    override fun onFailure(s: String, s1: String) {
                        LogUtil.e("Push", "关闭失败")
                    }
                })
            }
        }

        rlWxAuth.setSingleClickListener(time = 600L) {

            // A missing or empty wxUid means no WeChat account is bound, so a tap starts binding;
            // otherwise it offers to unbind.
            val wxUid = UserInfoInstance.instance.userInfo?.member?.wxUid
            val empty: Boolean = StringUtil.isEmpty(wxUid)

            if (empty) {

                val install = UMShareAPI.get(this@SettingActivity)
                        .isInstall(this@SettingActivity, SHARE_MEDIA.WEIXIN)
                if (install) {
                    // Must be set before getPlatformInfo so that authListener's onComplete is
                    // routed to the bind branch.
                    clickType = 1
                    UMShareAPI.get(this@SettingActivity)
                            .getPlatformInfo(this@SettingActivity, SHARE_MEDIA.WEIXIN, authListener)
                }
                if (!install) {
                    showToast(getString(R.string.mine_str_install_wx))
                }
                return@setSingleClickListener
            }

            if (!empty) {

                MessageDialog.Builder(this)
                        .setTitle(getString(R.string.mine_str_confirm_unbind))
                        .setMessage(getString(R.string.mine_str_wx_unbind_content))
                        .setConfirm(getString(R.string.common_str_confirm))
                        .setCancel(getString(R.string.common_str_cancel))
                        .setWidth(if (BaseUtil.isPad(context)) DisplayUtil.dip2px(300f) else (DisplayUtil.getScreenWidth(context) * 0.8).toInt())
                        .setListener(object : MessageDialog.OnListener {

                            override fun onConfirm(dialog: BaseDialog) {
                                // wxUid is read again when the user confirms; if it has become
                                // null by then, no unbind request is sent.
                                UserInfoInstance.instance.userInfo?.member?.wxUid?.let { wxUid ->
                                    presenter?.let { present ->
                                        present.unBundleWeiXin(present.getParams(wxUid))
                                    }
                                }

                            }

                            override fun onCancel(dialog: BaseDialog) {
                            }
                        }).show()

                return@setSingleClickListener
            }

        }

        rlCancelAccount.setSingleClickListener(time = 600L) {
            MessageDialog.Builder(this)
                    .setTitle(getString(R.string.mine_str_cancel_account))
                    .setMessage(getString(R.string.mine_str_cancel_account_content))
                    .setConfirm(getString(R.string.common_str_confirm))
                    .setCancel(getString(R.string.common_str_cancel))
                    .setWidth(if (BaseUtil.isPad(context)) DisplayUtil.dip2px(300f) else (DisplayUtil.getScreenWidth(context) * 0.8).toInt())
                    .setListener(object : MessageDialog.OnListener {

                        override fun onConfirm(dialog: BaseDialog) {
                            // Type 1 marks account cancellation; onLoginOutSuccess then also wipes
                            // the saved phone and password.
                            presenter?.logout(1)
                        }

                        override fun onCancel(dialog: BaseDialog) {

                        }
                    }).show()
        }
    }

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setStatusBarPadding(0, 0, 0)
        val shareConfig = UMShareConfig()
        // Configured here, before any getPlatformInfo call from the rlWxAuth click.
        shareConfig.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(this).setShareConfig(shareConfig)
        // Shows the size that the zero-size check in the rlClearCache click later reads back from
        // this label.
        tvCacheSize.text = GlideCacheUtil.getInstance()
                .getCacheSize(context)
        tvVersion.text = "V${BaseUtil.getLocalVersionName(context)}"
        // Listeners are attached before the saved switch state is restored, which is why
        // isShowToast must be cleared below.
        initListener()
        // Defaults to true, so a user who never changed the switch is treated as having push
        // notices on.
        if (Hawk.get("show_push_notice", true) != true) {
            isShowToast = false
            swPushNotice?.isChecked = false
        }

        // Only logged-in users see the WeChat, logout and cancel-account rows; guests see only
        // help, update and cache.
        val isLogin = UserManager.isLogin()
        if (isLogin) {
            //显示
            lineAuth.visibility = View.VISIBLE
            rlWxAuth.visibility = View.VISIBLE
            btnLogout.visibility = View.VISIBLE
            lineUnAccount.visibility = View.VISIBLE
            rlCancelAccount.visibility = View.VISIBLE

            val wxUid: String? = UserInfoInstance.instance.userInfo?.member?.wxUid
            val notEmpty: Boolean = StringUtil.isNotEmpty(wxUid)

            // Bound accounts show the WeChat nickname in grey; unbound accounts show the unbound
            // text in red.
            if (notEmpty) {
                tvAuthState.text = UserInfoInstance.instance.userInfo?.member?.wxNickName
                tvAuthState.setTextColor(ContextCompat.getColor(context, R.color.color_9DA1A7))
            }
            if (!notEmpty) {
                tvAuthState.text = getString(R.string.mine_str_unbind)
                tvAuthState.setTextColor(ContextCompat.getColor(context, R.color.color_FF2B3C))
            }

        }
        if (!isLogin) {
            //隐藏
            lineAuth.visibility = View.GONE
            rlWxAuth.visibility = View.GONE
            btnLogout.visibility = View.GONE
            lineUnAccount.visibility = View.GONE
            rlCancelAccount.visibility = View.GONE
        }

    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_setting
    }

    override fun initPresenter(): LoginOutPresenter {
        return LoginOutPresenter(context, this)
    }

    override fun loadData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding the result lets UMShareAPI finish WeChat authorization and call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onVersionSuccess(data: VersionBean?) {
        // Compares the server's versionCode with the installed one: server 12 against local 11
        // opens the update dialog, while an equal or lower code shows the "already latest" toast.
        if (data?.versionCode!! > BaseUtil.getAppVersionCode(
                        context
                )
        ) {
            UpdateAppUtils.getInstance()
                    .apkUrl(data?.apkUrl.toString())//下载地址
                    .updateTitle(data?.updateTitle.toString())
                    .updateContent(data?.updateContent.toString())
                    .updateConfig(UpdateConfig().apply {
                        setNotifyImgRes(R.mipmap.ic_launcher)
                        isNeedCheckMd5 = true
                        // When the server marks the version as mandatory, the update is forced.
                        isForce = data.isMandatory //是否强制更新
                        isCheckWifi = true
                        downloadBy = 257
                        isShowNotification = true
                        apkSavePath = Constants.DOWNLOAD.downloadPath
                        apkSaveName = "zzyk_release"
                    }) //全局配置
                    .uiConfig(UiConfig("CUSTOM", R.layout.view_update_dialog_custom)) //全局配置
                    //初始化UI监听
                    .setOnInitUiListener(object : OnInitUiListener {
                        // Fills the title and "V"-prefixed version name into the custom layout
                        // given in UiConfig, so versionName 2.3.0 shows as "V2.3.0".
                        override fun onInitUpdateUi(view: View?, updateConfig: UpdateConfig, uiConfig: UiConfig) {
                            //更新提示
                            val tvUpdateTitle: TextView? = view?.findViewById(R.id.tv_update_title)
                            tvUpdateTitle?.text = data?.updateTitle.toString()
                            //版本号
                            val tvVersionName: TextView? = view?.findViewById(R.id.tv_version_name)
                            tvVersionName?.text = "V${data?.versionName}"
                        }
                    })
                    .setCancelBtnClickListener(object : OnBtnClickListener {
                        override fun onClick(): Boolean {
                            return false
                        }
                    })
                    .update()
        } else {
            showToast(getString(R.string.mine_str_current_new_version))
        }

    }

    /**
     * Serves both getPlatformInfo for binding and deleteOauth for unbinding. Only onComplete acts;
     * cancel and error just log and leave clickType unchanged.
     */
    private var authListener: UMAuthListener = object : UMAuthListener {
        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            LogUtil.v("onCancel", "取消了")
        }

        override fun onComplete(
                platform: SHARE_MEDIA, action: Int,
                data: Map<String?, String?>?
        ) {
            LogUtil.v("onComplete", "成功了")
            umApiAuthComplete(data)
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            LogUtil.v("onError", "失败")
        }

        override fun onStart(platform: SHARE_MEDIA) {}
    }

    /**
     * Branches on clickType, which the caller set before the UMShareAPI request that produced this
     * completion.
     */
    private fun umApiAuthComplete(data: Map<String?, String?>?) {
        when (clickType) {
            1 -> {
                try {
                    // The auth map is turned into JSON and parsed again with fastjson to read its
                    // fields. Any failure is printed, and then no bind request is sent.
                    val jsonObject = JSON.parseObject(JsonParser.bean2Json(data))
                    val uid = jsonObject.getString("uid")
                    val gender = jsonObject.getString("gender")
                    val openid = jsonObject.getString("openid")
                    val name = jsonObject.getString("name")
                    val iconurl = jsonObject.getString("iconurl")
                    // The bind request combines the saved phone number with the WeChat uid, name,
                    // openid, avatar URL and gender.
                    presenter?.bindWeiXin(
                            presenter?.getParams(
                                    UserManager.getPhone(),
                                    uid,
                                    name,
                                    openid,
                                    iconurl,
                                    gender
                            )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                // Reached after the server unbinds and the local WeChat authorization is removed.
                // Unbinding signs the user out: local data is cleared and the login screen opens
                // from the bottom.
                MyApp.clearSPData()
                Hawk.delete("wx_auth_return_click")
                showToast(getString(R.string.mine_str_wx_unbind))
                finish()
                startActivity(LoginActivity::class.java)
                overridePendingTransition(
                        R.anim.activity_bottom_in,
                        R.anim.activity_silent
                )
            }
        }
    }

    //绑定回调
    override fun onBindSuccess(data: LoginBean?) {
        //绑定成功
        LogUtil.e(TAG, "Wechat binding succeeded")

        // The nickname of the bind response (the cached user info is updated below).
        tvAuthState.text = data?.member?.wxNickName
        // Grey is the same colour init uses for a bound account.
        tvAuthState.setTextColor(ContextCompat.getColor(context, R.color.color_9DA1A7))

        DownloadController.init()
        // The response is treated as a fresh login: ids and token, phone, login flag and the
        // serialized LoginBean are stored. The in-memory user info is then refreshed so that later
        // wxUid checks see the account as bound.
        UserManager.login(data?.memberId, data?.token)
        val mobile = data?.member?.mobile
        UserManager.savePhone(mobile)
        SPUtil.put("isLogin", true)
        SPUtil.put("loginData", Gson().toJson(data))
        UserInfoInstance.instance.updateUserInfo(data)

        ToastDialog.Builder(this)
                .setType(ToastDialog.Type.FINISH)
                .setMessage(getString(R.string.mine_str_bind_success))
                .show()
    }

    override fun onBindFail(code: String?) {
        // Only the code is logged; the label keeps showing the unbound state.
        LogUtil.e(TAG, code.toString())
    }

    //退出登录
    override fun onLoginOutSuccess(data: Any, type: Int) {
        // Clears the stored session and posts LoginStateEvent(0) so other subscribers can react to
        // the logout.
        MyApp.clearSPData()
        EventBus.getDefault().post(LoginStateEvent(0))
        if (type == 1) {
            // For account cancellation the remembered phone and password are wiped as well.
            UserManager.savePhone("")
            UserManager.savePwd("")
            showToast(getString(R.string.common_str_cancel_account_success))
        } else {
            showToast(getString(R.string.common_str_login_out))
        }
        finish()
    }

    override fun onLoginOutFail() {
        // A failed server logout still clears local data and shows the logged-out toast, so the
        // user is signed out on this device either way.
        MyApp.clearSPData()
        showToast(getString(R.string.common_str_login_out))
        finish()
    }


    override fun onUnBindSuccess(data: Any) {
        // Set before deleteOauth so its completion goes to the sign-out branch; if removal is
        // cancelled or fails, the listener only logs and the screen stays open.
        clickType = 2
        UMShareAPI.get(this).deleteOauth(
                this,
                SHARE_MEDIA.WEIXIN,
                authListener
        )

    }

    override fun onUnBindFail() {
        LogUtil.v("Failed to unbind wechat. Procedure")
        // clickType is left unchanged, and the user info still holds the wxUid, so the row keeps
        // offering to unbind.
        ToastDialog.Builder(this)
                .setType(ToastDialog.Type.WARN)
                .setMessage(getString(R.string.mine_str_unbind_fail))
                .show()
    }

}
