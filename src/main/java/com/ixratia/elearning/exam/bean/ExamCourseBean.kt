/*
 * Holds the recommended courses as a nullable list. Each ListBean keeps both of its prices as
 * strings.
 */
package com.ixratia.elearning.exam.bean

/**
 * Courses recommended for a chapter; a ListBean of type 1 is a single course, otherwise a combo.
 */
data class ExamCourseBean(
    val list: List<ListBean>?
) {
    data class ListBean(
        val id: String,
        val type: Int,
        val imageUrl: String,
        val name: String,
        val sellPrice: String,
        val price: String
    )
}
