/*
 * Search callbacks for shop list results, a nullable failure code and the hot search keywords.
 * Only the shop list has a failure callback.
 */
package com.ixratia.elearning.model.main

import com.ixratia.elearning.answer.bean.HotListBean
import com.ixratia.elearning.shop.bean.ShopBean
import com.hty.common_lib.base.BaseView

interface SearchView : BaseView{
    /**
     * 店铺列表
     */
    fun onShopListSuccess(data : ShopBean)


    /**
     * 获取店铺列表失败
     */
    fun onShopListFail(code : String?)

    /**
     * 获取热门搜索
     */
    fun onSearchHotKeySuccess(data : List<HotListBean>)

}
