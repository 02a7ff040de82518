/*
 * Child category entry; only simpleName and isCheck can be reassigned after creation.
 */
package com.ixratia.elearning.home.bean

data class Children(
    val appIcon: String,
    val childrenList: Any,
    val id: Int,
    val name: String,
    val parentId: Int,
    val pcIcon: String,
    var simpleName: String,
    var isCheck: Boolean
)
