/*
 * Describes one shop product as ShopItemAdapter lists and shows it. It is Serializable, so it can
 * be put in a Bundle or Intent. Only buy is mutable: refreshData sets it to 1, and the row then
 * shows its purchased badge.
 */
package com.ixratia.elearning.shop.bean

import java.io.Serializable

data class ListBean(
    val buyCount: Int,
    val buyNotes: String,
    val decorateImageUrl:String,
    val expireTime: String,
    val imageUrl:String,
    val productId: String,
    val productName: String,
    val productUrl: String,
    val protocol: Int,
    val protocolAppUrl: String,
    val protocolName: String,
    val sellPrice: String,
    val summary: String,
    val summaryList: List<String>,
    val teachType: String,
    val thumbnailUrl:String,
    val productDetailUrl: String,
    var buy:Int
): Serializable
