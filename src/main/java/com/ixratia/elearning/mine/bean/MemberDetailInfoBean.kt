/*
 * Carries a member's profile as read-only properties set once through the constructor, with every
 * value a `String` except the integer `id`.
 */
package com.ixratia.elearning.mine.bean

/**
 * Being a plain class rather than a data class, it has no generated `equals`, `copy` or
 * `toString`, and it is not `Serializable`.
 */
class MemberDetailInfoBean(
    val id: Int,
    val memberId: String,
    val avatar: String,
    val nickName: String,
    val realName: String,
    val sex: String,
    val age: String,
    val mobile: String,
    val password: String,
    val type: String,
    val examName: String,
    val isFirst: String,
    val examCity: String,
    val isCurrentGraduation: String,
    val education: String,
    val graduateNum: String,
    val graduateSchool: String,
    val major: String,
    val department: String,
    val company: String,
    val createTime: String,
    val updateTime: String
)
