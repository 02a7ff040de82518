/*
 * Results of loading lecturer info and of following.
 */
package com.ixratia.elearning.model.main

import com.ixratia.elearning.cc.network.response.SelectLecturerResponse
import com.hty.common_lib.base.BaseView

interface TeacherInfoView : BaseView {
    /**
     * 获取老师信息成功
     */
    fun onGetTeacherInfoSuccess(data: SelectLecturerResponse)
    /**
     * 获取老师信息失败
     */
    fun onGetTeacherInfoFail()

    /**
     * A follow action passes only a type value, and there is no failure callback for following.
     */
    fun onClickFollowSuccess(type: Int)
}
