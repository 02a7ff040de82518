/*
 * Immutable data holder for one notice; every field is non-null, and url is typed Any.
 */
package com.ixratia.elearning.model.home

data class NoticeBean(
    val client: Int,
    val content: String,
    val createdTime: String,
    val id: Int,
    val memberId: Int,
    val releaseTime: String,
    val status: Int,
    val title: String,
    val updateTime: String,
    val url: Any
)
