package com.ixratia.elearning.exam.bean

/**
 * Report for one chapter's exam. Most fields are var so they can be reassigned after parsing;
 * allAnswers may hold null entries, and completion is a String, not a Boolean.
 */
data class ChapterReportBean(
    val id: Int,
    //正确率
    val accuracy: Float,
    //答题时长
    var answerTime: String,
    //全部答题
    var allAnswers: MutableList<ExamCardBeanItem?>,
    //章节id
    var chapterId: String,
    //章节名
    var chapterName: String,
    //章节类型
    var chapterType: String,
    //创建时间
    var createTime: String,
    //错误题目
    var errorNum: Int,
    //是否考完
    var isCompleted: String,
    //题目考点
    var point: String,
    //正确题目
    var rightNum: Int,
    //所属的目录名称
    var sectionName: String,
    //提交试卷时间
    var submitTime: String,

    var submitTimestamp: String,
    //总共题目
    var tiNum: Int,
    var updateTime: String
)
