/*
 * Serializable record grouping a station's ids and name with its list of CourseChapter entries.
 */
package com.ixratia.elearning.study.bean

import java.io.Serializable

data class CourseStationBean(

    val courseId: Int,
    val memberId: Int,
    val productId: String,
    val stationId: Int,
    val stationName: String,
    val courseChapterList: List<CourseChapter>

) : Serializable
