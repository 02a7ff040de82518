/*
 * Holds one image's id, full URL and thumbnail URL as strings.
 */
package com.ixratia.elearning.exam.bean

import java.io.Serializable

data class ImageBean(
    var id:String,
    var url: String,
    var thumbnailUrl: String
):Serializable
