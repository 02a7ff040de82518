/*
 * Callbacks for loading the recommended topics and for the result of publishing a question.
 */
package com.ixratia.elearning.model.answer

import com.ixratia.elearning.answer.bean.TopicBean
import com.ixratia.elearning.exam.bean.PublishSuccessBean
import com.hty.common_lib.base.BaseView

interface PublishQuestionView : BaseView {

    fun onRecommendTopicSuccess(data: TopicBean)
    fun onRecommendTopicFail(errorMsg: String)

    /**
     * Success brings a PublishSuccessBean, while failure brings only a message string.
     */
    fun onPublishQuestionSuccess(data: PublishSuccessBean)
    fun onPublishQuestionFail(msg: String)

}
