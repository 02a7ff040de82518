/*
 * Receives a chapter report for the statistics screen as a nullable bean, or a failure signal with
 * no arguments.
 */
package com.ixratia.elearning.model.exam

import com.ixratia.elearning.exam.bean.ChapterReportBean
import com.hty.common_lib.base.BaseView

/**
 * @ClassName StatisticalResultView
 * @Description 统计结果Iview
 */
interface StatisticalResultView : BaseView {

    fun onChapterReportDataSuccess(data: ChapterReportBean?)

    fun onChapterReportDataFail()

}
