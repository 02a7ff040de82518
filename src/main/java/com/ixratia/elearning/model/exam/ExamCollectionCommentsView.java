/*
 * Callback contract for the saved-comment screen. ExamCollectionCommentsPresenter reports list,
 * collect and delete results through it. Success callbacks echo the row position that was passed
 * with the request.
 */
package com.ixratia.elearning.model.exam;

import com.ixratia.elearning.exam.bean.ExamCollectionCommentsBean;
import com.hty.common_lib.base.BaseView;

public interface ExamCollectionCommentsView extends BaseView {
    void onMyCollectionCommentListSuccess(ExamCollectionCommentsBean bean);
    void onMyCollectionCommentListFail();
    void onMyCollectionCommentDetailListFail();
    void onSaveCommentCollectionSuccess(Object obj, int pos, int type);
    void onDelCommentSuccess(Object obj, int pos);
    void onDelCommentFail();
    void onDelReplyCommentSuccess(Object obj, int pos);
    void onDelReplyCommentFail();
}
