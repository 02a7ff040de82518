/*
 * Holds one category with its icon paths, parent id and nested child entries.
 */
package com.ixratia.elearning.home.bean

data class CategoryListBeanItem(
    val appIcon: String,
    val childrenList: List<Children>,
    val id: Int,
    val name: String,
    val parentId: Int,
    val pcIcon: String,
    val simpleName: String
)
