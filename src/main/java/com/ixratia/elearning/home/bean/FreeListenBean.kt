/*
 * Holds one free-trial lesson record as a Serializable data value; only videoSource can be
 * reassigned after it is built.
 */
package com.ixratia.elearning.home.bean

import com.ixratia.elearning.shop.bean.ListBean

import java.io.Serializable

/**
 * Java serialization also writes productList, so every ListBean in it must be Serializable too or
 * writing fails.
 */
data class FreeListenBean(
    val ccId: String,
    val chapterId: String,
    val chapterName: String,
    val childId: String,
    val childName: String,
    val courseId: String,
    val courseName: String,
    val freeTrial: Int,
    val imageUrl: String,
    val productId: String,
    val productList: List<ListBean>,
    val productName: String,
    val summary: String,
    val videoId: String,
    var videoSource: Int,
    val videoType: Int,
    val virtualNum: String,
    val categoryId1Name: String,
    val categorySimpleName: String
) : Serializable
