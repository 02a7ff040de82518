/*
 * Receives a practice record bean or a failure with no arguments; a category result arrives
 * separately as a nullable string.
 */
package com.ixratia.elearning.model.exam

import com.ixratia.elearning.mine.bean.PracticeRecordBean
import com.hty.common_lib.base.BaseView

/**
 * @ClassName PracticeRecordView
 */
interface PracticeRecordView : BaseView {

    /**
     * 获取练习记录
     */
    fun onExamListSuccess(data: PracticeRecordBean?)

    fun onExamListFail()
    fun onCategoryListSuccess(data: String?)

}
