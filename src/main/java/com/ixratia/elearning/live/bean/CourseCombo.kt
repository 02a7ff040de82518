/*
 * Serializable data holder for one course combo's display fields.
 */
package com.ixratia.elearning.live.bean

import java.io.Serializable

data class CourseCombo(
    val id: Int,

    val imageUrl: String,

    val name: String,

    val sellPrice: String,

    val type: Int,

    val courseNum: String,

    val watchNum: Int,

    ) : Serializable
