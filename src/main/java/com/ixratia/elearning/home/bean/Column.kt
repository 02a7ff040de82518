/*
 * Column record with an ordering number, string timestamps, a deleted flag and nested subcolumns.
 */
package com.ixratia.elearning.home.bean

data class Column(
    val categoryId: Int,
    val createTime: String,
    val deleted: Boolean,
    val id: Int,
    val name: String,
    val orderNum: Int,
    val parentId: Int,
    val subColumns: List<SubColumn>,
    val updateTime: String
)
