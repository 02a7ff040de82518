/*
 * Pages through the free exam list. getParams encrypts a fixed page size and the requested page
 * number into a single "params" entry. selectFree sends that map and forwards the FreeExamBean or
 * a failure to the view. Both context and view are nullable here, so each callback uses a safe
 * call, and a null view simply receives nothing.
 */
package com.ixratia.elearning.presenters.exam

import android.content.Context

import com.ixratia.elearning.api.ExamServer
import com.ixratia.elearning.exam.bean.FreeExamBean
import com.ixratia.elearning.model.exam.FreeExamView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

//考试列表的presenter层
open class FreeExamPresenter(context: Context?, view: FreeExamView?):
        BasePresenter<FreeExamView>(context, view) {

        //得到请求参数
        fun getParams(page: Int): HashMap<String, Any> {
                val map = HashMap<@JvmSuppressWildcards String,@JvmSuppressWildcards Any>()
                // The page size is fixed at 10, so callers only vary the page. For example,
                // getParams(3) encrypts {limit=10, page=3}.
                map?.put("limit", 10)
                map?.put("page", page)
                val encryptParams = ParamsUtils.encryptParams(map)
                // If ParamsUtils returns null, params stays null and the !! below throws a
                // NullPointerException.
                val params = encryptParams?.trim()?.replace("\n", "")
                val hashMap = HashMap<String,@JvmSuppressWildcards Any>()
                hashMap.put("params", params!!)
                return hashMap
        }

        //请求免费考试列表
        fun selectFree(map: HashMap<String, Any>, isShowDialog: Boolean){

                // isShowDialog comes from the caller, so a refresh can run with or without the
                // dialog.
                RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ExamServer::class.java).selectFree(map), object :
                        BaseObserver<FreeExamBean>(context, isShowDialog,true) {
                        override fun onError(e: ResponseException) {
                                view?.onFreeExamListFail()
                        }

                        override fun onSuccess(data: FreeExamBean?) {
                                view?.onFreeExamListSuccess(data)
                        }
                })
        }

}
