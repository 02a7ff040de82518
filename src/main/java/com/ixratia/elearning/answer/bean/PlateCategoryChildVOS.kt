/*
 * Middle category level, holding its own list of PlateCategoryChild entries.
 */
package com.ixratia.elearning.answer.bean

import java.io.Serializable

data class PlateCategoryChildVOS(
    val id: Int,
    val name: String,
    val parentId: Int,
    val plateCategoryChilds: List<PlateCategoryChild>
):Serializable
