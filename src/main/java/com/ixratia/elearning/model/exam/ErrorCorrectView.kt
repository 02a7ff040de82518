package com.ixratia.elearning.model.exam

import com.hty.common_lib.base.BaseView

/**
 * @ClassName ErrorCorrectView
 * @Description 纠错
 */
interface ErrorCorrectView : BaseView {
    /**
     * 提交纠错回调
     * @param data
     */
    fun onSubmitSuccess(data: Any)

}
