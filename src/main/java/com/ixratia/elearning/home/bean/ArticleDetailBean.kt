/*
 * Holds one article's fields as an immutable data class, which compares by value and supports copy
 * over every constructor property.
 */
package com.ixratia.elearning.home.bean

/**
 * contentImage, description and listImage are typed Any, so code that reads them must check or
 * cast each value before use.
 */
data class ArticleDetailBean(
    val categoryId: Int,
    val categoryName: String,
    val columnId: Int,
    val columnName: String,
    val content: String,
    val contentImage: Any,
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
    val secondColumnId: Int,
    val secondColumnName: String,
    val source: String,
    val status: Int,
    val title: String,
    val type: String,
    val updateTime: String
)
