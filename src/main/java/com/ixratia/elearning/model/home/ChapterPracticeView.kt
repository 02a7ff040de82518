/*
 * A success and failure callback pair over ExamItemBean, where the success data is declared
 * non-null.
 */
package com.ixratia.elearning.model.home

import com.ixratia.elearning.exam.bean.ExamItemBean
import com.hty.common_lib.base.BaseView

interface ChapterPracticeView: BaseView {
    /**
     * 获取试卷列表成功
     */
    fun onChapterPracticeListSuccess(data: ExamItemBean)

    /**
     * 获取试卷列表失败
     */
    fun onChapterPracticeListFail()

}
