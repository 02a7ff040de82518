/*
 * Wraps the single integer status used for exam control.
 */
package com.ixratia.elearning.main.bean

data class ExamControlBean(
    val status:Int
)
