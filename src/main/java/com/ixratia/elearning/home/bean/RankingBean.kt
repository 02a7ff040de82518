/*
 * One member's ranking entry for a chapter, holding identity, score, rank, schedule progress and
 * viewing values.
 */
package com.ixratia.elearning.home.bean

/**
 * Being a data class, equals, hashCode and copy cover every constructor property, the mutable var
 * ones included.
 */
data class RankingBean(
    val avatar: String,
    val chapterId: Int,
    val chapterName: String,
    val endTime: String,
    val id: String,
    val days: String,
    val memberId: String,
    var nickName: String,
    var isJoin: Int,
    var point: Int,
    val remainDay: Int,
    val expireFlag: Int,
    var ranking: Int,
    var startTime: String,
    var tiNum: Int,
    val accuracy: Double,
    var totalSchedule: Float,
    var timuSchedule: Float,
    var viewSchedule: Float,
    var viewDuration: Int,
)
