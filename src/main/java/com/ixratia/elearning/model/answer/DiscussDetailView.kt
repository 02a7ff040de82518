/*
 * Callbacks that report results on one comment's detail: loading, refreshing, replying, like,
 * collect, share and delete.
 */
package com.ixratia.elearning.model.answer

import com.ixratia.elearning.answer.bean.CommentListBean
import com.ixratia.elearning.answer.bean.CommentReplyDetail
import com.hty.common_lib.base.BaseView

interface DiscussDetailView : BaseView {
    fun onCommentDetailSuccess(data: CommentListBean)
    fun onAddReplySuccess(data: CommentReplyDetail)
    fun onAddReplyFail()

    /**
     * Unlike onClickCollSuccess, this carries no id, only the data and the type.
     */
    fun onClickLikeSuccess(data: Any, type: Int)
    fun onClickCollSuccess(data: Any, id: Int, type: Int)
    fun onShareSuccess(data: Any, id: String)
    fun onRefreshCommentDetailSuccess(data: CommentListBean)
    fun onDelSuccess(data: Any, id: Int)
}
