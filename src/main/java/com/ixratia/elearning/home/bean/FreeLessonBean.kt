package com.ixratia.elearning.home.bean

import com.google.gson.annotations.SerializedName

/**
 * @Description  限免课类
 */
data class FreeLessonBean(
    val id: String,
    val courseId: String,
    @SerializedName(value = "name", alternate = ["courseName"]) val name: String, // the free list answers courseName
    val summary: String,
    val hour: String,
    val collect: String,
    val price: String,
    val sellPrice: String,
    @SerializedName(value = "watchNum", alternate = ["virtualNum"]) val watchNum: String, // and virtualNum
    val imageUrl: String,
    val videoImage: String,
    val modeDesc: String,
    val chapterName: String, //章节名称
    val childName: String, //课时名称
    val videoId: String,//云课堂id
    val childId: String,
    val ccId: String,
    val expireTime: String,
    val categoryId1Name: String,
    val categorySimpleName: String,
    val appQrTxt: String, //App下载二维码文字
    val qrCodeTxt: String, //下载二维码文字
    val appQrCode1: String, //App下载ios二维码
    val appQrCode2: String, //App下载二维码
    val videoSource: Int

)
