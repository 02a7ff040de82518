/*
 * Callbacks for exam data: daily practice info, a course list and a category list, where the
 * course and category results each come with an Int type.
 */
package com.ixratia.elearning.model.exam

import com.ixratia.elearning.exam.bean.CateGoryListBean
import com.ixratia.elearning.home.bean.RankingBean
import com.ixratia.elearning.study.bean.MyCourseBean
import com.hty.common_lib.base.BaseView

/**
 * @ClassName ExamView
 */
interface ExamView : BaseView {

    /**
     * 每日练习信息
     */
    fun onPracticeInfoDailySuccess(data: RankingBean?)

    /**
     * The course list is non-null here, while the other success callbacks in this interface accept
     * null data.
     */
    fun onMyCourseListSuccess(data: List<MyCourseBean>,type: Int)

    fun onCategoryListSuccess(data: CateGoryListBean?,type: Int)

    /**
     * Failure passes a code string that may be null.
     */
    fun onCategoryListFail(code: String?)

}
