/*
 * Callback pair for the full published question-list request: a non-null CourseComboBean on
 * success, nothing on failure.
 */
package com.ixratia.elearning.model.main

import com.ixratia.elearning.home.bean.CourseComboBean
import com.hty.common_lib.base.BaseView

interface CommunityView : BaseView {
    /**
     * 获取全部题单发布列表 成功
     */
    fun onAllQuestionListSuccess(data : CourseComboBean)

    /**
     * 获取全部题单发布列表 失败
     */
    fun onAllQuestionListFail()
}
