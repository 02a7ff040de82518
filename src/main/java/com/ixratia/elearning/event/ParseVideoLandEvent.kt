package com.ixratia.elearning.event

/**
 * 解析页面菜单
 */
class ParseVideoLandEvent(var type:Int,var flag:String) {
}
