/*
 * Callbacks for loading the hot answer list and for like, follow and share results.
 */
package com.ixratia.elearning.model.answer

import com.ixratia.elearning.answer.bean.AnswerBean
import com.hty.common_lib.base.BaseView

interface HotAnswerView : BaseView {

    fun onHotAnswerListSuccess(data: AnswerBean)
    fun onHotAnswerListFail()

    /**
     * These results carry only ids and a type, with no response data.
     */
    fun onClickLikeSuccess(id: Int, type: Int)
    fun onClickFollowSuccess(id: Int, type: Int)
    fun onShareSuccess(id: String)

}
