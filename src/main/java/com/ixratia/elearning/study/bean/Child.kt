/*
 * Holds one playable entry of a chapter: video, trial, courseware and download state; Serializable
 * lets whole objects pass through Java serialization.
 */
package com.ixratia.elearning.study.bean

import java.io.Serializable

/**
 * The var fields can change after construction, and data-class equality and hashCode include them.
 */
data class Child(
        val ccId: String,
        val buy: Boolean,
        val videoType: Int,
        val freeTrial: Int,
        val skillFlag: Int,
        val childId: String,
        var collect: String,
        val summary: String,
        var videoId: String,
        val videoSource: Int,
        val videoTime: String,
        val childName: String,
        var chapterId: String,
        var expireTime: String,
        var chapterName: String,
        val definition: String,
        val videoImage: String,
        var watchedFlag: String,
        val coursewareFlag: Int,
        val coursewareUrl: String,
        var isDownloading: Boolean,
        val definitionList: MutableList<Definition>
) : Serializable
