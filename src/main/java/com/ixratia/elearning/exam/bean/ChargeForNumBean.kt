/*
 * Holds a mutable allowNum count and a read-only chapterAuth integer.
 */
package com.ixratia.elearning.exam.bean

data class ChargeForNumBean (
    var allowNum: Int,
    val chapterAuth: Int
)
