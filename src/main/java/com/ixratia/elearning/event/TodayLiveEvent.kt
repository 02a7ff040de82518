package com.ixratia.elearning.event

/**
 * 今日直播
 */
class TodayLiveEvent(val time: String, var index: Int)
