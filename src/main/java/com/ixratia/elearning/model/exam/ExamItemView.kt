/*
 * Receives an exam list bean, which may be null, or a failure notice with no arguments.
 */
package com.ixratia.elearning.model.exam

import com.ixratia.elearning.exam.bean.ExamItemBean
import com.hty.common_lib.base.BaseView

/**
 * @ClassName ExamItemView
 */
interface ExamItemView : BaseView {
    fun onExamListSuccess(data: ExamItemBean?)
    fun onExamListFail()

}
