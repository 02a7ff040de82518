/*
 * Serializable value holding a text and an integer, compared field by field.
 */
package com.ixratia.elearning.study.bean

import java.io.Serializable

data class Definition(
    val desp: String,
    val quality: Int
):Serializable
