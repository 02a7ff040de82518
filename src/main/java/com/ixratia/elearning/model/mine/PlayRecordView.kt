/*
 * Gives the play record as a non-null response, or a failure callback without arguments.
 */
package com.ixratia.elearning.model.mine

import com.ixratia.elearning.mine.bean.PlayRecordResponse
import com.hty.common_lib.base.BaseView

interface PlayRecordView : BaseView{
    /**
     * 获取播放记录成功
     */
    fun onGetPlayRecordSuccess(data : PlayRecordResponse)

    /**
     * 获取播放记录失败
     */
    fun onGetPlayRecordFail()
}
