/*
 * Callbacks that deliver a single topic's detail or an error message when loading it fails.
 */
package com.ixratia.elearning.model.answer

import com.ixratia.elearning.answer.bean.TopicBeanItem
import com.hty.common_lib.base.BaseView

interface TopicDetailView : BaseView {

    fun onTopicDetailSuccess(data: TopicBeanItem)
    fun onTopicDetailFail(errorMsg: String)
}
