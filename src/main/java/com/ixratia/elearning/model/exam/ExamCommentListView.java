/*
 * Callback contract for exam comment screens. It covers comment and reply lists, posting,
 * replying, collecting, liking and deleting, and most requests have a separate success and fail
 * method. onSaveCommentCollectionSuccess and onSaveLikeCommentSuccess are each overloaded, with
 * and without a View argument, so implementers must provide both forms.
 */
package com.ixratia.elearning.model.exam;

import android.view.View;

import com.ixratia.elearning.exam.bean.ExamCollChildBean;
import com.ixratia.elearning.exam.bean.ExamCollectionCommentsBean;
import com.hty.common_lib.base.BaseView;

public interface ExamCommentListView extends BaseView {
    void onExamCommentListSuccess(ExamCollectionCommentsBean bean);
    void onExamCommentListFail();
    void onSaveCommentCollectionSuccess(Object obj);
    void onSaveCommentCollectionFail();
    void onExamReplyCommentListSuccess(ExamCollectionCommentsBean bean);
    void onExamReplyCommentListFail();
    void onExamSaveCommentListSuccess(Object bean);
    void onExamSaveCommentListFail();
    void onReplyCommentSuccess(Object obj);
    void onReplyCommentFail();
    void onMyCollectionCommentDetailListSuccess(ExamCollectionCommentsBean.ListBean bean);
    void onMyCollectionCommentDetailListFail();
    void onMyCollectionReplyCommentListSuccess(ExamCollectionCommentsBean bean);
    void onMyCollectionReplyCommentListFail();
    /**
     * Overload of the single-argument form declared above. It also receives a View alongside the
     * result.
     */
    void onSaveCommentCollectionSuccess(Object object, View view);
    void onSaveLikeCommentSuccess(Object object, View view);
    void onDelCommentSuccess(Object obj, int pos);
    void onDelCommentFail();
    void onDelReplyCommentSuccess(Object obj, int pos);
    void onDelReplyCommentFail();
    void onSaveLikeCommentSuccess(Object object);
    void onSaveLikeCommentFail();
    /**
     * Child-comment results have a success callback only.
     */
    void onExamChildCommentsListSuccess(ExamCollChildBean bean);
}
