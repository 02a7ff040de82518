/*
 * Models one exam question card, marked Serializable: its text, options, answers, statistics,
 * media, notes and the learner's progress. Most fields are fixed at construction, while vars such
 * as answer, isRight, isCollection, commentNum, the notes, the video fields and duration are
 * changed in place. tiType is worked out again from timuTypeDetail on every read.
 */
package com.ixratia.elearning.exam.bean

import java.io.Serializable

/**
 * As a data class, its equals and hashCode use every constructor property, mutable ones included,
 * so setting answer or isRight changes an instance's equality and hash. tiType is declared in the
 * body, so equals, copy and toString leave it out.
 */
data class ExamCardBeanItem(
    val allAnsweredNum: Int,
    var answer: String,
    val chapterName: String,
    val sectionName: String,
    val stageName: String,
    val nodeName: String,
    val chapterId: String,
    val categoryId: String,
    val collectedNum: Int,
    var commentNum: Int,
    val currentCompletedNum: Int,
    val currentRightNum: Int,
    val difficulty: Int,
    val tiAudioTime: Int,
    val tiCategoryType: Int,
    val errorAnsweredNum: Int,
    val images: List<ImageBean>,
    val examSite: List<ExamSiteBean>,
    var isCollection: Int, // 0 1
    var isRight: Int,
    val tiDesc: String,
    var timuMasterName: String,
    val tiOrderNum: String,
    val tiPoint: Int,
    var tiRequirements: String,
    val tiRightAnaly: String,
    val tiRightAnswer: String,
    val questionMaterialType: Int,
    val tiAnswerList: MutableList<TiAnswerBean>,
    val timuMasterOption: MutableList<TiAnswerBean>,
    val timuNote: NotesBean,
    var myTimuNote: NotesBean,
    val tiAudioUrl: String,
    val tid: String, // 10886
    var timuTypeDetail: String,
    var tiVideoUrl: String,
    var videoUrl: String,
    var isLookParsing: Boolean,
    var isAudioError:Boolean,
    var duration: Int,
    var examNo: Int,
    var tiAuth:Int //0:不限制 1:钻石权限
) : Serializable {
    /**
     * Question type read from timuTypeDetail: 2 for multiple choice ("X"), 3 for short answer,
     * 1 for every single-choice type.
     */
    val tiType: Int
        get() = if (timuTypeDetail == "X") 2 else if (timuTypeDetail?.contains("简答") == true) 3 else 1
}
