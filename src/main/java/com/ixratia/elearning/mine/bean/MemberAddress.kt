/*
 * Holds one member's address record as immutable strings and ids, except `isDefault`, which is a
 * `var` so the default flag can change on an existing instance.
 */
package com.ixratia.elearning.mine.bean

import java.io.Serializable

/**
 * As a data class implementing `java.io.Serializable`, instances compare by value and can be
 * stored in Android `Intent` or `Bundle` extras.
 */
data class MemberAddress(
    val address: String,
    val area: String,
    val areaId: String,
    val city: String,
    val cityId: String,
    val consignee: String,
    val createdTime: String,
    val district: String,
    val districtId: String,
    val examAddress: String,
    val id: Int,
    var isDefault: Int,
    val isDeleted: String,
    val memberId: String,
    val mobile: String,
    val province: String,
    val provinceId: String,
    val status: String,
    val updatedTime: String
) : Serializable
