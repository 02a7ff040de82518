/*
 * Callbacks that report results for a reply list and its nested child replies: loading,
 * refreshing, adding, liking, sharing and deleting.
 */
package com.ixratia.elearning.model.answer

import com.ixratia.elearning.answer.adapter.ChildReplyAdapter
import com.ixratia.elearning.answer.bean.CommentReplyDetail
import com.ixratia.elearning.answer.bean.ReplyBean
import com.ixratia.elearning.answer.bean.ReplyListBean
import com.hty.common_lib.base.BaseView

interface DiscussListView : BaseView {
    fun onReplyListSuccess(data: ReplyBean)
    fun onRefreshReplyListSuccess(data: ReplyBean)
    fun onReplyListFail()

    fun onAddReplySuccess(data: CommentReplyDetail, bean: ReplyListBean?, gPos: Int)
    /**
     * Each child-reply callback passes the ChildReplyAdapter and the group position gPos back to
     * the implementer, which ties the result to the nested list it came from.
     */
    fun onAddChildReplySuccess(data: CommentReplyDetail, mAdapter: ChildReplyAdapter, gPos: Int)
    fun onClickLikeSuccess(data: Any, id: Int, type: Int)
    fun onShareSuccess(data: Any, id: String)
    fun onDelSuccess(data: Any, id: Int)

    fun onClickChildLikeSuccess(data: Any, id: Int, type: Int, mAdapter: ChildReplyAdapter)
    /**
     * cPos gives the deleted child's place within group gPos.
     */
    fun onDelChildSuccess(id: Int, mAdapter: ChildReplyAdapter, gPos: Int, cPos: Int)
}
