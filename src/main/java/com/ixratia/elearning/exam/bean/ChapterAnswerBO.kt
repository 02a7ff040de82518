/*
 * Holds one answer record; all seven fields are read-only vals.
 */
package com.ixratia.elearning.exam.bean

data class ChapterAnswerBO(
    val answer: String,
    val tid: String,
    val errNum: Int,
    val isRight: Int,
    val completedNum: Int,
    val tiOrderNum: String,
    val timuTypeDetail: String
)
