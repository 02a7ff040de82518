/*
 * Innermost category entry; memberId is declared Any, so it accepts any type.
 */
package com.ixratia.elearning.answer.bean

import java.io.Serializable

data class PlateCategoryChild(
    val grandId: Int,
    val id: Int,
    val memberId: Any,
    val name: String,
    val parentId: Int
):Serializable
