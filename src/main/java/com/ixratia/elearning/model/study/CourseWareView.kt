package com.ixratia.elearning.model.study

import com.ixratia.elearning.study.bean.LearningPackageBean
import com.hty.common_lib.base.BaseView

/**
 * 课件列表
 */
interface CourseWareView : BaseView {

    /**
     * 学习包
     */
    fun onMyLearningPackageListSuccess(data: LearningPackageBean)
}
