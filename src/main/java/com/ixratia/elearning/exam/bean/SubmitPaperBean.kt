/*
 * Carries a chapter submission's answers, counts, time and point along with its chapter and
 * product.
 */
package com.ixratia.elearning.exam.bean

/**
 * answers may be null; accuracy and isCompleted are strings, while isSubmit is an Int.
 */
data class SubmitPaperBean(
        val isSubmit: Int,
        val accuracy: String,
        val answerTime: Int,
        val answers: List<Answer>?,
        val chapterId: String,
        val productId:String,
        val chapterName: String,
        val productName: String,
        val chapterType: Int,
        val isCompleted: String,
        val rightNum: Int,
        val errorNum: Int,
        val point: Int
)
