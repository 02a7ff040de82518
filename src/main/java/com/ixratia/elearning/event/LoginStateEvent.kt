package com.ixratia.elearning.event

/**
 * 登录状态变化：1 登录，0 退出登录
 */
class LoginStateEvent(var type: Int)
