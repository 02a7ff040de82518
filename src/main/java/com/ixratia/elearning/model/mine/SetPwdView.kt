/*
 * Reports whether changing the password succeeded or failed.
 */
package com.ixratia.elearning.model.mine

import com.hty.common_lib.base.BaseView

interface SetPwdView : BaseView{
    /**
     * 修改成功
     */
    fun onSetPwdSuccess(data : Any)
    /**
     * 修改失败
     */
    fun onSetPwdFail()
}
