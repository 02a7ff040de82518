/*
 * Receives a FreeExamBean result, which may be null, or a bare failure signal.
 */
package com.ixratia.elearning.model.exam

import com.ixratia.elearning.exam.bean.FreeExamBean
import com.hty.common_lib.base.BaseView

interface FreeExamView: BaseView {
    fun onFreeExamListSuccess(data: FreeExamBean?)
    fun onFreeExamListFail()
}
