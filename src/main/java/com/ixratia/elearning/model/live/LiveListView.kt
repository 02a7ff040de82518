/*
 * Callbacks for a live list and its categories. A first load and a refresh report through separate
 * success methods, and an overload of onLiveListSuccess also takes a type Int. A single
 * argument-free onLiveListFail is the only failure callback, and categories arrive as a
 * LiveTopBean list.
 */
package com.ixratia.elearning.model.live

import com.ixratia.elearning.live.bean.LiveListBean
import com.ixratia.elearning.live.bean.LiveTopBean
import com.hty.common_lib.base.BaseView

interface LiveListView : BaseView {
    /**
     * 获取直播列表成功
     */
    fun onLiveListSuccess(data: LiveListBean)
    fun onRefreshLiveListSuccess(data: LiveListBean)

    /**
     * 获取直播列表成功
     */
    fun onLiveListSuccess(data: LiveListBean,type:Int)

    /**
     * 获取直播列表失败
     */
    fun onLiveListFail()

    /**
     * 获取直播分类成功
     */
    fun onCourseCategorySuccess(data: List<LiveTopBean>)

}
