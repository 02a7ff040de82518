/*
 * Holds a purchase agreement's number, display name and app URL as an immutable value.
 */
package com.ixratia.elearning.shop.bean

data class BuyProtocolBean(
    val protocol: Int,
    val protocolName: String,
    val protocolAppUrl: String
)
