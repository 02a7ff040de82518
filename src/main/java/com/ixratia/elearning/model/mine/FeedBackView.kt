package com.ixratia.elearning.model.mine

import com.hty.common_lib.base.BaseView

/**
 * Feedback callbacks.
 */
interface FeedBackView : BaseView{
    /**
     * 提交反馈成功
     */
    fun onFeedBackSuccess(data : Any)

    /** The feedback was refused (the error was shown as a toast). */
    fun onFeedBackFail()
}
