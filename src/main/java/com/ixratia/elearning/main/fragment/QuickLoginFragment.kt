/*
 * Drives SMS-code login inside LoginActivity: the user types a phone number, requests a code
 * through LoginPresenter, then logs in with phone plus code. A successful send starts a countdown
 * that keeps the get-code button disabled until it finishes. Presenter results come back through
 * the LoginView callbacks, and a login success reaches showData. showData either hands the
 * LoginBean to WxAuthActivity when no WeChat id is bound, or stores the session, posts a login
 * event and closes the host activity. The timer's callback is attached in init, before any start,
 * and onDestroy cancels and drops the timer.
 */
package com.ixratia.elearning.main.fragment

import android.os.Bundle
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloadController
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.tools.CountingTimer
import com.ixratia.elearning.cc.tools.RxWidget
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.event.LoginStateEvent
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.main.activity.LoginActivity
import com.ixratia.elearning.mine.activity.WxAuthActivity
import com.ixratia.elearning.model.mine.LoginView
import com.ixratia.elearning.presenters.mine.LoginPresenter
import com.ixratia.elearning.study.activity.CommonWebViewActivity
import com.ixratia.elearning.study.enums.EnterWebEnum
import com.easefun.polyv.thirdpart.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.common.LoginBean
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.SPUtil
import com.hty.common_lib.utils.ToastUtil
import kotlinx.android.synthetic.main.fragment_quick_login.*
import org.greenrobot.eventbus.EventBus
import rx.functions.Action1

/**
 * 输入手机号和验证码的Fragment
 */
class QuickLoginFragment : BaseMvpFragment<LoginPresenter>, LoginView {
    /**
     * Sent to WxAuthActivity as "login_type"; stays 1 when the no-argument constructor is used.
     */
    var type = 1
    /**
     * 60000 ms total at 1000 ms steps gives a 60-second countdown; nullable so onDestroy can
     * release it.
     */
    private var timer: CountingTimer? = CountingTimer(60000, 1000)

    constructor()
    constructor(type: Int) {
        this.type = type
    }

    private fun initListener() {
        quickGetVerifyCodeTv.setSingleClickListener(600L) {
            val currentPhoneNum = quickPhoneNoEdt.phoneNum
            if (StringUtil.isEmpty(currentPhoneNum)) {
                showToast(getString(R.string.common_str_mobile_not_null))
            } else {
                // sendSms runs only when getCodeParams returns a non-null value.
                presenter?.getCodeParams(currentPhoneNum, "2")?.let {
                    presenter?.sendSms(it)
                }
            }
        }
        btnQuickLogin.setSingleClickListener(600L) {
           // The host is cast to LoginActivity; when the agreement box is unchecked,
           // return@setSingleClickListener ends the click before any login request. If activity is
           // null, the check is skipped and login proceeds.
           activity?.let {
               val loginActivity = it as LoginActivity
               if (!loginActivity.isCheckAgreement) {
                   loginActivity.shakeFunction()
                   showToast(getString(R.string.mine_str_agree_agreement))
                   return@setSingleClickListener
               }
           }
            val currentPhoneNum = quickPhoneNoEdt.phoneNum
            val code = quickVerifyEdt.text
            // The phone and code are not checked here; a null result from getSmsParams skips
            // loginBySms.
            presenter?.getSmsParams(currentPhoneNum, code)?.let {
                presenter?.loginBySms(it)
            }
        }
    }

    private fun initTimer() {
        // onTick disables the button and shows the remaining seconds, and onFinish restores the
        // label, colour and clickability; safe calls cover a view that is already gone.
        timer?.setCallback(object : CountingTimer.Callback {
            override fun onFinish() {
                quickGetVerifyCodeTv?.setText(R.string.mine_str_get_code)
                quickGetVerifyCodeTv?.isEnabled = true
                quickGetVerifyCodeTv?.setTextColor(ContextCompat.getColor(context, R.color.color_FF2B3C))
            }

            override fun onTick(remain: Int) {
                quickGetVerifyCodeTv?.text = "${remain}s后重新获取"
                quickGetVerifyCodeTv?.isEnabled = false
                quickGetVerifyCodeTv?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_60FF2B3C
                    )
                )
            }
        })
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_quick_login
    }

    override fun loadData() {

    }

    /**
     * Listeners, the input observer and the timer callback are all set here, so the callback
     * exists before onSendSmsSuccess starts the timer.
     */
    override fun init() {
        initListener()
        listenerInput()
        initTimer()
    }

    override fun initData() {
        // Prefills the number that showData stored through UserManager.savePhone on an earlier
        // login.
        if (StringUtil.isNotEmpty(UserManager.getPhone())) {
            quickPhoneNoEdt?.setText(UserManager.getPhone())
        }
    }

    override fun initPresenter(): LoginPresenter {
        return LoginPresenter(context, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling and then nulling makes any later timer?.start() a no-op.
        timer?.cancel()
        timer = null
    }

    override fun onLoginFail(code: String?) {
        // Each callback returns early once the fragment is no longer added.
        if (!isAdded) return
    }

    override fun onLoginSuccess(response: LoginBean) {
        if (!isAdded) return
        showData(response)
    }

    override fun onLoginSuccess(data: LoginBean, pwd: String) {
        if (!isAdded) return
        activity ?: return
    }

    override fun onSendSmsFail() {
        if (!isAdded) return
    }

    override fun onSendSmsSuccess(data: Any) {
        if (!isAdded) return
        ToastUtils.showLong(getString(R.string.mine_str_get_code_success))
        // The countdown starts only after the presenter reports a successful send.
        timer?.start()
    }

    /**
     * 展示登录成功之后的页面
     */
    private fun showData(response: LoginBean?) {
        if (!isAdded) return
        if (response == null || activity == null) {
            return
        }
        UserManager.savePhone(response.member.mobile)
        // With no WeChat id, no session is stored here; the whole LoginBean and type go to
        // WxAuthActivity.
        if (StringUtil.isEmpty(response.member.wxUid)) {
            //需要绑定微信信息
            val bundle = Bundle()
            bundle.putSerializable("loginData", response)
            bundle.putInt("login_type", type)
            startActivity(WxAuthActivity::class.java, bundle)
        } else {
            // This branch stores the session, clears the saved password, sets check to 0 and
            // writes isLogin and the response JSON to SPUtil.
            DownloadController.init()
            UserManager.login(response.memberId, response.token)
            UserManager.saveCheck(0)
            UserManager.savePwd("")
            SPUtil.put("isLogin", true)
            SPUtil.put("loginData", Gson().toJson(response))
            UserInfoInstance.instance.updateUserInfo(response)

            ToastUtil.hintToastShort(context, getString(R.string.mine_str_login_success))
            // Notifies subscribers of the login before the host activity is finished.
            EventBus.getDefault().post(LoginStateEvent(1))
            activity?.finish()

            //登录成功后 根据是否完善了个人信息来判断是否跳转到完善信息页面
            if (response.isBaseExist == 0) {
                val infoBundle = Bundle()
                infoBundle.putInt("into_type", EnterWebEnum.ENTER_FROM_PERSONAL_INFORMATION.type)
                startActivity(CommonWebViewActivity::class.java, infoBundle)
            }

        }
    }

    private fun listenerInput() {
        //监听输入的方法
        quickPhoneNoEdt?.setType("5")
        quickVerifyEdt?.setType("4")
        val editTexts = mutableListOf<EditText?>()
        editTexts.add(quickPhoneNoEdt?.getEditText())
        editTexts.add(quickVerifyEdt?.getEditText())

        //返回boolean值动态设置按钮的是否可以点击
        RxWidget.ObserveEt(editTexts, Action1<Boolean> { flag -> btnQuickLogin?.isEnabled = flag })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
