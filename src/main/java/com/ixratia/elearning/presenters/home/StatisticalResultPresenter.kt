/*
 * Fetches the chapter report for one submission record and passes it to the view, or signals
 * failure. getParams builds the encoded map that getCommonChapterReport takes as its fields.
 */
package com.ixratia.elearning.presenters.home

import android.content.Context

import com.ixratia.elearning.api.NServiceApi
import com.ixratia.elearning.exam.bean.ChapterReportBean
import com.ixratia.elearning.model.exam.StatisticalResultView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class StatisticalResultPresenter(context: Context, view: StatisticalResultView?) :
    BasePresenter<StatisticalResultView>(context, view) {
    fun getCommonChapterReport(fields: HashMap<String, Any>?) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(NServiceApi::class.java)
                .getCommonChapterReport(fields), object : BaseObserver<ChapterReportBean?>(context, true, true) {
                // The observer is typed with a nullable bean, so the view must accept a null
                // report here.
                override fun onSuccess(data: ChapterReportBean?) {
                    view?.onChapterReportDataSuccess(data)
                }

                override fun onError(e: ResponseException) {
                    view?.onChapterReportDataFail()
                }

            })
    }

    /**
     * A null submitRecordId is sent as 0, so the key is always present. The id goes into its own
     * map, which is encoded, trimmed and stripped of newlines, then stored as the single "params"
     * entry.
     */
    fun getParams(submitRecordId: Int?): HashMap<String, Any> {
        return HashMap<String, Any>(2).apply {
            this["params"] = HashMap<String, Any>(2).apply {
                this["submitRecordId"] = submitRecordId ?: 0
            }.let {
                ParamsUtils.encryptParams(it).trim().replace("\n".toRegex(), "")
            }
        }
    }
}
