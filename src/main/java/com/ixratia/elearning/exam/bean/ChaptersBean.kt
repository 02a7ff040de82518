/*
 * Holds one chapter's fields: name, order, counts, type and an auth flag; several fields are typed
 * Any.
 */
package com.ixratia.elearning.exam.bean

data class ChaptersBean(
        val auth: Boolean,
        val chapters: Any,
        val courseId: Any,
        val courseType: Any,
        val id: Int,
        val myTotal: Int,
        val name: String,
        val orderNum: String,
        val total: Int,
        val type: Int
)
