package com.ixratia.elearning.event

/**
 * 删除本地视频
 *
 */
class DeleteLocalVideoEvent(var vid:String)
