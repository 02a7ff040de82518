/*
 * Fetches a paged exam ranking list for a HistoryRollView. getParams packs page, limit, categoryId
 * and type into a map, encrypts it with ParamsUtils, and returns the result under the single key
 * "params". getRankingList sends such a map to NServiceApi.getExamRankingList and reports success
 * or failure to the view if one is attached.
 */
package com.ixratia.elearning.presenters.home

import android.content.Context

import com.ixratia.elearning.api.NServiceApi
import com.ixratia.elearning.home.bean.RankingListBean
import com.ixratia.elearning.model.home.HistoryRollView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class HistoryRollPresenter(context: Context, view: HistoryRollView?) :
    BasePresenter<HistoryRollView>(context, view) {

    /**
     * pageSize travels under the key "limit". All four values are sent as given with no range
     * checks, so a zero or negative page reaches the server unchanged.
     */
    fun getParams(page: Int, pageSize: Int, categoryId: Int, type: Int): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(5)
        map["page"] = page
        map["limit"] = pageSize
        map["categoryId"] = categoryId
        map["type"] = type

        val mapParams = ParamsUtils.encryptParams(map)
        // Trimming and removing every newline keeps the encrypted value on a single line.
        val sParams = mapParams.trim().replace("\n", "")
        val paramsMap: HashMap<String, Any> = HashMap(2)
        paramsMap["params"] = sParams

        return paramsMap
    }

    /**
     * isShow is passed straight to BaseObserver, so the caller chooses that flag per call; the
     * third constructor argument is fixed to true.
     */
    fun getRankingList(fields: HashMap<String, Any>?, isShow: Boolean) {
        val observable = RetrofitManager.getInstance()
            .getServiceApi(NServiceApi::class.java)
            .getExamRankingList(fields)
        RequestManager.getInstance()
            .execute(
                this,
                observable,
                object : BaseObserver<RankingListBean>(context, isShow, true) {
                    override fun onError(e: ResponseException) {
                        view?.onRankingListFail()
                    }

                    override fun onSuccess(data: RankingListBean) {
                        view?.onRankingListSuccess(data)
                    }
                })
    }
}
