/*
 * Holds one content record as read-only properties: category, column and creator details, text,
 * images, counters, flags, timestamps and a details URL.
 */
package com.ixratia.elearning.home.bean

/**
 * As a data class, equality, hashCode and copy use every property; the Any-typed ones need a type
 * check before use.
 */
data class DataBean(
    val categoryId: Int,
    val categoryName: String,
    val columnId: Any,
    val columnName: Any,
    val content: String,
    val contentImage: String,
    val createTime: String,
    val creatorId: Int,
    val creatorName: String,
    val description: Any,
    val favorite: Int,
    val id: Int,
    val isRecommend: Int,
    val isTop: Int,
    val keyword: String,
    val listImage: Any,
    val orderNum: Int,
    val pageView: Int,
    val provinceId: Int,
    val secondColumnId: Any,
    val secondColumnName: Any,
    val source: String,
    val status: Int,
    val title: String,
    val type: String,
    val updateTime: String,
    val detailsUrl:String
)
