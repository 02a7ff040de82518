/*
 * Callbacks that report results for a question's detail and comments: loading, refreshing,
 * replying, liking, following, sharing, publishing an answer and deleting.
 */
package com.ixratia.elearning.model.answer

import com.ixratia.elearning.answer.bean.AnswerListBean
import com.ixratia.elearning.answer.bean.CommentBean
import com.ixratia.elearning.answer.bean.CommentReplyDetail
import com.hty.common_lib.base.BaseView

interface CommentView : BaseView {
    fun onCommentListFail()
    fun onCommentListSuccess(data: CommentBean)
    fun onRefreshQuestionDetailSuccess(data: AnswerListBean)
    fun onQuestionDetailSuccess(data: AnswerListBean)
    fun onAddReplySuccess(data: CommentReplyDetail)
    /**
     * This is the only callback here with an empty default body, so implementers may leave it out;
     * they must override every other one.
     */
    fun onAddReplyFail() {}

    fun onClickLikeSuccess(data: Any, id: Int, type: Int)
    fun onClickFollowSuccess(data: Any, type: Int)
    fun onShareSuccess(data: Any, id: String)

    fun onPublishAnswerSuccess(data: Any)
    fun onPublishAnswerFail(msg: String)

    fun onDelSuccess(data: Any, id: Int)
}
