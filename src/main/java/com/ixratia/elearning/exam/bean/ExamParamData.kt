/*
 * Bundles one ExamCardBeanItem with size, position, model, title and chapterId values, and is
 * Serializable.
 */
package com.ixratia.elearning.exam.bean

import java.io.Serializable

data class ExamParamData(val subDataBean: ExamCardBeanItem, val size: Int, val position: Int, val model: Int, val title: String, val chapterId: String) : Serializable
