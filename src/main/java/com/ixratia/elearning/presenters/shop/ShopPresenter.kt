/*
 * Each getExamList call asks MyServer for the major list once and forwards either the ExamListBean
 * or a bare failure signal to the ShopView. The view is read with ?., so results are dropped when
 * it is null.
 */
package com.ixratia.elearning.presenters.shop

import android.content.Context

import com.ixratia.elearning.api.MyServer
import com.ixratia.elearning.mine.bean.ExamListBean
import com.ixratia.elearning.model.shop.ShopView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.exception.ResponseException

class ShopPresenter(context: Context?, view: ShopView?) : BasePresenter<ShopView>(context, view) {

    fun getExamList() {
        // The service method is getMajorList, while the observer decodes the reply as
        // ExamListBean, with flags false, true.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(MyServer::class.java).getMajorList(), object : BaseObserver<ExamListBean>(context, false, true) {
            override fun onError(e: ResponseException) {
                view?.onExamListFail()
            }

            override fun onSuccess(data: ExamListBean?) {
                view?.onExamListSuccess(data)
            }
        })
    }
}
