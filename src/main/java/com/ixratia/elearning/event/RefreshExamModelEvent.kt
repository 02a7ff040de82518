package com.ixratia.elearning.event

/**
 * 练习结果查看解析刷新考试模式
 */
class RefreshExamModelEvent(var selectModel:Int,var lookExamParsing:Boolean) {

}
