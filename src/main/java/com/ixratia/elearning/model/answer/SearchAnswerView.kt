/*
 * Callbacks for the hot search keys, the answer list and the like, follow and share results.
 */
package com.ixratia.elearning.model.answer

import com.ixratia.elearning.answer.bean.AnswerBean
import com.ixratia.elearning.answer.bean.SearchAnswerHotBean
import com.hty.common_lib.base.BaseView

interface SearchAnswerView : BaseView {
    fun onSearchHotKeySuccess(data: SearchAnswerHotBean)

    fun onHotAnswerListSuccess(data: AnswerBean)

    /**
     * These results carry only ids and a type.
     */
    fun onClickLikeSuccess(id: Int, type: Int)
    fun onClickFollowSuccess(id: Int, type: Int)
    fun onShareSuccess(id: String)

}
