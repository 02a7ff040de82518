/*
 * Receives the history ranking list as a non-null bean, or a failure notice with no arguments.
 */
package com.ixratia.elearning.model.home

import com.ixratia.elearning.home.bean.RankingListBean
import com.hty.common_lib.base.BaseView

/**
 * @ClassName HistoryRollView
 
 */
interface HistoryRollView : BaseView {

    /**
     * 历史榜单
     */
    fun onRankingListSuccess(data: RankingListBean)
    fun onRankingListFail()
}
