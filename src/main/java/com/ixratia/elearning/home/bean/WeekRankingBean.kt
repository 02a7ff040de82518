/*
 * Immutable record of one chapter's ranking: join count, open and expire times, ranked entries and
 * the self entry.
 */
package com.ixratia.elearning.home.bean

data class WeekRankingBean(
        val chapterId: Int,
        val joinCount: Int,
        val chapterName: String,
        val openTime: String,
        val expireTime: String,
        val rankingVOS: List<RankingBean>,
        val selfRanking: RankingBean
)
