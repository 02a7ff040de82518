package com.ixratia.elearning.answer.bean

import java.io.Serializable

/**
 * One answer (comment) to a question; Serializable because it rides inside AnswerListBean.
 */
data class CommentListBean(
    val commentId: Int,
    val fromMemberId: Int,
    val fromMember: Member,
    val content: String,
    val title: String,
    val publishTime: String,
    var likeNum: Int,
    var myLike: Int,
    var replyNum: Int,
    var shareNum: Int,
    val myCollection: Int,
    val thumbImages: MutableList<ThumbImageBO>,
    val replyVOS: List<ReplyListBean>,
    val replyMessage: MutableList<ReplyMessage>
) : Serializable
