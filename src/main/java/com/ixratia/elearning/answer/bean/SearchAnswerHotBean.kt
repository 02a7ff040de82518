/*
 * Immutable data class that wraps a single read-only list of HotListBean entries.
 */
package com.ixratia.elearning.answer.bean

data class SearchAnswerHotBean(
    val list: List<HotListBean>
)
