package com.ixratia.elearning.event

/**
 * 删除成功后的事件
 */
class DeleteSuccessEvent
