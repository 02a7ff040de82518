/*
 * Results of loading the address list, setting a default address and deleting an address; the list
 * response may be null.
 */
package com.ixratia.elearning.model.mine

import com.ixratia.elearning.cc.network.response.AddressListResponse
import com.hty.common_lib.base.BaseView

/**
 * Delete success also receives an Int pos. Its failure callback does not, and neither does the
 * delete callback in MineAddressActionView.
 */
interface MineAddressView : BaseView{
    /**
     * 获取用户地址信息
     */
    fun onMineAddressSuccess(addressListResponse : AddressListResponse?)
    /**
     * 获取失败
     */
    fun onMineAddressFail(msg: String?)

    /**
     * 设置默认地址成功
     */
    fun onDefaultAddressSuccess(msg : Any)

    /**
     * 设置默认地址失败
     */
    fun onDefaultAddressFail(msg : String?)

    /**
     * 删除地址成功
     */
    fun onMineDelAddressSuccess(msg : String?,pos : Int)

    /**
     * 删除地址失败
     */
    fun onMineDelAddressFail(msg : String?)

}
