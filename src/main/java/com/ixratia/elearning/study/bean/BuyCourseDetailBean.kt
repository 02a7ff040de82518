/*
 * Holds a bought course's details with its chapter and station lists. As a Serializable it can
 * travel in a Bundle, provided its nested types serialize too.
 */
package com.ixratia.elearning.study.bean

import java.io.Serializable

data class BuyCourseDetailBean(
    val videoType:Int,
    //是否购买
    var buy:Boolean,
    val memberId:Int,
    val productId:String,
    val courseId:String,
    val imageUrl:String,
    val courseName:String,
    val expireTime:String,
    val studyScheduleFlag:String,
    val courseChapterList:List<CourseChapter>,
    val courseStationList:List<CourseStationBean>,
    val memberCourseChildPlay:MemberCourseChildPlay
):Serializable
