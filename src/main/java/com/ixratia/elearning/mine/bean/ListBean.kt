/*
 * Holds one serializable record of product, course, chapter and child ids and names, plus image
 * and expiry data; only chapterId is read-only.
 */
package com.ixratia.elearning.mine.bean

import java.io.Serializable

data class ListBean(
    var productId : String,
    var productName : String,
    var courseId : String,
    var videoType : Int,
    val chapterId: String,

    var courseName: String,

    var chapterName: String,

    var imageUrl: String,

    var expireTime: String,

    var expireFlag: Int,
    var childId: String,
    var childName: String
) : Serializable
