/*
 * Receives the unread message count, which may be null.
 */
package com.ixratia.elearning.model.mine

import com.hty.common_lib.base.BaseView

interface MineView : BaseView{
    /**
     * 获取未读消息数
     */
    fun onMySelfMessageCountSuccess(data : Int?)
}
