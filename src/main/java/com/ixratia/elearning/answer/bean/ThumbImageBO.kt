/*
 * Immutable Serializable record holding original, thumb and videoId strings plus an integer type.
 */
package com.ixratia.elearning.answer.bean

import java.io.Serializable

data class ThumbImageBO(
    val original: String,
    val thumb: String,
    val type: Int,
    val videoId: String
) : Serializable
