/*
 * Carries an intoType and an id; it is Serializable, so it can be put into a Bundle.
 */
package com.ixratia.elearning.answer.bean

import java.io.Serializable

data class AnswerDetailsBean(
    var intoType : Int,
    var id : Int
):Serializable
