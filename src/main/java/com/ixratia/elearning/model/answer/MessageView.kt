/*
 * Callbacks for loading the forum message list and for marking messages read.
 */
package com.ixratia.elearning.model.answer

import com.ixratia.elearning.answer.bean.MessageBean
import com.hty.common_lib.base.BaseView

interface MessageView : BaseView {
    fun onForumListSuccess(data: MessageBean)
    fun onForumListFail()

    /**
     * Marks a single message by id, while onReadSuccessAll covers all messages at once.
     */
    fun onReadSuccess(id: Int)
    fun onReadSuccessAll()

}
