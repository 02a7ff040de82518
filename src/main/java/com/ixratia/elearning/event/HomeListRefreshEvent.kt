package com.ixratia.elearning.event

/**
 * 发现页刷新
 */
class HomeListRefreshEvent(var type:Int,var flag:String) {
}
