/*
 * Password login screen: the login button runs an agreement check and then hands phone and
 * password to LoginPresenter. The button is enabled only while RxWidget reports true for the two
 * observed inputs. init wires the listeners, and initData pre-fills saved credentials. A
 * successful login stores or clears the remembered password. It then either sends the user to
 * WxAuthActivity when the account has no wxUid, or records the session, announces it on EventBus
 * and closes the hosting activity.
 */
package com.ixratia.elearning.main.fragment

import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloadController
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText
import com.ixratia.elearning.cc.edittext.PasswordEditText
import com.ixratia.elearning.cc.tools.RxWidget
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.event.LoginStateEvent
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.mine.activity.ForgetPasswordActivity
import com.ixratia.elearning.mine.activity.WxAuthActivity
import com.ixratia.elearning.main.activity.LoginActivity
import com.ixratia.elearning.model.mine.LoginView
import com.ixratia.elearning.presenters.mine.LoginPresenter
import com.google.gson.Gson
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.common.LoginBean
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.SPUtil
import com.hty.common_lib.utils.ToastUtil

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_passwd_login.*

import org.greenrobot.eventbus.EventBus

import rx.functions.Action1

class PassWordLoginFragment() : BaseMvpFragment<LoginPresenter>(), LoginView {

    /**
     * Defaults to 1 when the no-argument constructor is used, and is forwarded under "login_type"
     * to WxAuthActivity.
     */
    var type = 1
    constructor(type: Int) : this()
    {
        this.type = type
        // The Bundle is written as well as the field, because the system rebuilds fragments
        // through the no-argument constructor and only arguments survive.
        arguments = Bundle().apply { putInt("login_type", type) }
    }
    private fun initListener() {
        requireView().findViewById<TextView>(R.id.tvForgetPwd).setSingleClickListener {
            startActivity(ForgetPasswordActivity::class.java)
        }
        // Login needs the host's agreement checkbox to be ticked; otherwise the activity shakes, a
        // toast is shown and the presenter is never called.
        requireView().findViewById<Button>(R.id.btnLogin).setSingleClickListener {
            //checkbox是否勾选
            val loginActivity: LoginActivity? = activity as LoginActivity?
            if (loginActivity != null) {
                if (!loginActivity.isCheckAgreement) {
                    loginActivity.shakeFunction()
                    showToast(getString(R.string.mine_str_agree_agreement))
                    return@setSingleClickListener
                }
            }
            val phone = loginPhoneNoEdt.getPhoneNum()
            val pwd = loginPwdEdt.text
            // A null map from getParams stops the attempt silently; pwd is passed along as well as
            // the map.
            val map = presenter?.getParams(pwd, phone)
            if (map != null) {
                presenter?.loginByPwd(map, pwd)
            }
        }
    }

    /**
     * 监听输入框变化
     */
    private fun listenerInput() {
        loginPhoneNoEdt.setType("5")
        val editList = ArrayList<EditText?>()
        editList.add(loginPhoneNoEdt?.editText)
        editList.add(loginPwdEdt?.editText)
        // The Boolean from RxWidget drives the button's enabled state, and findViewById is
        // null-safe here.
        RxWidget.ObserveEt(editList, Action1 { call: Boolean ->
            requireView().findViewById<Button>(R.id.btnLogin)?.isEnabled = call
        })

    }

    override fun init() {
        // A fragment recreated by the system reads the type back from its arguments.
        type = arguments?.getInt("login_type", type) ?: type
        initListener()
        listenerInput()
    }

    /**
     * A saved password forces the remember box on; with no saved password the box follows the
     * saved flag, so a flag of 1 and an empty password give a checked box and an empty field.
     */
    override fun initData() {
        if (StringUtil.isNotEmpty(UserManager.getPhone()))
            requireView().findViewById<CleanPhoneNoEditText>(R.id.loginPhoneNoEdt).setText(UserManager.getPhone())
        if (StringUtil.isNotEmpty(UserManager.getPwd())) {
            requireView().findViewById<PasswordEditText>(R.id.loginPwdEdt).setText(UserManager.getPwd())
            requireView().findViewById<CheckBox>(R.id.cbRememberPwd).isChecked = true
        } else {
            requireView().findViewById<CheckBox>(R.id.cbRememberPwd).isChecked = UserManager.getCheck() == 1
        }
    }

    override fun onSendSmsFail() {

    }

    override fun onSendSmsSuccess(data: Any) {
    }
    override fun onLoginFail(code: String?) {
        // Callbacks can arrive after the fragment is detached, so it returns before touching
        // views.
        if (!isAdded) return
    }

    override fun onLoginSuccess(response: LoginBean) {
        if (!isAdded || activity == null) return

    }


    override fun initLayoutResID(): Int {
        return R.layout.fragment_passwd_login
    }

    override fun loadData() {

    }

    override fun initPresenter(): LoginPresenter {
        return LoginPresenter(context, this)
    }

    /**
     * The phone is saved on every success; the password only when the box is checked.
     */
    override fun onLoginSuccess(response: LoginBean, pwd: String) {
        if (!isAdded || activity == null) return
        UserManager.savePhone(response.member.mobile)
        if (requireView().findViewById<CheckBox>(R.id.cbRememberPwd).isChecked) {
            UserManager.saveCheck(1)
            UserManager.savePwd(pwd)
        } else {
            UserManager.saveCheck(0)
            // Clearing to "" with flag 0 makes the next initData leave both the field and the
            // checkbox empty.
            UserManager.savePwd("")
        }
        // An empty wxUid defers the session to WxAuthActivity, which gets the whole response and
        // the login type; this activity stays open.
        if (StringUtil.isEmpty(response.member.wxUid)) {
            val bundle = Bundle()
            bundle.putSerializable("loginData", response)
            bundle.putInt("login_type", type)
            startActivity(WxAuthActivity::class.java, bundle)
        } else {
            // Session setup runs in order: downloads are initialised, UserManager logs in, login
            // state and JSON are persisted, the in-memory user is updated, LoginStateEvent(1) is
            // posted, and only then does the activity finish.
            DownloadController.init()
            UserManager.login(response.memberId, response.token)
            SPUtil.put("isLogin", true)
            SPUtil.put("loginData", Gson().toJson(response))
            UserInfoInstance.instance.updateUserInfo(response)
            ToastUtil.hintToastShort(context, getString(R.string.mine_str_login_success))
            EventBus.getDefault().post(LoginStateEvent(1))
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
