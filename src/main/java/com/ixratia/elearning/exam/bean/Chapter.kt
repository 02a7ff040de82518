/*
 * Holds one chapter's fields as a data class; only myTotal and isLastPractice are var, so just
 * those two can change after construction.
 */
package com.ixratia.elearning.exam.bean

data class Chapter(
    val auth: Boolean,
    val chapters: Any,
    val courseId: String,
    val courseType: String,
    val id: String,
    var myTotal: Int,
    val name: String,
    val sectionName: String,
    val orderNum: String,
    val buyCourse: Int,
    val total: Int,
    val type: Int,
    val chapterType: Int,
    val sectionId: String,
    val navigationId: String,
    val categoryId: String,
    var isLastPractice: Int
)
