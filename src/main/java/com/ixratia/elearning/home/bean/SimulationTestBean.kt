/*
 * Holds one simulation test's data, with times kept as raw strings and flags as Int codes except
 * the Boolean auth.
 */
package com.ixratia.elearning.home.bean

/**
 * isRegister, registerStatus and isReminder are var, so they change in place, and that alters data
 * class equals and hashCode.
 */
data class SimulationTestBean(
    val auth: Boolean,
    val categoryId: Int,
    val courseId: Int,
    val courseType: Int,
    val endTime: String,
    val id: Int,
    val paperStatus: Int,
    val isUpdatedRanking: Int,
    var isRegister: Int,
    var registerStatus: Int,
    val isFree: Int,
    var isReminder: Int,
    val isSubmit: Int,
    val name: String,
    val chapterType: Int,
    val examDuration: Int,
    val navigationId: Int,
    val popInfoUrl: String,
    val registerEndTime: String,
    val registerMemberNum: Int,
    val registerStartTime: String,
    val sectionId: Int,
    val sectionName: String,
    val simpleCategoryName: String,
    val startTime: String,
    val type: Int,
    val whiteStatus: Int
)
