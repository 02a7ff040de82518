/*
 * Pairs an option's image and name in a mutable, Serializable data class.
 */
package com.ixratia.elearning.exam.bean

import java.io.Serializable

data class TiAnswerBean(
        var optionImg: String,
        var optionName: String
): Serializable
