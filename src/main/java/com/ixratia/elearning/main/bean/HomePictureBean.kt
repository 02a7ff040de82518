/*
 * Holds one record of image, link, product and status fields as immutable, non-null properties,
 * and the data class supplies equality, hashing, copy and destructuring.
 */
package com.ixratia.elearning.main.bean

/**
 * Ids, prices and times are kept as String, so any arithmetic or date handling must parse them
 * first.
 */
data class HomePictureBean(
        val client: Int,
        val createdTime: String,
        val id: String,
        val imgPath: String,
        val imgTrial: String,
        val linkId: String,
        val title: String,
        val linkUrl: String,
        val linkCategory: String,
        val linkType: Int,
        val location: String,
        val memberId: Int,
        val outsideUrl: String,
        val status: Int,
        val updateTime: String,
        val productId: String,
        val productName: String,
        val sellPrice: String,
        val productDetailUrl: String,
        val appUrl: String,
        val orderNum: String,
        val updatedTime: String,
        val statusDesc: String
)
