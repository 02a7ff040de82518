/*
 * Top category entry that nests PlateCategoryChildVOS children, which nest PlateCategoryChild
 * entries, giving three levels; orderNum and questionTotel are strings.
 */
package com.ixratia.elearning.answer.bean

import java.io.Serializable

data class PlateCategoryBeanItem(
    val chooseIcon: String,
    val id: Int,
    val name: String,
    val orderNum: String,
    val questionTotel: String,//当前分类下面的话题数量
    val plateCategoryChilds: List<PlateCategoryChildVOS>,
    val unchooseIcon: String
):Serializable
