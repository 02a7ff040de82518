/*
 * Callback contract that receives the exam list on success, or a fail signal.
 */
package com.ixratia.elearning.model.home;

import com.ixratia.elearning.mine.bean.ExamListBean;
import com.hty.common_lib.base.BaseView;

public interface ListenCategoryView extends BaseView {
    void onExamListSuccess(ExamListBean examList);
    void onExamListFail();
}
