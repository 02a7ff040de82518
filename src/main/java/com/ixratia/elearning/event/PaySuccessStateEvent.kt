package com.ixratia.elearning.event

/**
 * 支付回调
 */
class PaySuccessStateEvent(val type: Int, val isSuccess: Boolean) {
}
