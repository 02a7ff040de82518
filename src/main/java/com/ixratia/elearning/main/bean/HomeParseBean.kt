/*
 * Carries one parsed record as immutable data, and all fields count toward generated equality and
 * hashing.
 */
package com.ixratia.elearning.main.bean

/**
 * Start and end times stay strings, so parsing or ordering them is left to callers.
 */
data class HomeParseBean(
    val categoryName: String,
    val chapterName: String,
    val endTime: String,
    val id: Int,
    val tid: Int,
    val image: String,
    val itemName: String,
    val label: String,
    val sectionName: String,
    val startTime: String,
    val status: Int,
    val tiDesc: String,
    val timuTypeDetail: String,
    val title: String,
    val isVideoParse: Int
)
