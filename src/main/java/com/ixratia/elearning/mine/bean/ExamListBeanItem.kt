/*
 * Holds one exam entry, compared by id and name through data-class equality.
 */
package com.ixratia.elearning.mine.bean

data class ExamListBeanItem(
    val id: Int,    // 考试id
    val name: String,
    // 考试名称
)
