/*
 * One page of RankingBean entries with paging metadata: page number and size, row range, totals,
 * and previous or next page flags.
 */
package com.ixratia.elearning.home.bean

data class RankingListBean(
    val endRow: Int,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val isFirstPage: Boolean,
    val isLastPage: Boolean,
    val url: String,
    val list: List<RankingBean>,
    val nextPage: Int,
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val prePage: Int,
    val size: Int,
    val startRow: Int,
    val total: Int
)
