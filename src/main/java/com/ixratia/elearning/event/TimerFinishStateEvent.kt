package com.ixratia.elearning.event

/**
 * 解析页倒计时完成
 */
class TimerFinishStateEvent {
}
