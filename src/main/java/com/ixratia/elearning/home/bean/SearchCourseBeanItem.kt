/*
 * Immutable item holding an integer id and type plus a name; generated equality compares all three
 * fields.
 */
package com.ixratia.elearning.home.bean

data class SearchCourseBeanItem(
    val id: Int,
    val name: String,
    val type: Int
)
