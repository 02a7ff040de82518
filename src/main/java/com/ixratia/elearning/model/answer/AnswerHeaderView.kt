/*
 * Callbacks that report whether loading the recommended topics succeeded or failed.
 */
package com.ixratia.elearning.model.answer

import com.ixratia.elearning.answer.bean.TopicBean
import com.hty.common_lib.base.BaseView

interface AnswerHeaderView : BaseView {

    fun onRecommendTopicSuccess(data: TopicBean)
    fun onRecommendTopicFail(errorMsg: String)

}
