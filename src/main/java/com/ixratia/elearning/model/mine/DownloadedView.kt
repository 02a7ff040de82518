/*
 * Receives the downloaded video result, typed only as Any, with no failure callback.
 */
package com.ixratia.elearning.model.mine

import com.hty.common_lib.base.BaseView

interface DownloadedView : BaseView{
    /**
     * 获取已下载视频成功
     */
    fun onDownloadedSuccess(data : Any)
}
