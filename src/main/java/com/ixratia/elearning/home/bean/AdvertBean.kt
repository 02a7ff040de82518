/*
 * Immutable advert record holding image paths, link target fields, placement, owning member,
 * status and timestamps, with equality generated from all fields.
 */
package com.ixratia.elearning.home.bean

data class AdvertBean(
	val client: Int,
	val createdTime: String,
	val id: String,
	val imgPath: String,
	val imgTrial: String,
	val linkId: String,
	val title: String,
	val linkUrl: String,
	val linkCategory: String,
	val linkType: String,
	val location: String,
	val memberId: Int,
	val outsideUrl: String,
	val status: Int,
	val updateTime: String
)
