/*
 * Callback contract for a payment confirmation screen: each payment-info, order-info, zero-order
 * or address request reports back through a success or failure method.
 */
package com.ixratia.elearning.model.shop

import com.ixratia.elearning.cc.network.response.WxPayResponse
import com.ixratia.elearning.mine.bean.OrderListBean
import com.hty.common_lib.base.BaseView

interface ConfirmPayView : BaseView {
    //解析成功
    fun onGetAliPayInfoSuccess(payResponse: String?)

    //解析成功
    fun onGetWeiXinPayInfoSuccess(payResponse: WxPayResponse?)

    fun onGetWeiXinPayInfoFail()

    fun onGetOrderInfoSuccess(orderListBean: OrderListBean?)

    fun onGetOrderInfoFail()

    fun onZeroOrderSuccess(obj: Any)

    fun onZeroOrderFail()

    /**
     * The payload is typed Any, so an implementer must know its shape to use it.
     */
    fun onUpdateAddressSuccess(obj: Any)
}
