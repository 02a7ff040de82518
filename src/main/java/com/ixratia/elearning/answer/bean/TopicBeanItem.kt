/*
 * Mutable Serializable data class holding a topic's name, picture, intro, id and searchKey
 * strings, plus an integer isRecommend.
 */
package com.ixratia.elearning.answer.bean

import java.io.Serializable

data class TopicBeanItem(
    var name: String,
    var picture: String,
    var intro: String,
    var id: String,
    var isRecommend: Int,
    var searchKey: String
) : Serializable
