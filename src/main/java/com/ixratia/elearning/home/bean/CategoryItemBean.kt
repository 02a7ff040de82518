/*
 * Holds one page of DataBean items plus paging counters, compared by value.
 */
package com.ixratia.elearning.home.bean

data class CategoryItemBean(
    val datas: List<DataBean>,
    val pageCount: Int,
    val pageNum: Int,
    val pageSize: Int,
    val rowCount: Int
)
