/*
 * Carries one study-center test entry as an immutable data class, bundling course, chapter, video
 * and lecturer details.
 */
package com.ixratia.elearning.study.bean

import com.ixratia.elearning.home.bean.Iecturer

/**
 * Generated equals and hashCode cover all 26 fields, lecturer included through its own equals, so
 * any differing field makes two items unequal.
 */
data class StudyCenterTestBeanItem(
    val categoryId: Int,
    val childType: Int,
    val id: Int,
    val isExam: Int,
    val itemId: Int,
    val memberId: Int,
    val productId: String,
    val courseId: String,
    val videoImage: String,
    val productName: String,
    val courseName: String,
    val chapterName: String,
    val childName: String,
    val childId: String,
    val summary: String,
    val videoTime: String,
    val createTime: String,
    val chargeType: Int,
    val navigationName: String,
    val navigationType: Int,
    val sectionNum: Int,
    val timuNum: Int,
    val videoType: Int,
    val lecturer: Iecturer,
    val fileCount: Int,
    val courseType: String
)
