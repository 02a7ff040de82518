package com.ixratia.elearning.exam.bean

import java.io.Serializable

/**
 * An exam site of a question and how many times it was tested.
 */
data class ExamSiteBean(
    val examinationOutline: String,
    val matchingNumber: Int
) : Serializable
