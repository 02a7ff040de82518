package com.ixratia.elearning.answer.bean

import java.io.Serializable

/**
 * "Teacher replied / liked" label on a row; teacherType 1 or 2 is a teacher, colorType picks the colour.
 */
data class ReplyMessage(
    val message: String,
    val teacherType: Int,
    val colorType: Int
) : Serializable
