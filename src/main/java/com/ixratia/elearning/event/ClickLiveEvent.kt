package com.ixratia.elearning.event

/**
 * 点击直播事件
 */
class ClickLiveEvent
