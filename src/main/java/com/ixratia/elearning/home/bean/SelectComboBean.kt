/*
 * Immutable listing record with course count, string prices, media URLs and tags; generated
 * equality compares all twelve fields.
 */
package com.ixratia.elearning.home.bean

data class SelectComboBean(
    val courseNum: Int,
    val id: String,
    val imageUrl: String,
    val listingUrl: String,
    val name: String,
    val orderNum: Int,
    val price: String,
    val sellPrice: String,
    val summary: String,
    val tagNames: String,
    val videoId: String,
    val videoUrl: String
)
