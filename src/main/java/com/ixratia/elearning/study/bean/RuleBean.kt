/*
 * Immutable rule record whose data-class equality compares comment, id and type together.
 */
package com.ixratia.elearning.study.bean

data class RuleBean(
    val comment: String,
    val id: Int,
    val type: Int
)
