/*
 * Builds encrypted query maps for free-lesson listings and a study plan, then sends two requests
 * whose results go to a FreeListenView. The three getParams overloads differ only in which fields
 * go into the map: page, limit and majorId; page and limit plus recommendation, major and type
 * filters; or a lone categoryId. Each overload returns a map whose one key, "params", holds the
 * encrypted string with newlines stripped. getHomeFreeLesson calls ServiceApi while getStudyPlan
 * calls NServiceApi, and a failure of either request is reported to the view through
 * onsetSelectFreeDataFail.
 */
package com.ixratia.elearning.presenters.home

import android.content.Context

import com.ixratia.elearning.api.NServiceApi
import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.home.bean.HomeFreeLessonBean
import com.ixratia.elearning.model.home.FreeListenView
import com.ixratia.elearning.study.bean.StudyPlanBean
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

/**
 * @Description:试听课界面
 *
 */
class FreeListenPresenter(context: Context, view: FreeListenView?) : BasePresenter<FreeListenView>(context, view) {

    /**
     * This is the overload that takes an integer majorId. pageSize is sent under the key "limit",
     * not "pageSize".
     */
    fun getParams(
        page: Int,
        pageSize: Int,
        majorId: Int
    ): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(4)
        map["page"] = page
        map["limit"] = pageSize
        map["majorId"] = majorId

        val mapParams = ParamsUtils.encryptParams(map)
        // Whitespace at the ends and every newline are stripped, so the encrypted value is a
        // single line.
        val sParams = mapParams.trim().replace("\n", "")
        val paramsMap: HashMap<String, Any> = HashMap(2)
        paramsMap["params"] = sParams

        return paramsMap
    }

    /**
     * Page query of the home free-listen screens: isRecommend ("1" = recommended only), majorId
     * ("" = all) and type (3 = practice skills, 0 = all) are sent beside page and limit.
     */
    fun getParams(page: Int, pageSize: Int, isRecommend: String, majorId: String, type: Int): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(8)
        map["page"] = page
        map["limit"] = pageSize
        map["isRecommend"] = isRecommend
        map["majorId"] = majorId
        map["type"] = type
        val paramsMap: HashMap<String, Any> = HashMap(2)
        // This is the same encrypt-and-flatten step as in the other overloads, written as one
        // expression.
        paramsMap["params"] = ParamsUtils.encryptParams(map).trim().replace("\n", "")
        return paramsMap
    }

    /**
     * isShow is passed to BaseObserver as its second argument and the third is fixed to true,
     * whereas getStudyPlan passes false for both.
     */
    fun getHomeFreeLesson(fields: HashMap<String, Any>?, isShow: Boolean) {
        val observable = RetrofitManager.getInstance()
            .getServiceApi(ServiceApi::class.java)
            .getAppFreeLesson(fields)
        RequestManager.getInstance()
            .execute(
                this,
                observable,
                object : BaseObserver<HomeFreeLessonBean>(context, isShow, true) {
                    override fun onError(e: ResponseException) {
                        view?.onsetSelectFreeDataFail()
                    }

                    override fun onSuccess(data: HomeFreeLessonBean) {
                        view?.onsetSelectFreeDataSuccess(data)
                    }
                })
    }

    /**
     * Sends only categoryId, with no paging fields.
     */
    fun getParams(categoryId: Int): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(2)
        map["categoryId"] = categoryId
        val mapParams = ParamsUtils.encryptParams(map)
        val sParams = mapParams.trim().replace("\n", "")
        val paramsMap: HashMap<String, Any> = HashMap(2)
        paramsMap["params"] = sParams

        return paramsMap
    }

    /**
     * Goes through NServiceApi rather than ServiceApi. A success is routed to
     * onGetStudyPlanDataSuccess instead of the free-lesson callback.
     */
    fun getStudyPlan(fields: HashMap<String, Any>?) {
        val observable = RetrofitManager.getInstance()
            .getServiceApi(NServiceApi::class.java)
            .getStudyPlan(fields)
        RequestManager.getInstance()
            .execute(
                this,
                observable,
                object : BaseObserver<StudyPlanBean>(context, false, false) {
                    override fun onError(e: ResponseException) {
                        view?.onsetSelectFreeDataFail()
                    }

                    override fun onSuccess(data: StudyPlanBean) {
                        view?.onGetStudyPlanDataSuccess(data)
                    }
                })
    }
}
