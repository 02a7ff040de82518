/*
 * Contract for receiving a chapter-based course result, which may be null, or a failure notice
 * that carries no details.
 */
package com.ixratia.elearning.model.exam

import com.ixratia.elearning.exam.bean.ExamCourseBean
import com.hty.common_lib.base.BaseView

/**
 * @ClassName ExamCourseView
 */
interface ExamCourseView : BaseView {

    /**
     * 按章节获取课程
     */
    fun onCourseByChapterListSuccess(data: ExamCourseBean?)

    fun onCourseByChapterListFail()

}
