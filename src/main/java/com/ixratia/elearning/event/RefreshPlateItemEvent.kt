package com.ixratia.elearning.event

/**
 * 刷新 item 数据
 */
data class RefreshPlateItemEvent(var index: Int)
