/*
 * Holds one page of message items together with its paging counts.
 */
package com.ixratia.elearning.answer.bean

data class MessageBean(
    val list: List<MessageListBean>,
    val pageNum: Int,
    val pageSize: Int,
    val pageCount: Int,
    val total: Int,
    val rowCount: Int
)
