package com.ixratia.elearning.mine.bean

/**
 * One page of purchase records.
 */
data class OpenRecordBean(
    val list: List<MyRecordBean>,
    val isLastPage: Boolean
)
