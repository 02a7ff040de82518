/*
 * Fetches the list of wrongly answered exam questions for one chapter and passes the result or a
 * failure to the view. getCourseByChapterParams turns a chapter id into an encrypted one-entry
 * map, and getSearchExamList sends whatever map it is given through RequestManager. The caller is
 * expected to chain the two calls. The presenter keeps no state beyond the context and view held
 * by the base class.
 */
package com.ixratia.elearning.presenters.exam

import android.content.Context

import com.ixratia.elearning.api.ExamServer
import com.ixratia.elearning.exam.bean.ExamErrorBean
import com.ixratia.elearning.model.exam.ExamErrorView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

//错题presenter
class ExamErrorPresenter(context: Context, view: ExamErrorView):
        BasePresenter<ExamErrorView>(context, view) {

        /**
         * Puts the chapter id in a plain map, encrypts it with ParamsUtils, and returns a new map
         * whose only key is "params".
         */
        fun getCourseByChapterParams(chapterId: String): HashMap<String, @JvmSuppressWildcards Any> {
                val map = HashMap<@JvmSuppressWildcards String,@JvmSuppressWildcards Any>()
                map?.put("chapterId", chapterId)
                var encryptParams = ParamsUtils.encryptParams(map)
                // Trimming and removing every newline keeps the encrypted value on one line. A
                // null result from encryption stays null through the safe calls, and the !! below
                // then throws.
                var params = encryptParams?.trim()?.toString()?.replace("\n", "")
                val hashMap = HashMap<@JvmSuppressWildcards String,@JvmSuppressWildcards Any>()
                hashMap.put("params", params!!)
                return hashMap
        }

        fun getSearchExamList(map:HashMap<String, Any>, isShowDialog:Boolean) {
                RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ExamServer::class.java).errorExamList(map), object :
                        BaseObserver<List<ExamErrorBean>>(context,isShowDialog,true ) {
                        // The data may be null and is passed to the view unchecked.
                        override fun onSuccess(data: List<ExamErrorBean>?) {
                                view.onErrorExamListSuccess(data)
                        }

                        override fun onError(e: ResponseException) {
                                view.onErrorExamListFail()
                        }
                })
        }
}
