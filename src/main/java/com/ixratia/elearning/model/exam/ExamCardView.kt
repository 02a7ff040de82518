package com.ixratia.elearning.model.exam

import com.ixratia.elearning.exam.bean.ExamCardBeanItem
import com.hty.common_lib.base.BaseView

/**
 * @ClassName ExamCardView
 */
interface ExamCardView : BaseView {

    /**
     * 获取考试卡片
     */
    fun onExamCardListSuccess(data: List<ExamCardBeanItem>?)
    /**
     * Called when the exam card list request fails; it carries no error detail, so the view cannot
     * tell one failure cause from another.
     */
    fun onExamCardListFail()

    /**
     * 获取考试卡片
     */
    fun onPlanExamCardListSuccess(data: List<ExamCardBeanItem>?)

    /**
     * 获取相关试题
     */
    fun onMyRelatedTiMuList(data: List<ExamCardBeanItem>?)
    /**
     * Called after a plan exam is submitted; the result string may be null.
     */
    fun onSubmitPlanExamSuccess(data: String?)

    /**
     * 解析
     */
    fun onExamCardParseListSuccess(data: List<ExamCardBeanItem>?,model:Int)

    /**
     * 提交试卷答案
     */
    fun onSubmitExamSuccess(data: String?,type:Int)

    /**
     * 选择题选择、实务题提交，答案回调
     * @param data
     */
    fun onSubmitAnswerSuccess(data: Any?,pos: Int)
    /**
     * Delivers a single item rather than a list, unlike the other parse callbacks here.
     */
    fun onSelectParseListSuccess(data: ExamCardBeanItem?)

    /**
     * Answers cleared (ExamCardPresenter.clearAnswer); only the answer sheet screen uses this.
     */
    fun onClearSuccess(data: Any?) {}

    /**
     * List fetched again after the answers were cleared (getExamCardListRefresh).
     */
    fun onExamCardListRefreshSuccess(data: List<ExamCardBeanItem>?) {}

    /**
     * List fetched again after login or payment (refreshExamCardList).
     */
    fun onRefreshExamCardListSuccess(data: List<ExamCardBeanItem>?) {}

}
