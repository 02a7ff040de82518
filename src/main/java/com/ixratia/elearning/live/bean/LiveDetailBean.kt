/*
 * Serializable so LiveHomeActivity can carry a lesson as an intent extra and into the buy screen's
 * bundle; watchStatus decides whether the room plays, counts down from the bean, or shows the
 * ended text.
 */
package com.ixratia.elearning.live.bean

import java.io.Serializable

/**
 * One live lesson. watchStatus is "waiting", "live", "playback" or "end"; remain counts the seconds
 * to the start; chargeType 1 is open to all; scene "ppt" is a three-part (slides) room.
 */
data class LiveDetailBean(
    val id: Int,
    val name: String,
    val channelId: String,
    val scene: String,
    val watchStatus: String,
    val remain: Int,
    val playbackVid: String,
    val lecturer: Lecturer,
    val imageUrl: String,
    val chargeType: Int,
    var subscribe: Boolean,
    val startTime: String,
    val description: String,
    val watchLiveNum: String?,
    val publisher: String,
    val categoryName1: String
) : Serializable {
    /**
     * Must be Serializable too, since it is a field of the serialized bean.
     */
    data class Lecturer(
        val id: Int,
        val name: String,
        val photo: String,
        val levelId: Int
    ) : Serializable
}
