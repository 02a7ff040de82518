package com.ixratia.elearning.answer.bean

/**
 * One page of replies to an answer.
 */
data class ReplyBean(
    val list: List<ReplyListBean>
)
