package com.ixratia.elearning.model.shop

import com.ixratia.elearning.shop.bean.ShopBean
import com.ixratia.elearning.shop.bean.SubmitOrderBean
import com.hty.common_lib.base.BaseView

/**
 * 商品列表
 */
interface ShopItemView : BaseView {
    /**
     * 成功
     */
    fun onShopListSuccess(data: ShopBean)

    /**
     * 失败
     */
    fun onShopListFail(code: String?)

    /**
     * 确认支付
     */
    fun onConfirmPaySuccess(orderNo: SubmitOrderBean?)

    /**
     * 确认支付
     */
    fun onConfirmPayFail(error: String?, errorCode: String?)
}
