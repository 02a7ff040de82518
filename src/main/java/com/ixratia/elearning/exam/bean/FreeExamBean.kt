/*
 * Holds a list of FreeExamListBean items and a total count.
 */
package com.ixratia.elearning.exam.bean

data class FreeExamBean(
    val list: List<FreeExamListBean>,
    val total: Int
)
