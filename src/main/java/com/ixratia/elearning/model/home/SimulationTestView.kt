/*
 * Callbacks for the mock exam list and for registering or setting a reminder on a mock exam; the
 * register callback gets back the item with an Int type and has no failure counterpart.
 */
package com.ixratia.elearning.model.home

import com.ixratia.elearning.home.bean.SimulationTestBean
import com.ixratia.elearning.home.bean.SimulationTestListBean
import com.hty.common_lib.base.BaseView

/**
 * @ClassName SimulationTestView
 * @Description 模拟考试

 */
interface SimulationTestView : BaseView {
    /**
     * 获取模拟考试列表回调
     */
    fun onListMockExamSuccess(data: SimulationTestListBean)
    /**
     * List failure passes no arguments.
     */
    fun onListMockExamFail()
    /**
     * 注册、预约模拟考试的回调
     */
    fun registerAndRemindMockExamSuccess(item: SimulationTestBean, type: Int)

}
