/*
 * Results of login and SMS sending; login failure passes a nullable code.
 */
package com.ixratia.elearning.model.mine

import com.hty.common_lib.base.BaseView
import com.hty.common_lib.common.LoginBean

interface LoginView : BaseView{
    /**
     * 登录成功
     */
    fun onLoginSuccess(data : LoginBean)

    /**
     * Overload of onLoginSuccess that also receives the password string.
     */
    fun onLoginSuccess(data: LoginBean, pwd:String)
    /**
     * 登录失败
     */
    fun onLoginFail(code: String?)

    /**
     * 短信发送成功
     */
    fun onSendSmsSuccess(data: Any)
    /**
     * 短信发送失败
     */
    fun onSendSmsFail()
}
