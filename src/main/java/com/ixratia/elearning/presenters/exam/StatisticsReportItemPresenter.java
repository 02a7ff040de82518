/*
 * Loads a statistics report for a navigation and category pair and hands the bean to
 * StatisticsReportItemView. getParams encrypts the two ids into a single "params" entry, and
 * statisticsReport sends that map through RequestManager with loading shown. Failure reaches the
 * view without error details.
 */
package com.ixratia.elearning.presenters.exam;

import android.content.Context;

import com.ixratia.elearning.api.ExamServer;
import com.ixratia.elearning.exam.bean.StatisticsReportItemBean;
import com.ixratia.elearning.model.exam.StatisticsReportItemView;
import com.hty.common_lib.base.BasePresenter;
import com.hty.common_lib.base.net.BaseObserver;
import com.hty.common_lib.base.net.RequestManager;
import com.hty.common_lib.base.net.RetrofitManager;
import com.hty.common_lib.base.net.encryption.ParamsUtils;
import com.hty.common_lib.base.net.exception.ResponseException;

import java.util.HashMap;
import java.util.Map;

public class StatisticsReportItemPresenter extends BasePresenter<StatisticsReportItemView> {
    public StatisticsReportItemPresenter(Context context, StatisticsReportItemView statisticsReportItemView) {
        super(context,statisticsReportItemView);
    }

    /**
     * categoryId is a long, so it is boxed as a Long, while navigationId is boxed as an Integer
     * before both are encrypted together.
     */
    public HashMap getParams(int navigationId, long categoryId) {
        Map<String,Object> map = new HashMap <>();
        map.put("navigationId",navigationId);
        map.put("categoryId",categoryId);
        String s = ParamsUtils.encryptParams(map).trim().replace("\n","");
        HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("params",s);
        return   objectObjectHashMap;
    }

    /**
     * The loading flag is true, and on failure only onStatisticsReportFail is called; the
     * ResponseException is not passed on.
     */
    public void statisticsReport(HashMap<String, Object> params) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ExamServer.class).statisticsReport(params), new BaseObserver<StatisticsReportItemBean>(context,true, true) {
            @Override
            protected void onSuccess(StatisticsReportItemBean data) {
                view.onStatisticsReportSuccess(data);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onStatisticsReportFail();
            }
        });
    }
}
