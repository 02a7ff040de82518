package com.ixratia.elearning.model.mine

import com.ixratia.elearning.live.bean.LiveListBean
import com.hty.common_lib.base.BaseView

/**
 * Callbacks for history lives and my lives; failures carry the error code and index.
 */
interface MineLiveView : BaseView {
    /**
     * 历史直播
     */
    fun onLiveListSuccess(data: LiveListBean)

    /**
     * 历史直播 失败
     * code,error_code
     * index : 0 播放页 1 回放
     */
    fun onLiveListFail(code : String?,index : Int)

    /**
     * 我的直播
     */
    fun onMyLiveListSuccess(data: LiveListBean)

    /**
     * 我的直播 失败
     * code,error_code
     * index : 0 播放页 1 回放
     */
    fun onMyLiveListFail(code : String?,index : Int)
}
