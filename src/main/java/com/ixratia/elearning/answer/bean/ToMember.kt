/*
 * Immutable record of a member's id, levelId, levelName, nickName, avatar and color string.
 */
package com.ixratia.elearning.answer.bean

data class ToMember(
    val avatar: String,
    val id: Int,
    val levelId: Int,
    val color: String,
    val levelName: String,
    val nickName: String
)
