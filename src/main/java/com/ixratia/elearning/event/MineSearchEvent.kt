package com.ixratia.elearning.event

/**
 * 我的界面-搜索弹框
 */
class MineSearchEvent(var key:String?) {
}
