/*
 * Immutable data holder for an entry's category name, icon string and integer id.
 */
package com.ixratia.elearning.live.bean

data class LiveTopBean(
    val categoryName1: String,
    val icon: String,
    val id: Int
)
