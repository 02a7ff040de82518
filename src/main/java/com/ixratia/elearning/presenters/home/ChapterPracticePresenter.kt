/*
 * Loads the practice exam list for a course. getParams encrypts the course id and a type number
 * into one "params" field. getChapterPracticeList sends a given map through RequestManager and
 * reports the ExamItemBean or a failure to the view. The request method does not build or check
 * its map, so callers pass it the output of getParams.
 */
package com.ixratia.elearning.presenters.home

import android.content.Context

import com.ixratia.elearning.api.ExamServer
import com.ixratia.elearning.exam.bean.ExamItemBean
import com.ixratia.elearning.model.home.ChapterPracticeView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

/**
 * 首页_考试列表
 */
class ChapterPracticePresenter(context: Context, view: ChapterPracticeView) : BasePresenter<ChapterPracticeView>(context, view){

    /**
     * fields may be null and is handed straight to the service call. isShow is forwarded as the
     * dialog flag of BaseObserver.
     */
    fun getChapterPracticeList(fields: HashMap<String, Any>?, isShow: Boolean) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ExamServer::class.java)
                .getChapterPracticeList(fields), object : BaseObserver<ExamItemBean>(context, isShow, false){
            override fun onError(e: ResponseException) {
               view.onChapterPracticeListFail()
            }

            // onSuccess declares non-null data here, while the exam presenters accept a nullable
            // bean.
            override fun onSuccess(data: ExamItemBean) {
                view.onChapterPracticeListSuccess(data)
            }
        })
    }

    /**
     * For example, getParams("c1", 2) encrypts {courseId=c1, type=2} and returns
     * {params=<encrypted text>}. The !! throws if encryption yields null.
     */
    fun getParams(courseId: String, type: Int): HashMap<String, @JvmSuppressWildcards Any> {
        //参数加密
        val map = HashMap<@JvmSuppressWildcards String, @JvmSuppressWildcards Any>()
        map.put("courseId", courseId)
        map.put("type", type)
        val encryptParams = ParamsUtils.encryptParams(map)
        val params = encryptParams?.trim()?.toString()?.replace("\n", "")
        val paramMap = HashMap<@JvmSuppressWildcards String, @JvmSuppressWildcards Any>()
        paramMap.put("params", params!!)
        return paramMap
    }

}
