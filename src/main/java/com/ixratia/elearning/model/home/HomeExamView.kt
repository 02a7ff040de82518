/*
 * Callbacks for the home exam list and for a course list.
 */
package com.ixratia.elearning.model.home

import com.ixratia.elearning.exam.bean.ExamItemBean
import com.ixratia.elearning.study.bean.MyCourseBean
import com.hty.common_lib.base.BaseView

/**
 * @ClassName HomeExamView

 */
interface HomeExamView : BaseView {
    fun onHomeExamListSuccess(data: ExamItemBean?)
    /**
     * Failure passes a non-null code string, unlike the nullable code in ExamView's category
     * failure.
     */
    fun onHomeExamListFail(code: String)

    /**
     * The course list has no failure callback.
     */
    fun onMyCourseListSuccess(data: List<MyCourseBean>)
}
