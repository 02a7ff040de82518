package com.ixratia.elearning.live.bean

import com.ixratia.elearning.study.bean.StudyCenterTestBeanItem

/**
 * One page of recorded lessons.
 */
data class LessonListBean(
    val list: List<StudyCenterTestBeanItem>,
    val isLastPage: Boolean
)
