/*
 * Immutable record holding a nested Column list, with equality and copy generated by the data
 * class.
 */
package com.ixratia.elearning.home.bean

data class InformationBeanItem(
    val columns: List<Column>,
    val createTime: String,
    val deleted: Int,
    val id: Int,
    val name: String,
    val orderNum: Int,
    val type: String,
    val updatedTime: String
)
