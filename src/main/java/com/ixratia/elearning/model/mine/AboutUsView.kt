/*
 * Gives the about-us response on success, or a possibly null error code on failure.
 */
package com.ixratia.elearning.model.mine

import com.ixratia.elearning.cc.network.response.AboutWeResponse
import com.hty.common_lib.base.BaseView

interface AboutUsView : BaseView{
    /**
     * 获取关于我们信息
     */
    fun onAboutUsSuccess(data : AboutWeResponse)
    /**
     * 获取失败
     */
    fun onAboutUsFail(code: String?)
}
