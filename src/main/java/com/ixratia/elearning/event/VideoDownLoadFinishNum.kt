package com.ixratia.elearning.event

/**
 * 功能：下载视频结束
 */
data class VideoDownLoadFinishNum(var num:Int)
