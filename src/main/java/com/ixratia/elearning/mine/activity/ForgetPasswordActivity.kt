/*
 * Screen that either changes the signed-in user's password or resets a forgotten one, depending on
 * the INTO_TYPE extra read in init. That mode must be known before listenerInput and initListener
 * run, because both branch on it to decide where the phone number comes from and which fields are
 * watched. Clicks pass through the presenter, which reports back via the ForgetPwdView callbacks.
 * onSendSmsSuccess starts the resend countdown and onForgetPwdSuccess shows a toast and closes the
 * screen.
 */
package com.ixratia.elearning.mine.activity

import android.view.View
import android.widget.EditText

import androidx.core.content.ContextCompat

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.tools.CountingTimer
import com.ixratia.elearning.cc.tools.RxWidget
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.model.mine.ForgetPwdView
import com.ixratia.elearning.presenters.mine.ForgetPwdPresenter
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.NumberUtils

import kotlinx.android.synthetic.main.activity_forget_password.*

import rx.functions.Action1

class ForgetPasswordActivity : BaseMvpActivity<ForgetPwdPresenter>(), ForgetPwdView {
    // 1: change password; otherwise reset a forgotten password
    var intoType = 0
    /**
     * Runs for 60,000 ms in 1,000 ms steps. Its callback is wired in initTimer, and it is started
     * only from onSendSmsSuccess, so the get-code button stays disabled only after a code was
     * really sent.
     */
    private val timer = CountingTimer(60 * 1000, 1000)
    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setStatusBarPadding(0, 0, 0)
        // A missing extras bundle or a missing key both yield 0, which selects reset mode; any
        // value other than 1 behaves the same way.
        intoType = if (intent.extras == null) 0 else intent.extras!!.getInt(INTO_TYPE, 0)
        if (intoType == 1) {
            tvTitle!!.text = "修改密码"
        } else {
            tvTitle!!.text = "找回密码"
        }
        listenerInput()
        initTimer()
        initListener()
    }

    private fun initTimer() {
        timer.setCallback(object : CountingTimer.Callback {
            override fun onTick(remain: Int) {
                // Ticks arrive on the timer's schedule, not the screen's, so the update is skipped
                // when the view cannot be found.
                if (quickGetVerifyCodeTv == null) {
                    return
                }
                // With remain = 42, the label starts with "42"; the button is disabled for every
                // tick, so repeated taps cannot trigger overlapping sends.
                quickGetVerifyCodeTv!!.text = String.format("%ss后重新获取", remain)
                quickGetVerifyCodeTv!!.isEnabled = false
                quickGetVerifyCodeTv!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_60FF2B3C
                    )
                )
            }

            override fun onFinish() {
                if (quickGetVerifyCodeTv == null) {
                    return
                }
                // Restores the normal label and re-enables the button, allowing another request.
                quickGetVerifyCodeTv!!.text = getString(R.string.mine_str_get_code)
                quickGetVerifyCodeTv!!.isEnabled = true
                quickGetVerifyCodeTv!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FF2B3C
                    )
                )
            }
        })
    }

    private fun listenerInput() {
        loginPhoneNoEdt!!.setType("1")
        quickVerifyEdt!!.setType("4")
        loginPwdEdt!!.setType("6")
        loginRePwdEdt!!.setType("6")
        loginPhoneNoEdt!!.setHint(getString(R.string.mine_str_input_phone))
        quickVerifyEdt!!.setHint(getString(R.string.mine_str_input_code))
        loginPwdEdt!!.setHint(getString(R.string.mine_str_set_login_pwd))
        loginRePwdEdt!!.setHint(getString(R.string.mine_str_input_again_pwd))
        // These fields gate the submit button. In change mode the phone field is left out and
        // never made visible, because the number comes from UserManager instead.
        val list: MutableList<EditText?> =
            ArrayList()
        if (intoType != 1) {
            list.add(loginPhoneNoEdt!!.editText)
            loginPhoneNoEdt!!.visibility = View.VISIBLE
        }
        list.add(quickVerifyEdt!!.editText)
        list.add(loginPwdEdt!!.editText)
        list.add(loginRePwdEdt!!.editText)
        // The observer's Boolean is copied straight into the submit button's enabled state each
        // time it is emitted.
        RxWidget.ObserveEt(list as MutableList<EditText>,
            object : Action1<Boolean> {
                override fun call(isClick: Boolean) {
                    btnForgetSure!!.isEnabled = isClick
                }
            })
        // Change mode shows the stored phone masked by NumberUtils.phoneMask. Reset mode uses
        // INVISIBLE rather than GONE, so the label still takes its layout space.
        if (intoType == 1) {
            tvMobile!!.text = "为了保证账号安全，须短信验证" + NumberUtils.phoneMask(
                UserManager.getPhone()
            )
        } else {
            tvMobile!!.visibility = View.INVISIBLE
        }
    }

    fun initListener() {
        // Taps within 600 ms count once. The send type passed to getParams differs by mode:
        // SEND_TYPE_MODIF for change, SEND_TYPE_FORGET for reset.
        quickGetVerifyCodeTv!!.setSingleClickListener(600) {
            val phone: String = if (intoType == 1) UserManager.getPhone() else loginPhoneNoEdt!!.phoneNum
            if (intoType == 1) {
                if (presenter != null) {
                    presenter!!.sendSms(
                        if (presenter != null) presenter!!.getParams(
                            phone,
                            presenter!!.SEND_TYPE_MODIF
                        ) else null
                    )
                }
            } else {
                if (presenter != null) {
                    presenter!!.sendSms(
                        if (presenter != null) presenter!!.getParams(
                            phone,
                            presenter!!.SEND_TYPE_FORGET
                        ) else null
                    )
                }
            }
        }
        btnForgetSure!!.setSingleClickListener(600) {
            val phone: String = if (intoType == 1) UserManager.getPhone() else loginPhoneNoEdt!!.phoneNum
            val verifyCode = quickVerifyEdt!!.text.toString()
            val pwd = loginPwdEdt!!.text.toString()
            val rePwd = loginRePwdEdt!!.text.toString()
            // A mismatch stops here with a toast and no request. When the passwords match, rePwd
            // is sent, which equals pwd.
            if (!StringUtil.equals(pwd, rePwd)) {
                showToast(getString(R.string.mine_str_twice_password_inconsistency))
                return@setSingleClickListener
            }
            // Both modes build the same phone/code/password params, but change mode calls
            // updatePassword and reset mode calls resetPassword.
            if (intoType == 1) {
                if (presenter != null) {
                    presenter!!.updatePassword(
                        if (presenter != null) presenter!!.getParams(
                            phone,
                            verifyCode,
                            rePwd
                        ) else null
                    )
                }
            } else {
                if (presenter != null) {
                    presenter!!.resetPassword(
                        if (presenter != null) presenter!!.getParams(
                            phone,
                            verifyCode,
                            rePwd
                        ) else null
                    )
                }
            }
        }
    }

    override fun loadData() {}
    protected override fun initPresenter(): ForgetPwdPresenter {
        return ForgetPwdPresenter(context, this)
    }

    protected override fun initLayoutResID(): Int {
        return R.layout.activity_forget_password
    }

    override fun onForgetPwdSuccess(data: Any) {
        // A response can arrive after the activity is destroyed; in that case the toast and finish
        // are skipped.
        if (isDestroyed) {
            return
        }
        if (intoType == 1) {
            showToast(getString(R.string.mine_str_forget_password_changed_successfully))
        } else {
            showToast(getString(R.string.mine_str_back_password_changed_successfully))
        }
        // Closes the screen after either kind of success, returning to whatever launched it.
        finish()
    }

    /**
     * Failures leave the screen as it is, so the user can correct the input and submit again.
     */
    override fun onForgetPwdFail() {}
    override fun onSendSmsSuccess(data: Any) {
        if (isDestroyed) {
            return
        }
        // The countdown starts only on success, so after a failed send the get-code button stays
        // enabled for a retry.
        timer.start()
        showToast(getString(R.string.mine_str_get_code_success))
    }

    override fun onSendSmsFail() {}
    companion object {
        /**
         * Key for the Int extra read in init; a value of 1 selects change-password mode.
         */
        const val INTO_TYPE = "into_type"
    }
}
