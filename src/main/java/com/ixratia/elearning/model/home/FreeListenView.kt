/*
 * Callbacks for the free-lesson list and the study plan list; only the free-lesson request has a
 * failure callback.
 */
package com.ixratia.elearning.model.home

import com.ixratia.elearning.home.bean.HomeFreeLessonBean
import com.ixratia.elearning.study.bean.StudyPlanBean
import com.hty.common_lib.base.BaseView

/**
 * @ClassName FreeListenView
 * @Description 免费听课相关接口

 */
interface FreeListenView : BaseView {
    /**
     * 获取所选考试的免费课程列表
     */
    fun onsetSelectFreeDataSuccess(data: HomeFreeLessonBean)
    /**
     * Its success counterpart takes a non-null HomeFreeLessonBean, while the study plan result may
     * be null.
     */
    fun onsetSelectFreeDataFail()
    /**
     * 获取开课计划列表
     */
    fun onGetStudyPlanDataSuccess(data: StudyPlanBean?)
}
