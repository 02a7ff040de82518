/*
 * Carries a study plan submission: nullable answers, timuCount, right and error counts, time and
 * point.
 */
package com.ixratia.elearning.exam.bean

data class SubmitPlanPaperBean(
    val answers: List<ChapterAnswerBO>?,
    val studyPlanId: String,
    val categoryId: String,
    val timuCount: Int,
    val rightCount: Int,
    val errorCount: Int,
    val time: Int,
    val point: Int
)
