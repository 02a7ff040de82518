/*
 * Fetches the plate category list with AnswerServer.getCourseCategory, which takes no parameters.
 * It forwards the resulting PlateCategoryBean to the SectionView on success.
 */
package com.ixratia.elearning.presenters.answer

import android.content.Context

import com.ixratia.elearning.answer.bean.PlateCategoryBean
import com.ixratia.elearning.api.AnswerServer
import com.ixratia.elearning.model.answer.SectionView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.exception.ResponseException

class SectionPresenter(context: Context, view: SectionView) : BasePresenter<SectionView>(context, view) {

    /**
     * No "params" map is built here, because this request sends no arguments; this differs from
     * the requests in the other answer presenters.
     */
    fun getCourseCategory() {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java as Class<AnswerServer>)
                .getCourseCategory(),
            object : BaseObserver<PlateCategoryBean>(context, false, true) {
                override fun onSuccess(data: PlateCategoryBean) {
                    // The bean is passed on unchanged, so any filtering or ordering of categories
                    // is up to the view.
                    view.onCourseCategorySuccess(data)
                }

                override fun onError(e: ResponseException) {
                }
            })
    }
}
