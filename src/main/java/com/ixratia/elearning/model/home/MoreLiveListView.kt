/*
 * Callbacks for the live list and for subscribing to a live item.
 */
package com.ixratia.elearning.model.home

import com.ixratia.elearning.live.bean.LiveListBean
import com.hty.common_lib.base.BaseView

/**
 * @ClassName MoreLiveListView
 * @Description 直播列表
 */
interface MoreLiveListView : BaseView {
    fun onLiveListSuccess(data: LiveListBean)
    fun onLiveListFail()

    /**
     * Success reports only the Int id.
     */
    fun onSubscribeSuccess(id: Int)
    /**
     * Failure passes a non-null error message string.
     */
    fun onSubscribeFail(errorMessage: String)
}
