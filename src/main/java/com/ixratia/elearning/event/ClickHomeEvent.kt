package com.ixratia.elearning.event

/**
 * 回到首页
 */
class ClickHomeEvent
