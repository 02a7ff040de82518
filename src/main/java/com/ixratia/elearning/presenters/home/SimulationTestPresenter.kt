/*
 * Builds request parameters for a paged mock-exam list and for a register-or-remind action on one
 * exam, sends each request through the shared RequestManager, and reports the outcome to the
 * attached view. Each *Params method puts its fields into one map, encodes that map with
 * ParamsUtils, and returns a new map whose only entry is the encoded string under "params". The
 * caller then passes that map to the matching request method. Callbacks reach the view through a
 * safe call, so nothing is reported while the view is null.
 */
package com.ixratia.elearning.presenters.home

import android.content.Context

import com.ixratia.elearning.api.NServiceApi
import com.ixratia.elearning.home.bean.SimulationTestBean
import com.ixratia.elearning.home.bean.SimulationTestListBean
import com.ixratia.elearning.model.home.SimulationTestView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class SimulationTestPresenter(context: Context, view: SimulationTestView?) :
    BasePresenter<SimulationTestView>(context, view) {
    /**
     * isShow goes straight to BaseObserver as its second argument, so each caller chooses it; any
     * error reaches the view only as onListMockExamFail, without the exception.
     */
    fun getListMockExam(fields: HashMap<String, Any>?, isShow: Boolean) {

        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(NServiceApi::class.java).getListMockExam(fields),
            object : BaseObserver<SimulationTestListBean>(context, isShow, true) {
                override fun onSuccess(data: SimulationTestListBean) {
                    view?.onListMockExamSuccess(data)
                }

                override fun onError(e: ResponseException) {
                    view?.onListMockExamFail()
                }

            })
    }

    fun getListMockExamParams(page: Int, pageSize: Int, categoryId: Int): HashMap<String, Any> {
        val fields = HashMap<String, Any>(5)
        fields["page"] = page
        fields["limit"] = pageSize
        fields["categoryId"] = categoryId
        // chapterType is fixed at 6 on every call and is not a parameter.
        fields["chapterType"] = 6
        return HashMap<String, Any>(2).apply {
            // Trimming and removing every newline leaves the encoded value on one line before it
            // is sent.
            this["params"] = ParamsUtils.encryptParams(fields).trim().replace("\n".toRegex(), "")
        }
    }

    /**
     * The item and type given here are handed back to the view on success, so they should be the
     * same ones used to build fields.
     */
    fun registerAndRemindMockExam(fields: HashMap<String, Any>?, item: SimulationTestBean, type: Int) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(NServiceApi::class.java).registerAndRemindMockExam(fields),
            object : BaseObserver<Any>(context, true, true) {
                override fun onSuccess(data: Any) {
                    view?.registerAndRemindMockExamSuccess(item, type)
                }

                override fun onError(e: ResponseException) {

                }

            })
    }

    fun registerAndRemindMockExamParams(item: SimulationTestBean, type: Int): HashMap<String, Any> {
        val fields = HashMap<String, Any>(8)
        fields["categoryId"] = item.categoryId
        fields["chapterId"] = item.id
        fields["startTime"] = item.startTime
        fields["endTime"] = item.endTime
        fields["registerStartTime"] = item.registerStartTime
        fields["registerEndTime"] = item.registerEndTime
        fields["type"] = type
        return HashMap<String, Any>(2).apply {
            this["params"] = ParamsUtils.encryptParams(fields).trim().replace("\n".toRegex(), "")
        }
    }
}
