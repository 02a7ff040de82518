package com.ixratia.elearning.answer.bean

/**
 * Message counters for the mine page. Every count is a non-null Int, so a missing count cannot be
 * represented.
 */
data class MineMsgCountBean(
    val discussCount: Int,//话题
    val replyCount: Int,//未读评论
    val likeCount: Int,//点赞
    val likeNum: Int,//未读点赞数量
    val unreadCount: Int,//未读消息总量
    val member: Member
)
