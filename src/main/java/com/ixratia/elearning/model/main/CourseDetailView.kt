/*
 * Callbacks for a course detail screen: collection state, play info, end of play, loading the
 * course detail and confirming payment. The collection success callbacks and onGetPlayInfoSuccess
 * take an Int type, and both play-info callbacks take gPos and cPos.
 */
package com.ixratia.elearning.model.main

import com.ixratia.elearning.main.bean.PlayInfoBean
import com.ixratia.elearning.shop.bean.SubmitOrderBean
import com.ixratia.elearning.study.bean.BuyCourseDetailBean
import com.ixratia.elearning.study.bean.CollectionBean
import com.hty.common_lib.base.BaseView

/**
 * onGetCollectFail and onGetCourseDetailFail take no arguments, so an implementation is not told
 * which request failed or why. Only onGetEndPlayFail gets a code and message. onConfirmPaySuccess
 * may get a null SubmitOrderBean.
 */
interface CourseDetailView : BaseView {
    /**
     * 是否被收藏
     */
    fun onGetIsCollectSuccess(data: CollectionBean, type: Int)

    /**
     * 取消收藏
     */
    fun onGetCancelCollectSuccess(data: Any, type: Int)

    /**
     * 收藏成功
     */
    fun onGetCollectSuccess(data: Any, type: Int)

    /**
     * 收藏失败
     */
    fun onGetCollectFail()


    /**
     * 获取播放视频信息成功
     */
    fun onGetPlayInfoSuccess(data:PlayInfoBean,playVideoId : String, type: Int, gPos : Int, cPos : Int)

    /**
     * 获取播放视频的权限失败
     */
    fun onGetPlayInfoFail(gPos : Int, cPos : Int)

    /**
     * 获取结束播放信息失败
     */
    fun onGetEndPlayFail(code : String, msg : String)

    /**
     * 获取视频详情失败
     */
    fun  onGetCourseDetailFail()

    /**
     * 获取视频详情成功
     */
    fun  onGetCourseDetailSuccess(data : BuyCourseDetailBean)

    /**
     * 视频结束
     */
    fun  onGetEndPlaySuccess(data: Any)

    /**
     * 确认支付成功
     */
    fun onConfirmPaySuccess(orderNo : SubmitOrderBean?)
}
