/*
 * Outcomes of adding, updating and deleting a single address. Each is a success and failure pair
 * carrying a nullable message string instead of a data bean.
 */
package com.ixratia.elearning.model.mine

import com.hty.common_lib.base.BaseView

interface MineAddressActionView : BaseView{
    /**
     * 添加地址成功
     */
    fun onMineAddressActionSuccess(msg : String?)

    /**
     * 添加地址失败
     */
    fun onMineAddressActionFail(mag : String?)

    /**
     * 更新地址成功
     */
    fun onMineUpdateAddressSuccess(msg : String?)

    /**
     * 更新地址失败
     */
    fun onMineUpdateAddressFail(msg : String?)

    /**
     * 删除地址成功
     */
    fun onMineDelAddressSuccess(msg: String?)
    /**
     * 删除地址失败
     */
    fun onMineDelAddressFail(msg: String?)
}
