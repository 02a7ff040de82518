package com.ixratia.elearning.event

/**
 * 刷新用户信息
 */
class RefreshUserInfoEvent(type: Int) {
}
