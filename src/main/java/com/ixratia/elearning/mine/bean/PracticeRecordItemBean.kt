package com.ixratia.elearning.mine.bean

/**
 * One practice record; accuracy is a fraction string such as "0.8".
 */
data class PracticeRecordItemBean(
    val sectionName: String,
    val chapterName: String,
    val submitTime: String,
    val accuracy: String?,
    val chapterType: Int,
    val chapterId: String,
    val chapterRecordId: Int
)
