/*
 * Holds one collected entry as an immutable data class, so equality and copy use all seventeen
 * constructor fields.
 */
package com.ixratia.elearning.mine.bean

import java.math.BigDecimal

/**
 * sellPrice is a BigDecimal while price stays a String, and orderNum, teachType and videoTime are
 * typed Any.
 */
data class CollBean(
    val categoryId1: Int,
    val categoryId1Name: String,
    val collectStatus: Int,
    val createdTime: String,
    val id: Int,
    val iecturers: List<Any>,
    val imageUrl: String,
    val isTrial: Int,
    val name: String,
    val orderNum: Any,
    val price: String,
    val sellPrice: BigDecimal,
    val summary: String,
    val tagNames: String,
    val teachType: Any,
    val type: Int,
    val videoTime: Any
)
