package com.ixratia.elearning.event

/**
 * 支付成功
 */
class PaySuccessRefreshEvent(val type:Int,val productId:String) {

}
