/*
 * Receives the weekly ranking as a non-null WeekRankingBean, or a failure notice with no
 * arguments.
 */
package com.ixratia.elearning.model.home

import com.ixratia.elearning.home.bean.WeekRankingBean
import com.hty.common_lib.base.BaseView

/**
 * @ClassName WeekLeaderBoardView
 */
interface WeekLeaderBoardView : BaseView {
    fun onWeekLeaderBoardSuccess(data: WeekRankingBean)
    fun onWeekLeaderBoardFail()
}
