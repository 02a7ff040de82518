/*
 * Callbacks a presenter uses to hand purchased-content data to the screen: study duration, course
 * lists, learning packages and bought test papers. Only the study duration result has a failure
 * callback here.
 */
package com.ixratia.elearning.model.study

import com.ixratia.elearning.home.bean.RankingBean
import com.ixratia.elearning.study.bean.LearningPackageBean
import com.ixratia.elearning.study.bean.MyCourseBean
import com.ixratia.elearning.study.bean.StudyCenterTestBean
import com.hty.common_lib.base.BaseView

/**
 * 已购内容
 */
interface BoughtStudyView : BaseView {

    /**
     * 学习时长数据
     */
    fun onMyStudyDayScheduleSuccess(data: RankingBean)
    /**
     * Failure counterpart of the study duration callback; it carries no error detail.
     */
    fun onMyStudyDayScheduleFail()

    /**
     * 我的课程列表
     */
    fun onMyCourseListSuccess(data: List<MyCourseBean>)

    /**
     * 我的课程列表
     */
    fun onMyBuyCourseListSuccess(data: List<MyCourseBean>)

    /**
     * 学习包
     */
    fun onMyLearningPackageListSuccess(data: LearningPackageBean)

    /**
     * 刷新课程列表
     */
    fun onRefreshMyCourseListSuccess(data: List<MyCourseBean>)

    /**
     * 已购试卷列表
     */
    fun onMyBuyTestListSuccess(data: StudyCenterTestBean)
}
