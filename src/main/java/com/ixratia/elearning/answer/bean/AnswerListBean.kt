/*
 * Holds one answer, question or comment entry as a Java-serializable data class, with read-only
 * content fields and mutable counters and flags that can be changed in place.
 */
package com.ixratia.elearning.answer.bean

import java.io.Serializable

/**
 * Equality and hashCode use every constructor property, including the var counters, so changing
 * likeNum or myFollow changes equality; the nested types must also be Serializable for
 * serialization to succeed.
 */
data class AnswerListBean (
    val collectionType: Int,
    val content: String,
    val commentId: Int,
    val commentIdReply: Int,
    val commentContent: String,
    val publishTime: String,
    val fromAvatar: String,
    val fromNickName: String,
    val id: Int,
    var myLike: Int,
    var myFollow: Int,
    var myCollection: Int,
    var isReaded: Int,
    var likeNum: Int,
    var likeType: Int,
    val memberId: Int,
    val topicName: String,
    val topicId: String,
    val qTopicName: String,
    val qTopicId: String,
    var replyNum: Int,
    var commentNum: Int,
    var shareNum: Int,
    val title: String,
    val replyContent: String,
    val mainContent: String,
    val qContent: String,
    val questionId: Int,
    val comment: CommentListBean,
    val question: AnswerListBean,
    val questionTitle: String,
    val watchNum: Int,
    val fromMember: Member,
    val thumbImages: MutableList<ThumbImageBO>,
    val qThumbImages: List<ThumbImageBO>,
    val replyMessage : MutableList<ReplyMessage>
):Serializable {}
