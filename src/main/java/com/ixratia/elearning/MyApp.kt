/*
 * Application subclass that, at start-up, initialises the network layer with the API base URL from
 * resources and adds HostInterceptor to OkGo's OkHttp client. It also turns incoming push
 * notifications into sticky EventBus events. clearSPData resets all stored and cached login state.
 */
package com.ixratia.elearning

import android.content.Context
import com.hty.common_lib.App
import com.hty.common_lib.base.net.HostInterceptor
import com.hty.common_lib.common.NotificationBean
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.SPUtil
import com.ixratia.elearning.cc.network.manage.NetworkManage
import com.ixratia.elearning.cc.user.UserManager
import com.lzy.okgo.OkGo
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage
import org.greenrobot.eventbus.EventBus

class MyApp : App() {

    override fun onCreate() {
        super.onCreate()
        NetworkManage.getInstance().init(this)
        NetworkManage.getInstance().setBaseUrl(getString(R.string.api_base_url))
        // newBuilder() starts from the current client's settings, so only the interceptor is added
        // before the rebuilt client replaces OkGo's.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().okHttpClient.newBuilder().addInterceptor(HostInterceptor()).build())
        // A push notice is shown by the main screen, in its dialog (MainActivity.onNoticeEvent).
        PushAgent.getInstance(this).setMessageHandler(object : UmengMessageHandler() {
            override fun dealWithNotificationMessage(context: Context, msg: UMessage) {
                // Sticky posting keeps the latest notice until a subscriber registers, so a screen
                // created later still receives it.
                EventBus.getDefault().postSticky(NotificationBean(msg.title, msg.text))
            }
        })
    }

    companion object {
        /**
         * 清除登录信息（登录过期、退出登录、解绑微信后）
         */
        @JvmStatic
        fun clearSPData() {
            // Both the saved preferences and the in-memory user info are reset, so later reads
            // from either one see a logged-out state.
            UserManager.logout()
            SPUtil.put("isLogin", false)
            SPUtil.put("loginData", "")
            UserInfoInstance.instance.updateUserInfo(null)
        }
    }
}
