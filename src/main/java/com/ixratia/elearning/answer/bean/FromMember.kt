/*
 * Immutable member profile values; as a data class, compared by value.
 */
package com.ixratia.elearning.answer.bean

data class FromMember(
        val avatar: String,
        val id: Int,
        val levelId: Int,
        val levelName: String,
        val color: String,
        val nickName: String
)
