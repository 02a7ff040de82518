package com.ixratia.elearning.model.mine

import com.hty.common_lib.base.BaseView

/**
 * Feedback callback; only success is declared, so failures need another path.
 */
interface FeedBackView : BaseView{
    /**
     * 提交反馈成功
     */
    fun onFeedBackSuccess(data : Any)
}
