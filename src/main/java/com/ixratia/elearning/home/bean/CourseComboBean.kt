/*
 * One page of course entries with its paging numbers and totals.
 */
package com.ixratia.elearning.home.bean

data class CourseComboBean(
    val currPage: Int,
    val list: List<CourseListBean>,
    val pageSize: Int,
    val totalCount: Int,
    val totalPage: Int
)
