/*
 * Mutable Serializable data class pairing an integer intoType with a string topicId.
 */
package com.ixratia.elearning.answer.bean

import java.io.Serializable

data class TopicDetailsBean(
    var intoType: Int,
    var topicId: String
) : Serializable
