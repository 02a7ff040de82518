package com.ixratia.elearning.exam.bean

/**
 * Right and wrong counts of a category; schedule is a fraction string such as "0.75".
 */
data class StatisticsReportItemBean(
    val rightNum: Int,
    val errorNum: Int,
    val schedule: String?
)
