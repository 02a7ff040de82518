/*
 * Receives the order list as a nullable MineOrderBean, or a failure callback with no arguments.
 */
package com.ixratia.elearning.model.mine

import com.ixratia.elearning.mine.bean.MineOrderBean
import com.hty.common_lib.base.BaseView

interface MineOrderItemView : BaseView{
    /**
     * 获取订单列表
     */
    fun onMineOrderItemSuccess(orderListResponse : MineOrderBean?)

    /**
     * 获取失败
     */
    fun onMineOrderItemFail()
}
