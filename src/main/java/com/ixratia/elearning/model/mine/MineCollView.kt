package com.ixratia.elearning.model.mine

import com.ixratia.elearning.mine.bean.CollListBean
import com.hty.common_lib.base.BaseView

/**
 * Callbacks for the collection list; failures carry the error code and which tab failed.
 */
interface MineCollView : BaseView {
    /**
     * 根据拼收藏列表 成功
     */
    fun onCourseListSuccess(data : CollListBean)

    /**
     * 收藏列表 失败
     * code,error_code
     * index : 0 拼课 1 大纲 2 课程
     */
    fun onCourseListFail(code : String?,index : Int)
}
