package com.ixratia.elearning.exam.bean

/**
 * 自由练习列表
 */
data class FreeExamListBean(
    val auth: Boolean,
    val chapters: Any,
    val courseId: String,
    val courseType: Any,
    val endTime: Any,
    val id: String,
    val isExam: Int,
    val myTotal: String,
    val name: String,
    val sectionName: String,
    val simpleCategoryName: String,
    val orderNum: Int,
    val startTime: String,
    val total: Int,
    val type: Int
)
