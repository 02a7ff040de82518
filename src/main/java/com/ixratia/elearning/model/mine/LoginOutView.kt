/*
 * Callbacks for logout, version check, binding and unbinding. Logout success takes an Int type
 * with its data. Version and binding results may be null, and only binding failure reports a code.
 */
package com.ixratia.elearning.model.mine

import com.ixratia.elearning.main.bean.VersionBean
import com.hty.common_lib.base.BaseView
import com.hty.common_lib.common.LoginBean

interface LoginOutView : BaseView{
    /**
     * 退出成功
     */
    fun onLoginOutSuccess(data: Any,type : Int)
    /**
     * 退出失败
     */
    fun onLoginOutFail()
    /**
     * 获取版本信息成功
     */
    fun onVersionSuccess(data: VersionBean?)
    /**
     * 绑定成功
     */
    fun onBindSuccess(data: LoginBean?)
    /**
     * 绑定失败
     */
    fun onBindFail(code: String?)

    /**
     * 解绑成功
     */
    fun onUnBindSuccess(data: Any)
    /**
     * 解绑失败
     */
    fun onUnBindFail()
}
