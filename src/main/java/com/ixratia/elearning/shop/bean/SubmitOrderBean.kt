/*
 * Wraps a single order number string, which is the type passed to onConfirmPaySuccess.
 */
package com.ixratia.elearning.shop.bean

data class SubmitOrderBean(
    val orderNo:String
)
