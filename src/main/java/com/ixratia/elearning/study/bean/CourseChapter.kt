/*
 * Groups one chapter's ids and name with its ordered Child entries; it is Serializable, as is
 * Child.
 */
package com.ixratia.elearning.study.bean

import java.io.Serializable

data class CourseChapter(
        val courseId: Int,
        val memberId: Int,
        val productId: String,
        val chapterId: String,
        val chapterName: String,
        val childList: MutableList<Child>
) : Serializable
