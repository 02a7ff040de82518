/*
 * Holds one page of CollBean entries with paging counters, and the list is mutable.
 */
package com.ixratia.elearning.mine.bean

data class CollListBean(
    val currPage: Int,
    val list: MutableList<CollBean>,
    val pageSize: Int,
    val totalCount: Int,
    val totalPage: Int
)
