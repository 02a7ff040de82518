package com.ixratia.elearning.live.bean

/**
 * One page of live lessons.
 */
data class LiveListBean(
    val list: MutableList<LiveDetailBean>,
    val isLastPage: Boolean
)
