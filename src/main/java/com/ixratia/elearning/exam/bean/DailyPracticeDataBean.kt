/*
 * Holds one member's daily practice figures, ranking and profile display fields, all kept as
 * strings.
 */
package com.ixratia.elearning.exam.bean

/**
 * Being a data class, equality and hashCode compare all seven fields.
 */
data class DailyPracticeDataBean(
    val accuracyRate: String,
    val continuityDay: String,
    val memberId: String,
    val practiceNum: String,
    val rankings: String,
    val memberAvatar: String,
    val memberNickName: String
)
