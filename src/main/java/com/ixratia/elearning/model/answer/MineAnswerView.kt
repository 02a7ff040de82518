/*
 * Callbacks for loading the user's own forum answers and for their like and share results.
 */
package com.ixratia.elearning.model.answer

import com.ixratia.elearning.answer.bean.AnswerBean
import com.hty.common_lib.base.BaseView

interface MineAnswerView : BaseView {
    fun onForumListSuccess(data: AnswerBean)
    fun onForumListFail()

    /**
     * Like and share results carry the response data along with the id.
     */
    fun onClickLikeSuccess(data: Any, id: Int, type: Int)
    fun onShareSuccess(data: Any, id: String)

}
