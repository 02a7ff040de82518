/*
 * Holds one child entry of a member's course (ids, media URLs, times and flags) as an immutable
 * value that Java serialization can write, since every field is a String or Int.
 */
package com.ixratia.elearning.study.bean

import java.io.Serializable

/**
 * Equality, hashCode and copy cover all twenty properties; times and most flags stay raw strings,
 * never parsed here.
 */
data class MemberCourseChildPlay(
        val ccId: String,
        val alertFlag: Int,
        val childId: String,
        val videoId: String,
        val courseId: String,
        val imageUrl: String,
        val modeName: String,
        val videoUrl: String,
        val spendTime: String,
        val totalTime: String,
        val childName: String,
        val freeTrial: String,
        val courseName: String,
        val expireTime: String,
        val updatedTime: String,
        val videoSource: String,
        val watchedFlag: String,
        val alertMessage: String,
        val downloadFlag: String,
        val childModeName: String
):Serializable
