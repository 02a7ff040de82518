/*
 * Holds one page of ListCourseBean results together with its paging counters.
 */
package com.ixratia.elearning.mine.bean

import java.io.Serializable

data class ChapterForCourseBean(
        val currPage: Int,
        val list: List<ListCourseBean>,
        val pageSize: Int,
        val totalCount: Int,
        val totalPage: Int
) : Serializable
