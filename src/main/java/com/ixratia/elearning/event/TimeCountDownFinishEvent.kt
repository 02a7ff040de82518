package com.ixratia.elearning.event

/**
 * 倒计时完成
 */
data class TimeCountDownFinishEvent(var isFinish:Boolean)
