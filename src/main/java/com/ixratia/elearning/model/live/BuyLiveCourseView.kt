/*
 * Interface for results of loading the live shop list: a nullable list on success, or an error
 * code and message on failure.
 */
package com.ixratia.elearning.model.live

import com.ixratia.elearning.shop.bean.ListBean
import com.hty.common_lib.base.BaseView

interface BuyLiveCourseView : BaseView{
    fun onLiveShopListSuccess(data : List<ListBean>?)
    fun onLiveShopListFail(errorCode :String?,msg : String?)
}
