/*
 * Carries one page of FreeListenBean items; its paging counters are strings, unlike HomeBean's
 * integers.
 */
package com.ixratia.elearning.home.bean

import java.io.Serializable

data class HomeFreeLessonBean(
    val totalCount: String,
    val pageSize: String,
    val totalPage: String,
    val currPage: String,
    val isLastPage: Boolean,
    val list: List<FreeListenBean>
): Serializable
