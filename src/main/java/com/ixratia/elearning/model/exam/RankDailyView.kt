/*
 * Receives the daily practice ranking as a nullable WeekRankingBean, a failure with no details,
 * and rule info as a nullable RuleBean.
 */
package com.ixratia.elearning.model.exam

import com.ixratia.elearning.home.bean.WeekRankingBean
import com.ixratia.elearning.study.bean.RuleBean
import com.hty.common_lib.base.BaseView

/**
 * @ClassName RankDailyView
 */
interface RankDailyView : BaseView {
    fun onPracticeRankDailySuccess(data: WeekRankingBean?)
    fun onPracticeRankDailyFail()
    fun onListRuleInfoSuccess(data: RuleBean?)

}
