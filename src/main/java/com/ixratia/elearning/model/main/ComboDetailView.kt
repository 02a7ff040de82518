/*
 * Callbacks for a detail screen with three results: a SelectComboDetailResponse, a collect result
 * given as untyped data with a nullable status and a type Int, and play info given as a
 * PlayInfoBean with playVideoId and type. Each result has its own failure callback, which takes no
 * arguments.
 */
package com.ixratia.elearning.model.main

import com.ixratia.elearning.cc.network.response.SelectComboDetailResponse
import com.ixratia.elearning.main.bean.PlayInfoBean
import com.hty.common_lib.base.BaseView

interface ComboDetailView : BaseView {
    /**
     * 根据拼获取课程详情 成功
     */
    fun onGetCourseDetailSuccess(data : SelectComboDetailResponse)

    /**
     * 根据拼获取课程详情 失败
     */
    fun onGetCourseDetailFail()

    /**
     * 获取收藏拼课成功
     */
    fun onGetCollectSuccess(data : Any,status : String?,type : Int)

    /**
     * 获取收藏拼课失败
     */
    fun onGetCollectFail()

    fun onGetPlayInfoSuccess(data : PlayInfoBean, playVideoId: String, type: Int)

    fun onGetPlayInfoFail()

}
