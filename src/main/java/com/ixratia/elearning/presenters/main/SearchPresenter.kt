/*
 * Drives the search screen: it loads hot search keys, reports a click on a hot key and runs a
 * paged search. Results and failures reach SearchView only while view is non-null. getClickParams
 * and getCourseParams turn plain fields into a map with a single "params" string. That string
 * comes from ParamsUtils.encryptParams, trimmed and stripped of newlines. hotClick and homeSearch
 * pass their fields map to the service unchanged.
 */
package com.ixratia.elearning.presenters.main

import android.content.Context

import com.ixratia.elearning.answer.bean.HotListBean
import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.model.main.SearchView
import com.ixratia.elearning.shop.bean.ShopBean
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class SearchPresenter(context: Context, view: SearchView?) : BasePresenter<SearchView?>(context, view) {
    /**
     * 拿到热门搜索的key
     */
    val hotKey: Unit
        get() {
            // Accessing hotKey starts the request on every read. The returned list goes to
            // onSearchHotKeySuccess, and errors are dropped.
            RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getHotKey(), object : BaseObserver<List<HotListBean>>(context, false, false) {
                override fun onSuccess(data: List<HotListBean>) {
                    if (view != null) view!!.onSearchHotKeySuccess(data)
                }

                override fun onError(e: ResponseException) {}
            })
        }

    /**
     * 拿到点击热门的参数
     */
    fun getClickParams(id: Int): HashMap<String, Any> {
        val params: HashMap<String, Any> = HashMap(2)
        params["id"] = id
        // Trimming and removing every newline keeps the value on one line; the plain id is sent
        // only inside this string.
        var pa = ParamsUtils.encryptParams(params).trim()
        pa = pa.replace("\n".toRegex(), "")
        val map: HashMap<String, Any> = HashMap(2)
        map["params"] = pa
        return map
    }

    /**
     * 热门点击
     */
    fun hotClick(fields: HashMap<String, Any>) {
        // Only the request matters here; the reply body and any error are ignored.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).hotClick(fields), object : BaseObserver<Any>(context, false, true) {
            override fun onSuccess(data: Any) {}
            override fun onError(e: ResponseException) {}
        })
    }

    /**
     * 搜索结果列表
     */
    fun homeSearch(fields: HashMap<String, Any>?, showDialog: Boolean) {
        // showDialog is handed straight to BaseObserver, so the caller decides per call.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getHomeSearch(fields), object : BaseObserver<ShopBean>(context, showDialog, true) {
            override fun onSuccess(data: ShopBean) {
                if (view != null) view!!.onShopListSuccess(data)
            }

            override fun onError(e: ResponseException) {
                // The view gets e.code via onShopListFail and can react to the kind of failure.
                if (view != null) view!!.onShopListFail(e.code)
            }
        })
    }

    /**
     * 获取课程列表的参数
     */
    fun getCourseParams(pageNum: Int, keyWord: String?): HashMap<String, Any> {
        // Example: getCourseParams(2, null) yields categoryId "", page 2, limit 10 and keyword "".
        // Every call sends limit 10 and an empty categoryId, and only page and keyword vary.
        val params: HashMap<String, Any> = HashMap(5)
        params["categoryId"] = ""
        params["page"] = pageNum
        params["limit"] = 10
        params["keyword"] = if (keyWord == null) "" else keyWord
        var pa = ParamsUtils.encryptParams(params).trim()
        pa = pa.replace("\n".toRegex(), "")
        val map: HashMap<String, Any> = HashMap(2)
        map["params"] = pa
        return map
    }
}
