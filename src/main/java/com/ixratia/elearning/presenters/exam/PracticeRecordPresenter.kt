/*
 * Fetches chapter types and practice records and passes each result to the view. Chapter types
 * come through OkGo as a raw string, with caching off and the request tagged with this presenter.
 * Practice records go through RequestManager with a Retrofit service call, and both success and
 * failure are reported to the view. getExamParams builds the encrypted paging map for
 * getExamPracticeRecord.
 */
package com.ixratia.elearning.presenters.exam

import android.content.Context

import com.ixratia.elearning.api.NServiceApi
import com.ixratia.elearning.mine.bean.PracticeRecordBean
import com.ixratia.elearning.model.exam.PracticeRecordView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

class PracticeRecordPresenter(context: Context, view: PracticeRecordView?) : BasePresenter<PracticeRecordView>(context, view) {

    /**
     * 获取科目
     */
    fun getAllChapterTypeList() {
        OkGo.get<String>("https://api.elearning.example/api-tiku/navigation/admin/v5/listAllChapterType")
                .tag(this)
                .cacheKey("cacheKey")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(object : StringCallback() {
                    // The response body goes to the view as an unparsed string.
                    override fun onSuccess(response: Response<String>) {
                        view?.onCategoryListSuccess(response.body())
                    }
                })
    }

    fun getExamPracticeRecord(fields: HashMap<String, Any>?) {
        RequestManager.getInstance().execute(this,
                RetrofitManager.getInstance()
                        .getServiceApi(NServiceApi::class.java).getPracticeRecord(fields), object : BaseObserver<PracticeRecordBean>(context, false, false) {
            override fun onSuccess(data: PracticeRecordBean) {
                view?.onExamListSuccess(data)
            }

            // An error reaches the view as onExamListFail, with no data or message.
            override fun onError(e: ResponseException) {
                view?.onExamListFail()
            }
        })
    }

    /**
     * 构建加密后的分页请求参数
     */
    fun getExamParams(page: Int, categoryId: Int): HashMap<String, Any> {
        val map = HashMap<String, Any>(4)
        map["categoryId"] = categoryId
        map["page"] = page
        // Every page asks for 10 items.
        map["limit"] = 10
        // Newlines inside the encrypted text are removed, so the value is one line with no
        // surrounding whitespace.
        val params = ParamsUtils.encryptParams(map).trim().replace("\n".toRegex(), "")
        val params1 = HashMap<String, Any>(2)
        // The caller sends only one field: "params", holding the encrypted categoryId, page and
        // limit.
        params1["params"] = params
        return params1
    }

    /**
     * Same as the two-argument version, but navigationId is also added before encrypting.
     */
    fun getExamParams(page: Int, categoryId: Int, navigationId: Int): HashMap<String, Any> {
        val map = HashMap<String, Any>(5)
        map["categoryId"] = categoryId
        map["navigationId"] = navigationId
        map["page"] = page
        map["limit"] = 10
        val params = ParamsUtils.encryptParams(map).trim().replace("\n".toRegex(), "")
        val params1 = HashMap<String, Any>(2)
        params1["params"] = params
        return params1
    }


}
