package com.ixratia.elearning.answer.bean

import java.io.Serializable

/**
 * One reply to an answer with its nested replies; replyId is empty for a direct reply.
 */
data class ReplyListBean(
    val id: Int,
    val commentId: Int,
    val commentReplyId: Int,
    val replyId: String?,
    val fromMemberId: Int,
    val fromMember: FromMember,
    val toMember: ToMember?,
    val content: String,
    val replyContent: String,
    val publishTime: String,
    var likeNum: Int,
    var myLike: Int,
    var shareNum: Int,
    val commentReplyDetails: MutableList<CommentReplyDetail>?
) : Serializable
