/*
 * One page of NotesBean items, with paging flags and a total count.
 */
package com.ixratia.elearning.exam.bean

data class OtherNotesBean(
    val hasNextPage: Boolean,
    val isFirstPage: Boolean,
    val isLastPage: Boolean,
    val list: List<NotesBean>,
    val total: Int
)
