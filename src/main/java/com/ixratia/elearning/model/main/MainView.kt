/*
 * Receives app version info and the floating ad; both beans are nullable, and there are no failure
 * callbacks.
 */
package com.ixratia.elearning.model.main

import com.ixratia.elearning.main.bean.HomePictureBean
import com.ixratia.elearning.main.bean.VersionBean
import com.hty.common_lib.base.BaseView

interface MainView : BaseView {
    /**
     * 获取版本信息成功
     */
    fun onVersionSuccess(data: VersionBean?)
    
    /**
     * 获取浮动广告成功
     */
    fun onFloatAdSuccess(data: HomePictureBean?)
}
