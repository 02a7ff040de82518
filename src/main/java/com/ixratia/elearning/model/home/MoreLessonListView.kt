/*
 * Receives a non-null lesson list bean for the course list, or a failure notice with no arguments.
 */
package com.ixratia.elearning.model.home

import com.ixratia.elearning.live.bean.LessonListBean
import com.hty.common_lib.base.BaseView

/**
 * @ClassName MoreLessonListView
 * @Description 课程列表
 */
interface MoreLessonListView : BaseView {
    fun onLessonListSuccess(data: LessonListBean)
    fun onLessonListFail()
}
