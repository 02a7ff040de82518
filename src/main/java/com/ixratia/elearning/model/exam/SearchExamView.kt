/*
 * Callbacks for an exam list request: a nullable ExamItemBean on success, and a failure callback
 * with no arguments.
 */
package com.ixratia.elearning.model.exam

import com.ixratia.elearning.exam.bean.ExamItemBean
import com.hty.common_lib.base.BaseView

interface SearchExamView: BaseView {
    /**
     * 获取试卷列表成功
     */
    fun onExamListSuccess(data: ExamItemBean?)

    /**
     * 获取试卷列表失败
     */
    fun onExamListFail()

}
