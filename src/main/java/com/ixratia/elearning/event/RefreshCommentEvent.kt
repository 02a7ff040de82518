package com.ixratia.elearning.event

/**
 * 刷新评论
 */
class RefreshCommentEvent(val id: Int) {
}
