package com.ixratia.elearning.event

/**
 * 刷新 item 数据
 */
data class RefreshItemDataEvent(var tag: Int, var index: Int)
