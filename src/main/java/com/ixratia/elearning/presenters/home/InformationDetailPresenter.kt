/*
 * Fetches one article's details by its id and passes the ArticleDetailBean or a failure to the
 * view. Unlike the exam presenters, nothing is encrypted: the single-entry map is serialised to
 * plain JSON with Gson and sent as one string argument.
 */
package com.ixratia.elearning.presenters.home

import android.content.Context

import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.home.bean.ArticleDetailBean
import com.ixratia.elearning.model.home.InformationDetailView
import com.google.gson.Gson
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.exception.ResponseException

/**
 * 资讯详情
 */
class InformationDetailPresenter(context: Context, view: InformationDetailView) : BasePresenter<InformationDetailView>(context, view){

    fun getDocumentDetail(docId: String) {
        // For example, the docId "42" becomes the string {"docId":"42"}.
        val map = HashMap<String, Any>()
        map["docId"] = docId

        // The dialog flag is false, so this fetch runs without the dialog.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance()
                .getServiceApi(ServiceApi::class.java)
                .getDocumentDetail(Gson().toJson(map)), object : BaseObserver<ArticleDetailBean>(context, false, true){
            override fun onError(e: ResponseException) {
                view?.onDocumentDetailFail()

            }

            override fun onSuccess(data: ArticleDetailBean) {
                view?.onDocumentDetailSuccess(data)
            }
        })
    }
}
