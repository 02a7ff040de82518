/*
 * Data class wrapping one mutable integer pos, so equality and hashing compare pos.
 */
package com.ixratia.elearning.answer.bean

data class VideoLoadFinishState(
    var pos: Int
)
