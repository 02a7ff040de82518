/*
 * Single callback that delivers the user's message count data.
 */
package com.ixratia.elearning.model.answer

import com.ixratia.elearning.answer.bean.MineMsgCountBean
import com.hty.common_lib.base.BaseView

interface MineUnReadMsgView : BaseView {

    fun onMySelfMessageCountSuccess(data: MineMsgCountBean)

}
