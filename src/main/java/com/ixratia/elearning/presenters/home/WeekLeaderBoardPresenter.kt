/*
 * Builds parameters for the first page of a weekly ranking, with limit 50, for one category and
 * optionally one chapter. It then fetches that ranking and forwards the result or a failure to the
 * view. The map from getParams is meant to be passed to getWeekRankingList.
 */
package com.ixratia.elearning.presenters.home

import android.content.Context

import com.ixratia.elearning.api.NServiceApi
import com.ixratia.elearning.home.bean.WeekRankingBean
import com.ixratia.elearning.model.home.WeekLeaderBoardView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class WeekLeaderBoardPresenter(context: Context, view: WeekLeaderBoardView?) :
    BasePresenter<WeekLeaderBoardView>(context, view) {
    fun getParams(categoryId: Int, chapterId: Int): HashMap<String, Any> {
        val fields = HashMap<String, Any>(5)
        fields["page"] = 1
        fields["limit"] = 50
        fields["categoryId"] = categoryId
        // A chapterId of 0 means no chapter filter, and the key is left out: getParams(3, 0)
        // encodes only page, limit and categoryId.
        if (chapterId != 0) {
            fields["chapterId"] = chapterId
        }
        return HashMap<String, Any>(2).apply {
            this["params"] = ParamsUtils.encryptParams(fields).trim().replace("\n".toRegex(), "")
        }
    }

    fun getWeekRankingList(fields: HashMap<String, Any>?) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(NServiceApi::class.java).getWeekRankingList(fields),
            object : BaseObserver<WeekRankingBean>(context, true, true) {
                override fun onSuccess(data: WeekRankingBean) {
                    view?.onWeekLeaderBoardSuccess(data)
                }

                // The view gets no error detail, only the failure callback.
                override fun onError(e: ResponseException) {
                    view?.onWeekLeaderBoardFail()
                }

            })
    }
}
