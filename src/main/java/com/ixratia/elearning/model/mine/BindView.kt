/*
 * Results of account binding, where success may carry a null LoginBean, and of SMS sending, which
 * has no failure callback.
 */
package com.ixratia.elearning.model.mine

import com.hty.common_lib.base.BaseView
import com.hty.common_lib.common.LoginBean

interface BindView : BaseView{
    /**
     * 绑定成功
     */
    fun onBindSuccess(data: LoginBean?)
    /**
     * 绑定失败
     */
    fun onBindFail(code: String?)

    /**
     * 发送短信
     */
    fun onSendSmsSuccess(data : Any)
}
