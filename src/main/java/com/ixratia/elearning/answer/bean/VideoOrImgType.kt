package com.ixratia.elearning.answer.bean

import java.io.Serializable

/**
 * Non-data Serializable class with a mutable integer type and url; equals compares references.
 */
class VideoOrImgType(
    var type: Int,
    var url: String
) : Serializable
