package com.ixratia.elearning.exam.bean

/**
 * 答案实体类
 */
data class Answer(val answer: String,
                  val tid: String,
                  val errNum: Int,
                  val isRight: Int,
                  val completedNum: Int,
                  val timuTypeDetail: String)
