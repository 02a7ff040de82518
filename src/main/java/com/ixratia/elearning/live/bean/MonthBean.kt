/*
 * Immutable data holder that pairs a day string with an integer flag.
 */
package com.ixratia.elearning.live.bean

data class MonthBean(
    val day: String,
    val flag: Int
)
