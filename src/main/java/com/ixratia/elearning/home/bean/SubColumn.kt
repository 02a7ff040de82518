/*
 * Immutable record of one named sub-column entry, with its category, parent id, ordering number,
 * deleted flag and timestamps.
 */
package com.ixratia.elearning.home.bean

data class SubColumn(
        val categoryId: Int,
        val createTime: String,
        val deleted: Boolean,
        val id: Int,
        val name: String,
        val orderNum: Int,
        val parentId: Int,
        val updateTime: String
)
