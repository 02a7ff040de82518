/*
 * Requests the user's study information without parameters and hands the returned StudyBean list,
 * or a failure signal, to the StudyInfoView.
 */
package com.ixratia.elearning.presenters.main

import android.content.Context
import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.cc.network.bean.StudyBean
import com.ixratia.elearning.model.main.StudyInfoView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.exception.ResponseException

class StudyInfoPresenter(context: Context, view: StudyInfoView) : BasePresenter<StudyInfoView>(context, view){
    /**
     * 获取学习信息
     */
    fun getStudyInfo() {
        // Unlike the other presenters, this request builds no encrypted params map. The
        // ResponseException details are dropped, and view!! throws if the view is null when a
        // callback arrives.
        RequestManager.getInstance().execute(
            this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java)
                .getStudyInfo(),object : BaseObserver<List<StudyBean>>(context,false,true){
                override fun onError(e: ResponseException) {
                    view!!.onGetStudyInfoFail()
                }

                override fun onSuccess(data: List<StudyBean>) {
                    view!!.onGetStudyInfoSuccess(data)
                }

            })
    }
}
