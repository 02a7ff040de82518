package com.ixratia.elearning.main.bean

//大章节
data class DetailBigChapterLesson(
    val id: String,
    val modeDesc: String,
    val imgUrl: String,
    val chapterList: String,
    var check: Int
) : java.io.Serializable
