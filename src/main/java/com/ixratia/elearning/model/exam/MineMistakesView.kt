/*
 * Delivers the mistakes list as a nullable ExamItemBean, or a failure signal with no arguments.
 */
package com.ixratia.elearning.model.exam

import com.ixratia.elearning.exam.bean.ExamItemBean
import com.hty.common_lib.base.BaseView

/**
 * @ClassName MineMistakesView
 */
interface MineMistakesView : BaseView {
    fun onMineMistakesListSuccess(data: ExamItemBean?)
    fun onMineMistakesListListFail()

}
