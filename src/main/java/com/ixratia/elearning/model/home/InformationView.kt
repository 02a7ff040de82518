/*
 * Declares only a success callback for the category list, carrying an InformationBean; there is no
 * failure callback.
 */
package com.ixratia.elearning.model.home

import com.ixratia.elearning.home.bean.InformationBean
import com.hty.common_lib.base.BaseView

interface InformationView : BaseView {
    /**
     * 首页分类列表 成功
     */
    fun onCateGoryListSuccess(data : InformationBean)
}
