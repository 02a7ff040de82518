/*
 * One page of shop list results, with paging counters and a last-page flag.
 */
package com.ixratia.elearning.shop.bean

data class ShopBean(
    val currPage: Int,
    val list: List<ListBean>,
    val pageSize: Int,
    val totalCount: Int,
    val totalPage: Int,
    val isLastPage: Boolean//是否为最后一页
)
