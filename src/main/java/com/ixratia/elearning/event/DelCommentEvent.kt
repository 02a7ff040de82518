package com.ixratia.elearning.event

/**
 * 删除评论
 *
 */
class DelCommentEvent(val id: Int)
