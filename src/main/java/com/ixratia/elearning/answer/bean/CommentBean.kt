package com.ixratia.elearning.answer.bean

/**
 * One page of answers to a question.
 */
data class CommentBean(
    val list: List<CommentListBean>
)
