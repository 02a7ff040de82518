/*
 * Holds one page of ListBean items; the counters can be reassigned, but the list reference cannot.
 */
package com.ixratia.elearning.mine.bean

import java.io.Serializable

data class CourseBean(
    var totalCount: Int,
    var pageSize: Int,
    var totalPage: Int,
    var currPage: Int,
    val list: List<ListBean>
) : Serializable
