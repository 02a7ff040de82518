/*
 * Loads the data an ExamView needs: a category list, a daily practice result parsed as
 * RankingBean, and a course list from myProductList, each by its own request. The three getters
 * wrap the caller's map in a RequestManager call on either ExamServer or NServiceApi and pass
 * results to matching view callbacks; getParams and setCategoryParams build those maps by
 * encrypting a small field set into one "params" entry. Only the category request reports failures
 * to the view.
 */
package com.ixratia.elearning.presenters.exam

import android.content.Context

import com.ixratia.elearning.api.ExamServer
import com.ixratia.elearning.api.NServiceApi
import com.ixratia.elearning.exam.bean.CateGoryListBean
import com.ixratia.elearning.home.bean.RankingBean
import com.ixratia.elearning.model.exam.ExamView
import com.ixratia.elearning.study.bean.MyCourseBean
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

import java.util.HashMap

class ExamPresenter(context: Context, view: ExamView?) : BasePresenter<ExamView>(context, view) {

    fun getCategoryList(map: HashMap<String, Any>?, type: Int) {
        // type is not part of the request; it is handed back untouched with the result to
        // onCategoryListSuccess.
        RequestManager.getInstance()
                .execute(this, RetrofitManager.getInstance().getServiceApi(ExamServer::class.java)
                        .getCategoryList(map),
                        object : BaseObserver<CateGoryListBean>(context, false, false) {
                    override fun onSuccess(data: CateGoryListBean?) {
                        view?.onCategoryListSuccess(data, type)
                    }

                    override fun onError(e: ResponseException) {
                        // On failure type is not forwarded; only e.code reaches the view.
                        view?.onCategoryListFail(e.code)
                    }
                })
    }

    /**
     * 专业id参数
     */
    fun getParams(majorId: Int): HashMap<String, Any> {
        val params = hashMapOf<String, Any>(
                Pair("majorId", majorId)
        )
        // Same wrapping as the other builders: the encrypted string is trimmed and its "\n"
        // characters removed, so "x\ny\n" becomes "xy", before it becomes the only "params" entry.
        return ParamsUtils.encryptParams(params).trim().replace("\n".toRegex(), "")
                .let { HashMap(hashMapOf(Pair("params", it))) }
    }

    fun getPracticeInfoDaily(map: HashMap<String, Any>?) {
        RequestManager.getInstance()
                .execute(this, RetrofitManager.getInstance().getServiceApi(NServiceApi::class.java)
                        .getPracticeInfoDaily(map),
                        object : BaseObserver<RankingBean>(context, false, false) {
                    override fun onSuccess(data: RankingBean?) {
                        view?.onPracticeInfoDailySuccess(data)
                    }

                    override fun onError(e: ResponseException) {
                    }
                })
    }

    /**
     * 获取我的课程
     */
    fun myProductList(fields: HashMap<String, Any>?, type: Int) {
        // type again travels only to onMyCourseListSuccess, letting one view callback serve
        // several callers.
        RequestManager.getInstance()
                .execute(this, RetrofitManager.getInstance().getServiceApi(NServiceApi::class.java)
                        .myProductList(fields),
                        object : BaseObserver<List<MyCourseBean>>(context, false, false) {
                    override fun onSuccess(data: List<MyCourseBean>) {
                        view?.onMyCourseListSuccess(data, type)
                    }

                    override fun onError(e: ResponseException) {
                    }
                })
    }

    /**
     * 设置参数
     */
    fun setCategoryParams(categoryId: Int, productId: String?): HashMap<String, Any> {
        // A null productId is sent as an empty string, while categoryId stays an Int in the map.
        val params = hashMapOf<String, Any>(
                Pair("categoryId", categoryId),
                Pair("productId", productId ?: ""))

        return ParamsUtils.encryptParams(params).trim().replace("\n".toRegex(), "")
                .let { HashMap(hashMapOf(Pair("params", it))) }
    }


}
