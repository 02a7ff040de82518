/*
 * Searches exams by name within one category. getExamParams encrypts both values into a single
 * "params" entry, and getSearchExamList posts that map and hands the ExamItemBean or a failure to
 * the view. Unlike the other exam presenters, the dialog flag passed to BaseObserver is always
 * true rather than chosen by the caller. The third observer flag is false here, where the other
 * two exam presenters pass true.
 */
package com.ixratia.elearning.presenters.exam

import android.content.Context

import com.ixratia.elearning.api.ExamServer
import com.ixratia.elearning.exam.bean.ExamItemBean
import com.ixratia.elearning.model.exam.SearchExamView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

//搜索考试列表的presenter
class SearchExamPresenter(context: Context, view: SearchExamView):
        BasePresenter<SearchExamView>(context, view) {

        //获取搜索考试列表的请求参数
        fun getExamParams(examName: String, examId: Long): HashMap<String, @JvmSuppressWildcards Any> {
                //参数加密
                val map = HashMap<@JvmSuppressWildcards String, @JvmSuppressWildcards Any>()
                map.put("name", examName)
                // The argument named examId is sent under the key "categoryId"; the server only
                // ever sees that key.
                map.put("categoryId", examId)
                val encryptParams = ParamsUtils.encryptParams(map)
                // This uses the same one-line encoding as the other presenters. A null from
                // encryption ends at the !! below.
                val params = encryptParams?.trim()?.toString()?.replace("\n", "")
                val paramMap = HashMap<@JvmSuppressWildcards String, @JvmSuppressWildcards Any>()
                paramMap.put("params", params!!)

                return paramMap
        }

        //获取搜索考试列表
        fun getSearchExamList(map: HashMap<@JvmSuppressWildcards String, @JvmSuppressWildcards Any>) {
                // The map should be the one returned by getExamParams; it is passed to
                // searchExamList unchanged.
                RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ExamServer::class.java).searchExamList(map), object :
                        BaseObserver<ExamItemBean>(context, true, false) {
                        override fun onError(e: ResponseException) {
                                view.onExamListFail()
                        }

                        override fun onSuccess(data: ExamItemBean?) {
                                view.onExamListSuccess(data)
                        }
                })
        }
}
