/*
 * Fetches course-ware data for a CourseWareView and builds the parameter maps for those fetches.
 * getPackageParams and getChildParams each put one Int id into a map, pass it through
 * ParamsUtils.encryptParams, strip surrounding whitespace and line feeds, and return the result
 * under the key "params". myCourseWareList and myChildLearningList send such a map to their
 * NServiceApi endpoint. Both requests parse a LearningPackageBean and report it through the same
 * onMyLearningPackageListSuccess callback. Neither request calls the view on failure.
 */
package com.ixratia.elearning.presenters.study

import android.content.Context
import com.ixratia.elearning.api.NServiceApi
import com.ixratia.elearning.model.study.CourseWareView
import com.ixratia.elearning.study.bean.LearningPackageBean
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class CourseWarePresenter(context: Context?, view: CourseWareView?) : BasePresenter<CourseWareView>(context, view) {

    /**
     * Both BaseObserver flags are fixed at false here, so callers have no isShow choice.
     */
    fun myCourseWareList(fields: HashMap<String, Any>?) {
        RequestManager.getInstance().execute(this,
            RetrofitManager.getInstance().getServiceApi(NServiceApi::class.java).myCourseWareList(fields),
            object : BaseObserver<LearningPackageBean>(context, false, false) {
                override fun onSuccess(data: LearningPackageBean) {
                    if (view != null) {
                        view?.onMyLearningPackageListSuccess(data)
                    }
                }

                override fun onError(e: ResponseException) {
                }
            })
    }

    /**
     * Shares its success callback with myCourseWareList, so the view cannot tell from the callback
     * alone which request produced the data.
     */
    fun myChildLearningList(fields: HashMap<String, Any>?) {
        RequestManager.getInstance().execute(this,
            RetrofitManager.getInstance().getServiceApi(NServiceApi::class.java).myChildLearningList(fields),
            object : BaseObserver<LearningPackageBean>(context, false, false) {
                override fun onSuccess(data: LearningPackageBean) {
                    if (view != null) {
                        view?.onMyLearningPackageListSuccess(data)
                    }
                }

                override fun onError(e: ResponseException) {
                }
            })
    }

    /**
     * For learningPackageId 12, the map {learningPackageId=12} is encrypted, trimmed and cleared
     * of line feeds, then returned as the single "params" entry.
     */
    fun getPackageParams(learningPackageId: Int): HashMap<String, Any> {
        val dateMap = HashMap<String, Any?>(2)
        dateMap["learningPackageId"] = learningPackageId
        val params = ParamsUtils.encryptParams(dateMap)
            .trim()
            .replace("\n".toRegex(), "")
        val mapParams = HashMap<String, Any>(2)
        mapParams["params"] = params
        return mapParams
    }

    /**
     * Same steps as getPackageParams, keyed childId instead.
     */
    fun getChildParams(childId: Int): HashMap<String, Any> {
        val dateMap = HashMap<String, Any?>(2)
        dateMap["childId"] = childId
        val params = ParamsUtils.encryptParams(dateMap)
            .trim()
            .replace("\n".toRegex(), "")
        val mapParams = HashMap<String, Any>(2)
        mapParams["params"] = params
        return mapParams
    }
}
