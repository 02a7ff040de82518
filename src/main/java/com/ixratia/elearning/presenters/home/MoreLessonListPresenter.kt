/*
 * Loads one page of lessons for a major and reports the result to MoreLessonListView. getParams
 * encrypts page, limit and majorId into one "params" entry, and getLessonList sends that map
 * through ServiceApi and RequestManager. The request then ends in onLessonListSuccess or
 * onLessonListFail.
 */
package com.ixratia.elearning.presenters.home

import android.content.Context
import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.live.bean.LessonListBean
import com.ixratia.elearning.model.home.MoreLessonListView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class MoreLessonListPresenter(context: Context, view: MoreLessonListView?) : BasePresenter<MoreLessonListView?>(context, view) {
    /**
     * isShowDialog becomes the observer's second constructor argument; on failure the view gets no
     * detail from the exception.
     */
    fun getLessonList(fields: HashMap<String?, Any?>?, isShowDialog: Boolean) {
        val observable = RetrofitManager
                .getInstance().getServiceApi(ServiceApi::class.java).getLessonList(fields as HashMap<String, Any>?)
        val observer: BaseObserver<LessonListBean> = object : BaseObserver<LessonListBean>(context, isShowDialog, false) {
            override fun onSuccess(data: LessonListBean) {
                view?.onLessonListSuccess(data)
            }

            override fun onError(e: ResponseException) {
                view?.onLessonListFail()
            }
        }
        RequestManager.getInstance().execute(this, observable, observer)
    }

    /**
     * pageSize is sent under the key "limit"; for example, page 2, pageSize 20 and majorId 5 give
     * {page=2, limit=20, majorId=5} before encryption and newline stripping.
     */
    fun getParams(page: Int, pageSize: Int, majorId: Int): HashMap<String?, Any?> {
        val fields = HashMap<String?, Any?>(4)
        fields["page"] = page
        fields["limit"] = pageSize
        fields["majorId"] = majorId
        //加密params
        val params = ParamsUtils.encryptParams(fields)
        val newparams = params.trim().replace("\n".toRegex(), "")
        val parmars: HashMap<String?, Any?> = HashMap(2)
        parmars["params"] = newparams
        return parmars
    }
}
