/*
 * Holds one read-only, serializable course summary with category, counts, creation time, price,
 * trial flag and descriptive text.
 */
package com.ixratia.elearning.mine.bean

import java.io.Serializable

/**
 * Six properties are typed Any, so readers must check their runtime type; price is a String while
 * sellPrice is a Double.
 */
data class ListCourseBean(
    val categoryId1: Int,
    val categoryId1Name: String,
    val collectStatus: Any,
    val courseChapterCount: Int,
    val courseCount: Int,
    val createdTime: String,
    val id: Int,
    val iecturers: Any,
    val imageUrl: String,
    val isTrial: Int,
    val name: String,
    val orderNum: Any,
    val price: String,
    val sellPrice: Double,
    val summary: String,
    val tagNames: String,
    val teachType: Any,
    val trialOrder: Any,
    val type: Int,
    val videoTime: Any
) : Serializable
