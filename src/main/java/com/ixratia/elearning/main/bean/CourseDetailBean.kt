/*
 * Holds one course's detail data: pricing, lecturer, video source, purchase state and its chapter
 * groups in modeList.
 */
package com.ixratia.elearning.main.bean

import com.ixratia.elearning.main.bean.DetailBigChapterLesson
import java.io.Serializable

data class CourseDetailBean(
    val buy: Boolean,
    val categoryId1: String,
    val categoryId2: String,
    val ccId: String,
    var collect: Int,
    val expireTime: String,
    val id: Int,
    val iecturerId: Int,
    val iecturerLevel: String,
    val iecturerName: String,
    val imageUrl: String,
    val listingUrl: String,
    val modeList: List<DetailBigChapterLesson>,
    val name: String,
    val orderNum: String,
    val photo: String,
    val price: Double,
    val sellPrice: Double,
    val summary: String,
    val videoId: String,
    val videoUrl: String,
    val watchNum: Int,
    val videoSource: Int
) : Serializable
