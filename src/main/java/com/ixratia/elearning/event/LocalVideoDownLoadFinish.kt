package com.ixratia.elearning.event

/**
 *     Description: 本地视频下载完成的通知
 */

data class LocalVideoDownLoadFinish(var isFinish: Boolean, var courseId: String, var childId: String, var type: Int)
