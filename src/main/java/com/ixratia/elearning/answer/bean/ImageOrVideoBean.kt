/*
 * Serializable url and position pair; both fields can be reassigned.
 */
package com.ixratia.elearning.answer.bean

import java.io.Serializable

data class ImageOrVideoBean(var url: String, var pos: Int) : Serializable
