package com.ixratia.elearning.model.shop

import com.ixratia.elearning.mine.bean.ExamListBean
import com.hty.common_lib.base.BaseView

/**
 * 购课首页
 */
interface ShopView : BaseView {
    /**
     * 获取列表成功
     */
    fun onExamListSuccess(data: ExamListBean?)

    /**
     * 获取列表失败
     */
    fun onExamListFail()
}
