/*
 * Callback contract that delivers a statistics report bean on success, or a bare fail signal
 * otherwise.
 */
package com.ixratia.elearning.model.exam;

import com.ixratia.elearning.exam.bean.StatisticsReportItemBean;
import com.hty.common_lib.base.BaseView;

public interface StatisticsReportItemView extends BaseView {
    void onStatisticsReportSuccess(StatisticsReportItemBean statisticsReportItemBean);
    void onStatisticsReportFail();
}
