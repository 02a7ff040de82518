/*
 * Carries one course from a member's course list, with its product, expiry, remaining days and
 * flags.
 */
package com.ixratia.elearning.study.bean

/**
 * Only newFlag is var, so it alone can change after construction; unlike MemberCourseChildPlay,
 * this class is not Serializable.
 */
data class MyCourseBean(val expireFlag: Int,
                        val expireTime: String,
                        val productId: String,
                        val productName: String,
                        val courseId: String,
                        val courseName: String,
                        val remainDay: String,
                        val videoType: Int,
                        var newFlag: Int,
                        val freeFlag: Int)
