/*
 * A plain class rather than a data class, so equality and hashCode are identity-based.
 */
package com.ixratia.elearning.study.bean

class StudyPlanBean (
    val id: Int,
    val joinCount: Int,
    val isCompleted: Int,
    val studyPlanId: Int
)
