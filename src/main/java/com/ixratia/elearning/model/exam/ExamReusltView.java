/*
 * Callback contract for the exam result screen. Exam card items arrive as a list and chapter
 * courses as one ExamCourseBean, and each has a fail counterpart.
 */
package com.ixratia.elearning.model.exam;

import com.ixratia.elearning.exam.bean.ExamCardBeanItem;
import com.ixratia.elearning.exam.bean.ExamCourseBean;
import com.hty.common_lib.base.BaseView;

import java.util.List;

public interface ExamReusltView extends BaseView {
    void onExamCardListSuccess(List<ExamCardBeanItem> list);
    void onExamCardListFail();
    void onCourseByChapterListSuccess(ExamCourseBean examCourseBean);
    void onCourseByChapterListFail();

}
