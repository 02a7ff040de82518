/*
 * Carries one order's details as an immutable data class; amounts and times are kept as strings,
 * and status, protocol and freeFlag as integers, with no parsing or checks done here.
 */
package com.ixratia.elearning.mine.bean

import java.io.Serializable

/**
 * Implementing Serializable lets an instance be written with Java serialization, which only
 * succeeds if memberAddress and every value held in the Any-typed fields are serializable too.
 */
data class OrderListBean(
    val address: Any,
    val addressId: Any,
    val consignee: Any,
    val createdTime: String,
    val discountAmountTotal: String,
    val district: Any,
    val expireTime: String,
    val lastMinute: String,
    val memberAddress: MemberAddress,
    val mobile: Any,
    val orderAmountTotal: String,
    val orderNo: String,
    val payChannel: String,
    val payChannelName: String,
    val payRemainingTime: Any,
    val payTime: String,
    val productAmountTotal: String,
    val productId: String,
    val productImg: String,
    val productName: String,
    val productSummary: String,
    val productCount: String,
    val productSummaryList: Any,
    val remain: String,
    val status: Int,
    val protocol: Int,
    val protocolName: String,
    val protocolAppUrl: String,
    val freeFlag: Int

) : Serializable
