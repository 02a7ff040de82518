package com.ixratia.elearning.exam.bean

/**
 * 提交的答题数据
 */
data class SubmitExamBean(
    val tid: String,
    var answer: String,
    var isright: Int
)
