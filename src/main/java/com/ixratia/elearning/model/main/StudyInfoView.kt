/*
 * Delivers the statistics as a non-null list of StudyBean on success, or a bare failure signal
 * otherwise.
 */
package com.ixratia.elearning.model.main

import com.ixratia.elearning.cc.network.bean.StudyBean
import com.hty.common_lib.base.BaseView

interface StudyInfoView : BaseView {
    /**
     * 直播、试卷、题库 解析统计
     */
    fun onGetStudyInfoSuccess(data : List<StudyBean>)

    /**
     * 直播、试卷、题库 解析统计 失败
     */
    fun onGetStudyInfoFail()
}
