package com.ixratia.elearning.mine.bean

/**
 * One page of practice records.
 */
data class PracticeRecordBean(
    val list: List<PracticeRecordItemBean>,
    val isLastPage: Boolean
)
