/*
 * Carries an alert message and an isShow flag that is kept as a string.
 */
package com.ixratia.elearning.exam.bean

data class PublishSuccessBean(
    val alertMsg: String,
    val isShow:String
)
