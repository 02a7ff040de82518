/*
 * Reply record, immutable except myLike and likeNum, which are var so like counts can be updated
 * in place without copy().
 */
package com.ixratia.elearning.answer.bean

data class CommentReplyDetail(
        val commentId: String,
        val content: String,
        val publishTime: String,
        val fromMember: FromMember,
        val fromMemberId: Int,
        val id: Int,
        val commentReplyId: Int,
        val myCollection: Int,
        var myLike: Int,
        val replyId: Int,

        var likeNum: Int,
        val toMember: ToMember,
        val toMemberId: Int
)
