/*
 * Pairs chapterId with timuId as two read-only strings, compared by value.
 */
package com.ixratia.elearning.exam.bean

data class ChapterForExamBean(
    val chapterId: String,//该题型所属的章节下标
    val timuId: String       //所选择具体题型的下标
)
