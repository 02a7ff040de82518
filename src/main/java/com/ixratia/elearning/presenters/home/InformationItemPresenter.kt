/*
 * Requests the information article list. The two asyncPost overloads bypass RequestManager: each
 * posts a form to the document list endpoint on a newly built OkHttpClient, then hands the raw
 * response text, or the IOException message, to the view. The second overload adds a category
 * filter. getDocumentList builds similar fields as a JSON string for the Retrofit ServiceApi
 * instead. OkHttp runs enqueue callbacks on its own worker thread, so the view methods of
 * asyncPost are called off the main thread.
 */
package com.ixratia.elearning.presenters.home

import android.content.Context

import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.cc.common.UrlConfig
import com.hty.common_lib.base.net.HostInterceptor
import com.ixratia.elearning.home.bean.CategoryItemBean
import com.ixratia.elearning.model.home.InformationItemView
import com.google.gson.Gson
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.exception.ResponseException
import com.hty.common_lib.utils.LogUtil

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 资讯列表
 */
class InformationItemPresenter(context: Context, view: InformationItemView) : BasePresenter<InformationItemView>(context, view){

    /**
     * A fresh client with HostInterceptor is built on each call, so no connection pool is shared
     * between calls. Numbers are sent as decimal strings; for example, page 2 becomes "2".
     */
    fun asyncPost(page: Int, pageSize: Int, orderby: String) {
        val client = OkHttpClient.Builder().addInterceptor(HostInterceptor()).build()
        val requestBody = FormBody.Builder()
                .add("pageNum", page.toString())
                .add("pageSize", pageSize.toString())
                .add("orderby", orderby)
                .build()
        LogUtil.e("orderby", "orderby；$orderby")
        val request = Request.Builder()
                .url(UrlConfig.getBaseUrl() + "api-information/info/document/list")
                .post(requestBody)
                .build()
        // enqueue returns at once; the result only arrives later through one of the two callbacks.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // e.message may be null, and toString() then passes the text "null".
                view?.onDocumentListFail(e.message.toString())
            }

            // OkHttp calls onResponse for any HTTP status, so the view gets the body text whatever
            // the status code. If the body is null, neither view method is called. string() reads
            // and consumes the body, so it can be read only once.
            override fun onResponse(call: Call, response: Response) {
                val res = response.body?.string()
                res?.let { view?.onDocumentListSuccess(it) }
            }
        })
    }

    /**
     * The page size and sort order are fixed here: pageNum is the given page, pageSize is 10, and
     * orderby is "page_view desc". Gson joins these with categoryId into one JSON string.
     */
    fun getDocumentList(categoryId: String, page: Int) {
        val map = HashMap<String, Any>()
        map["categoryId"] = categoryId
        map["pageNum"] = page
        map["pageSize"] = 10
        map["orderby"] = "page_view desc"

        RequestManager.getInstance().execute(this, RetrofitManager.getInstance()
                .getServiceApi(ServiceApi::class.java)
                .getDocumentList(Gson().toJson(map)), object : BaseObserver<CategoryItemBean>(context, false, true){
            override fun onError(e: ResponseException) {
            }

            override fun onSuccess(data: CategoryItemBean) {

            }
        })
    }

    /**
     * This overload matches the one above but adds categoryId to the form body, which limits the
     * list to one category.
     */
    fun asyncPost(categoryId: String, page: Int, pageSize: Int, orderby: String) {
        val client = OkHttpClient.Builder().addInterceptor(HostInterceptor()).build()
        val requestBody = FormBody.Builder()
                .add("pageNum", page.toString())
                .add("pageSize", pageSize.toString())
                .add("orderby", orderby)
                .add("categoryId", categoryId)
                .build()
        val request = Request.Builder()
                .url(UrlConfig.getBaseUrl() + "api-information/info/document/list")
                .post(requestBody)
                .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                view?.onDocumentListFail(e.message.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                val res = response.body?.string()
                res?.let { view?.onDocumentListSuccess(it) }
            }
        })
    }
}
