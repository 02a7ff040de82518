/*
 * Wraps a nullable ExamCardBeanItem with pos and model; this plain class compares by reference.
 */
package com.ixratia.elearning.answer.bean

import com.ixratia.elearning.exam.bean.ExamCardBeanItem
import java.io.Serializable

class QAPracticeBean(
    var data: ExamCardBeanItem?,
    var pos: Int,
    var model: Int
):Serializable
