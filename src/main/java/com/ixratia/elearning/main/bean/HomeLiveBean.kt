/*
 * Holds one home-screen entry with a live course URL and an optional live schedule and study item.
 * Only type and liveSchedule can be reassigned after construction.
 */
package com.ixratia.elearning.main.bean

import com.ixratia.elearning.live.bean.LiveDetailBean
import com.ixratia.elearning.study.bean.StudyCenterTestBeanItem

data class HomeLiveBean(
    var type: Int,
    val liveCourseUrl: String,
    var liveSchedule: LiveDetailBean?,
    val productLastChild: StudyCenterTestBeanItem?
)
