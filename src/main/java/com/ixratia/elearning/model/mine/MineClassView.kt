/*
 * Reports class data through two onMineClassListSuccess overloads chosen at compile time by
 * argument type. Both have empty default bodies, so implementers override only the ones they use,
 * but the failure callback must be implemented.
 */
package com.ixratia.elearning.model.mine

import com.ixratia.elearning.cc.network.response.ClassListResponse
import com.ixratia.elearning.mine.bean.OpenRecordBean
import com.hty.common_lib.base.BaseView

interface MineClassView : BaseView{
    /**
     * 获取开班记录
     */
    fun onMineClassListSuccess(data : OpenRecordBean) {}
    /**
     * 获取我的班级
     */
    fun onMineClassListSuccess(data : ClassListResponse) {}
    /**
     * 获取失败
     */
    fun onMineClassListFail(code : String?)
}
