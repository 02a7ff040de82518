/*
 * Results of loading a course list and the user's own course list. Both requests share one failure
 * callback that takes no arguments.
 */
package com.ixratia.elearning.model.mine

import com.ixratia.elearning.mine.bean.CourseBean
import com.ixratia.elearning.study.bean.MyCourseBean
import com.hty.common_lib.base.BaseView

interface MineCourseView : BaseView{
    /**
     * 获取课程列表
     */
    fun onCourseListSuccess(data : CourseBean)

    /**
     * 获取我的视频
     */
    fun onMyCourseListSuccess(data : List<MyCourseBean>)
    /**
     * 获取失败
     */
    fun onCourseListFail()
}
