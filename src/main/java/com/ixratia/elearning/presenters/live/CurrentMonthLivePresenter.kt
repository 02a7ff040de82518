/*
 * Requests the current month's live list with a parameterless getCurrentLive call on the
 * ServiceApi from RetrofitManager. It runs through RequestManager with this presenter as the first
 * argument and passes the List<MonthBean> result straight to the view's onCurrentLiveSuccess.
 */
package com.ixratia.elearning.presenters.live

import android.content.Context

import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.live.bean.MonthBean
import com.ixratia.elearning.model.live.CurrentMonthLiveView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.exception.ResponseException

/**
 * Description:当月直播
 */
class CurrentMonthLivePresenter(context: Context, view: CurrentMonthLiveView)
    : BasePresenter<CurrentMonthLiveView>(context, view) {

    /**
     * 获取本月直播列表
     */
    fun getCurrentLive(){
        RequestManager.getInstance()
                .execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getCurrentLive(),
                        object : BaseObserver<List<MonthBean>>(context, false, true) {
                            override fun onSuccess(data: List<MonthBean>) {
                                view.onCurrentLiveSuccess(data)
                            }

                            // The ResponseException is dropped here, and the view receives no call
                            // for a failed request.
                            override fun onError(e: ResponseException) {

                            }
                        })

    }


}
