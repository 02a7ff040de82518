/*
 * Mutable pair of two ints, Serializable so Java serialization can write it.
 */
package com.ixratia.elearning.answer.bean

import java.io.Serializable

data class DiscussDetailsBean(
        var commentId: Int,
        var intoType: Int
) : Serializable
