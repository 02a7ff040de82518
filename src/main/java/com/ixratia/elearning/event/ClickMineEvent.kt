package com.ixratia.elearning.event

/**
 * 回到个人中心
 */
class ClickMineEvent
