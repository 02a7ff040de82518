/*
 * Results of loading one live course detail: a non-null bean on success, or a code on failure.
 */
package com.ixratia.elearning.model.live

import com.ixratia.elearning.live.bean.LiveDetailBean
import com.hty.common_lib.base.BaseView

interface LiveDetailView : BaseView{
    fun onBuyLveCourseDetailSuccess(data : LiveDetailBean)
    fun onBuyLveCourseDetailFail(code : String)
}
