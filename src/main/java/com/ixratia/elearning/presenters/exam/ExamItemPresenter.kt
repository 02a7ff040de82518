/*
 * Fetches a section list for a category and navigation entry and hands it to an ExamItemView.
 * getExamParams assembles the request fields, reading the current user's product id at call time,
 * and encrypts them into a single "params" entry; getSectionList sends such a map and routes
 * success to onExamListSuccess and any ResponseException to onExamListFail.
 */
package com.ixratia.elearning.presenters.exam

import android.content.Context

import com.ixratia.elearning.api.NServiceApi
import com.ixratia.elearning.exam.bean.ExamItemBean
import com.ixratia.elearning.model.exam.ExamItemView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import com.hty.common_lib.common.UserInfoInstance

import java.util.HashMap

class ExamItemPresenter(context: Context, view: ExamItemView?) : BasePresenter<ExamItemView>(context, view) {

    fun getExamParams(categoryId: String?, navigationId: String?): HashMap<String, Any> {
        // Null ids, and missing user info or a missing product id, are sent as empty strings;
        // page, limit and isAllFlag are fixed at 1, 100 and 0 whatever the caller passes.
        val params = hashMapOf<String, Any>(
                Pair("categoryId", categoryId ?: ""),
                Pair("navigationId", navigationId ?: ""),
                Pair("productId", UserInfoInstance.instance.getUserInfo()?.productId
                        ?: ""),
                Pair("page", 1),
                Pair("limit", 100),
                Pair("isAllFlag", 0)
        )
        return ParamsUtils.encryptParams(params).trim().replace("\n".toRegex(), "")
                .let { HashMap(hashMapOf(Pair("params", it))) }
    }

    fun getSectionList(fields: HashMap<String, Any>?) {
        RequestManager.getInstance()
                .execute(this, RetrofitManager.getInstance().getServiceApi(NServiceApi::class.java)
                        .homeSectionList(fields), object : BaseObserver<ExamItemBean>(context, false, false) {
                    override fun onSuccess(data: ExamItemBean) {
                        view?.onExamListSuccess(data)
                    }

                    override fun onError(e: ResponseException) {
                        view?.onExamListFail()
                    }
                })
    }
}
