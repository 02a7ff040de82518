/*
 * Links a WeChat login to a phone number. It reads the WeChat profile, passed as a JSON string in
 * the launching intent, and lets the user request an SMS code. It then submits the phone, the code
 * and the profile fields through BindPresenter. Results come back through the BindView callbacks:
 * a sent code starts a countdown that locks the code button, and a successful bind stores the
 * session, posts a login event and closes this screen and the login screen.
 */
package com.ixratia.elearning.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloadController
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.tools.CountingTimer
import com.ixratia.elearning.cc.tools.RxWidget
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.event.LoginStateEvent
import com.ixratia.elearning.ext.lastClickTime
import com.ixratia.elearning.main.activity.LoginActivity
import com.ixratia.elearning.model.mine.BindView
import com.ixratia.elearning.presenters.mine.BindPresenter
import com.easefun.polyv.thirdpart.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.common.LoginBean
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.LogUtil
import com.hty.common_lib.utils.SPUtil
import com.hty.common_lib.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_bind_phone.*
import org.greenrobot.eventbus.EventBus
import rx.functions.Action1

/**
 * description: 微信绑定手机号
 */
class BindWeiXinActivity : BaseMvpActivity<BindPresenter>(), BindView {
    /**
     * The profile fields start empty, are filled from the intent JSON in initData, and are sent
     * unchanged in the bind request.
     */
    private var wxUid = ""
    private var avatar = ""
    private var gender = ""
    private var openId = ""
    private var nickName = ""

    override fun initPresenter(): BindPresenter {
        return BindPresenter(context, this)
    }

    override fun initLayoutResID(): Int = R.layout.activity_bind_phone

    override fun loadData() {}

    private var intoType = 1

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setTitleTxt(getString(R.string.mine_str_bind_mobile))
        setStatusBarPadding(0, 0, 0)
        initData()
        initListener()
        listenerInput()
        initTimer()
    }

    private fun initData() {
        // Prefills the phone field with the stored phone, if there is one.
        if (StringUtil.isNotEmpty(UserManager.getPhone())) {
            quickPhoneNoEdt.setText(UserManager.getPhone())
        }
        // A missing extra or key makes a !! throw, which is caught here. Fields parsed before the
        // failure keep their values and the rest stay empty. For example, if "openid" is absent,
        // wxUid and gender are set but openId, nickName and avatar remain "".
        try {
            val intent = intent
            val bundle: Bundle? = intent.extras
            val data = bundle?.getString(WX_USER_DATA)

            intoType = bundle?.getInt("login_type") ?: 0
            val json = JSON.parseObject(data)
            wxUid = json?.getString("uid")!!
            gender = json?.getString("gender")!!
            openId = json?.getString("openid")!!
            nickName = json?.getString("name")!!
            avatar = json?.getString("iconurl")!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 控制倒计时
     */
    private val timer = CountingTimer(60 * 1000.toLong(), 1000.toLong())
    private val TAG = BindWeiXinActivity::class.java.simpleName
    /**
     * The timer is built for 60000 ms with a 1000 ms step. Each tick shows the remaining count and
     * disables the code button in its muted style. On finish, the label, enabled state and red
     * style come back. The null checks skip updates once the view is gone.
     */
    private fun initTimer() {
        timer.setCallback(object : CountingTimer.Callback {
            override fun onFinish() {
                if (quickGetVerifyCodeTv == null) return
                quickGetVerifyCodeTv.text = getString(R.string.mine_str_get_code)
                quickGetVerifyCodeTv.isEnabled = true
                quickGetVerifyCodeTv.setBackgroundResource(R.drawable.shape_mine_code_red_cir_border)
                quickGetVerifyCodeTv.setTextColor(ContextCompat.getColor(context, R.color.color_FF2B3C))
            }

            override fun onTick(remain: Int) {
                if (quickGetVerifyCodeTv == null) return
                // Shows the remaining value in parentheses, e.g. a remain of 59 displays "(59)".
                quickGetVerifyCodeTv.text = String.format("(%s)", remain)
                quickGetVerifyCodeTv.isEnabled = false
                quickGetVerifyCodeTv.setBackgroundResource(R.drawable.login_quick_verificationing)
                quickGetVerifyCodeTv.setTextColor(ContextCompat.getColor(context, R.color.color_60FF2B3C))
            }
        })
    }

    /**
     * The bind button's enabled state follows the Boolean that RxWidget reports for the phone and
     * code edit texts. The type strings are passed to the custom input views as they are.
     */
    private fun listenerInput() {
        quickPhoneNoEdt.setType("5")
        quickVerifyEdt.setType("4")
        val editTextList = mutableListOf<EditText>()
        editTextList.add(quickPhoneNoEdt.editText)
        editTextList.add(quickVerifyEdt.editText)
        RxWidget.ObserveEt(editTextList, Action1<Boolean> {
            btnQuickLogin.isEnabled = it as Boolean
        })
    }

    /**
     * Starting the countdown here means the code button stays locked until onFinish runs.
     */
    override fun onSendSmsSuccess(data: Any) {
        ToastUtils.showLong(getString(R.string.mine_str_get_code_success))
        //重置
        timer.start()
    }

    /**
     * A failure is only logged; the user sees no message.
     */
    override fun onBindFail(code: String?) {
        LogUtil.e(TAG, code.toString())
    }

    /**
     * Saves the session: the member id and token, the phone, check flag 0 and an empty password.
     * The whole response is stored as JSON under "loginData" with "isLogin" set to true. It then
     * posts the event and finishes the login screen, if one is referenced, and this one.
     */
    override fun onBindSuccess(response: LoginBean?) {
        LogUtil.e(TAG, "Wechat binding succeeded")
        DownloadController.init()
        UserManager.login(response?.memberId, response?.token)
        UserManager.savePhone(response?.member?.mobile)
        UserManager.saveCheck(0)
        UserManager.savePwd("")
        val gson = Gson()
        val gSonStr = gson.toJson(response)
        SPUtil.put("isLogin", true)
        SPUtil.put("loginData", gSonStr)
        UserInfoInstance.instance.updateUserInfo(response)
        ToastUtil.hintToastShort(context, getString(R.string.mine_str_login_success))
        EventBus.getDefault().post(LoginStateEvent(1))
        LoginActivity.mLoginActivity?.finish()
        finish()
    }

    /**
     * Cancelling stops tick and finish callbacks from arriving after the screen is destroyed.
     */
    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    /**
     * Both handlers drop taps that come within 600 ms of the last recorded tap on the same view,
     * unless the view is Checkable. For example, taps at 0 ms and 400 ms send one request, and a
     * tap at 700 ms sends another.
     */
    fun initListener() {
        quickGetVerifyCodeTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - view.lastClickTime > 600 || view is Checkable) {
                    view.lastClickTime = currentClickTime
                    val phone = quickPhoneNoEdt.phoneNum
                    if (StringUtil.isEmpty(phone)) {
                        showToast(getString(R.string.common_str_mobile_not_null))
                        return
                    }
                    // An empty phone stops here with a toast. Otherwise the code request is built
                    // with the fixed value "6".
                    presenter?.sendSms(presenter?.getCodeParams(phone, "6"))
                }
            }
        })

        btnQuickLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - view.lastClickTime > 600 || view is Checkable) {
                    view.lastClickTime = currentClickTime
                    val phone = quickPhoneNoEdt.phoneNum
                    val code = quickVerifyEdt.text
                    // The phone and code are sent with no local check; the button is only usable
                    // once listenerInput has enabled it.
                    presenter?.bindWeiXin(presenter?.getParams(phone, code, wxUid, nickName, openId, avatar, gender))
                }
            }
        })
    }

    companion object {
        /**
         * The extras key under which the caller passes the WeChat profile JSON.
         */
        const val WX_USER_DATA = "wx_user_data_json"
    }
}
