/*
 * Results of WX login: a LoginBean on success, or a nullable code plus a JSON string on failure.
 */
package com.ixratia.elearning.model.mine

import com.hty.common_lib.base.BaseView
import com.hty.common_lib.common.LoginBean

interface WXLoginView : BaseView{
    /**
     * 登录成功
     */
    fun onWXLoginSuccess(data : LoginBean)

    /**
     * 登录失败
     */
    fun onWXLoginFail(code: String?,jsonString: String)

}
