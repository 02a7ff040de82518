/*
 * Fetches three personal question lists (collections, comments and wrong topics) and delivers each
 * to a MineMistakesView. The three fetch methods differ only in the NServiceApi endpoint; all use
 * the same ExamItemBean observer shape and the same success and failure callbacks, so the callback
 * alone does not say which list arrived. The two getParams overloads build the paged,
 * category-filtered request map, one with an extra type field.
 */
package com.ixratia.elearning.presenters.exam

import android.content.Context

import com.ixratia.elearning.api.NServiceApi
import com.ixratia.elearning.exam.bean.ExamItemBean
import com.ixratia.elearning.model.exam.MineMistakesView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

import java.util.HashMap

class MineMistakesPresenter(context: Context?, view: MineMistakesView?) : BasePresenter<MineMistakesView>(context, view) {


    fun getAllMyCollections(map: HashMap<String, Any>?, isShow: Boolean) {
        // isShow goes to BaseObserver as given and the third flag is fixed true, as in the other
        // two fetches.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance()
                .getServiceApi(NServiceApi::class.java).getAllMyCollections(map),
                object : BaseObserver<ExamItemBean>(context, isShow, true) {
                    override fun onSuccess(data: ExamItemBean?) {
                        view?.onMineMistakesListSuccess(data)
                    }

                    override fun onError(e: ResponseException) {
                        view?.onMineMistakesListListFail()

                    }

                })

    }

    fun getAllMyComment(map: HashMap<String, Any>?, isShow: Boolean) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance()
                .getServiceApi(NServiceApi::class.java).getAllMyComment(map)
                , object : BaseObserver<ExamItemBean>(context, isShow, true) {
            override fun onSuccess(data: ExamItemBean?) {
                view?.onMineMistakesListSuccess(data)
            }

            override fun onError(e: ResponseException) {
                view?.onMineMistakesListListFail()
            }
        })
    }

    fun getAndAllWrongTopicList(map: HashMap<String, Any>?, isShow: Boolean) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance()
                .getServiceApi(NServiceApi::class.java).getAndAllWrongTopicList(map),
                object : BaseObserver<ExamItemBean>(context, isShow, true) {
                    override fun onSuccess(data: ExamItemBean?) {
                        view?.onMineMistakesListSuccess(data)
                    }

                    // Any ResponseException ends in onMineMistakesListListFail with no error
                    // detail passed on.
                    override fun onError(e: ResponseException) {
                        view?.onMineMistakesListListFail()
                    }
                })
    }

    /**
     * Three Int arguments select this overload, so getParams(2, 20, 5) gives page 2, limit 20,
     * categoryId 5; the caller's pageSize is sent under the key limit.
     */
    fun getParams(page: Int, pageSize: Int, categoryId: Int): HashMap<String, Any> {
        val params = hashMapOf<String, Any>(
                Pair("page", page),
                Pair("limit", pageSize),
                Pair("categoryId", categoryId)
        )
        return ParamsUtils.encryptParams(params).trim().replace("\n".toRegex(), "")
                .let { HashMap(hashMapOf(Pair("params", it))) }
    }

    /**
     * This overload adds a type field to the same page, limit and category set and returns the
     * same HashMap<String, Any> shape.
     */
    fun getParams(type: Int, page: Int, pageSize: Int, categoryId: Int): HashMap<String, Any> {
        // With four Ints the first is type, so getParams(1, 2, 20, 5) sends type 1 with page 2,
        // limit 20, categoryId 5.
        val params = hashMapOf<String, Any>(
                Pair("type", type),
                Pair("page", page),
                Pair("limit", pageSize),
                Pair("categoryId", categoryId)
        )
        // Trimming then removing every "\n" leaves any "\r" in place, since the regex matches the
        // line feed only.
        return ParamsUtils.encryptParams(params).trim().replace("\n".toRegex(), "")
                .let { HashMap(hashMapOf(Pair("params", it))) }
    }
}
