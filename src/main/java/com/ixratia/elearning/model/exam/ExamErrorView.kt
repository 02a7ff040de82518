/*
 * Receives the result of an ExamErrorBean list load: a nullable list on success, nothing on
 * failure.
 */
package com.ixratia.elearning.model.exam

import com.ixratia.elearning.exam.bean.ExamErrorBean
import com.hty.common_lib.base.BaseView

interface ExamErrorView: BaseView {
    fun onErrorExamListSuccess(data: List<ExamErrorBean>?)
    fun onErrorExamListFail()
}
