/*
 * Results of the SMS send step and the password reset step, each with a success callback and a
 * failure callback that takes no arguments.
 */
package com.ixratia.elearning.model.mine

import com.hty.common_lib.base.BaseView

interface ForgetPwdView : BaseView{
    /**
     * 短信发送成功
     */
    fun onSendSmsSuccess(data: Any)
    /**
     * 短信发送失败
     */
    fun onSendSmsFail()
    /**
     * 忘记密码成功
     */
    fun onForgetPwdSuccess(data: Any)

    fun onForgetPwdFail()
}
