/*
 * One exam entry with its chapters, ids, totals and ordering value, stored in SearchExamBean
 * lists.
 */
package com.ixratia.elearning.exam.bean

data class SearchExamBeanItem(
    val auth: Boolean,
    val chapters: List<ChaptersBean>,
    val courseId: Any,
    val courseType: Any,
    val id: Int,
    val myTotal: Int,
    val name: String,
    val orderNum: String,
    val total: Int,
    val type: Int
)
