/*
 * Holds one course entry as an immutable value, with Kotlin-generated equals, hashCode, toString
 * and copy, so two entries with identical fields compare equal.
 */
package com.ixratia.elearning.home.bean

/**
 * collectStatus, orderNum and videoTime are typed Any, so they accept values of any type and
 * callers must check the runtime type before using them.
 */
data class CourseListBean(
    val categoryId1: Int,
    val categoryId1Name: String,
    val collectStatus: Any,
    val createdTime: String,
    val id: Int,
    val iecturers: List<Iecturer>,
    val imageUrl: String,
    val isTrial: Int,
    val name: String,
    val orderNum: Any,
    val price: String,
    val sellPrice: Double,
    val summary: String,
    val tagNames: String,
    val teachType: Int,
    val type: Int,
    val videoTime: Any
)
