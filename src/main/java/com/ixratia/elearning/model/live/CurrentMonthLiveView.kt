/*
 * A single success callback delivering a non-null list of MonthBean; this view declares no failure
 * path.
 */
package com.ixratia.elearning.model.live

import com.ixratia.elearning.live.bean.MonthBean
import com.hty.common_lib.base.BaseView

interface CurrentMonthLiveView : BaseView {
    /**
     * 当月开播列表
     */
    fun onCurrentLiveSuccess(data : List<MonthBean>)
}
