/*
 * Builds request parameters for the study screens and runs the network calls that fill them,
 * handing each result to a BoughtStudyView. Each get*Params method puts one or two plain values in
 * a map, turns that map into one string through ParamsUtils.encryptParams, and wraps the string
 * under the single key "params". The request methods take such a map and pass it to the matching
 * NServiceApi call. RequestManager runs each call with this presenter, and the BaseObserver
 * callbacks send success data to a view method chosen per request. Failures go to
 * onMyStudyDayScheduleFail, except in refreshProductList.
 */
package com.ixratia.elearning.presenters.study

import android.content.Context
import com.ixratia.elearning.api.NServiceApi
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.home.bean.RankingBean
import com.ixratia.elearning.model.study.BoughtStudyView
import com.ixratia.elearning.study.bean.LearningPackageBean
import com.ixratia.elearning.study.bean.MyCourseBean
import com.ixratia.elearning.study.bean.StudyCenterTestBean
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class BoughtStudyPresenter(context: Context?, view: BoughtStudyView?) : BasePresenter<BoughtStudyView>(context, view) {

    /**
     * For majorId 7, the map {majorId=7} goes to encryptParams. The returned string is trimmed and
     * stripped of every line feed, then stored as the only entry under "params".
     */
    fun getParams(majorId: Int): HashMap<String, Any> {
        // The 2 is only an initial capacity, not a limit; the map holds one entry here.
        val dateMap = HashMap<String, Any?>(2)
        dateMap["majorId"] = majorId
        // trim removes leading and trailing whitespace, and the regex replace then drops every
        // line feed inside, so a returned " ab\ncd\n" becomes "abcd". Inner carriage returns are
        // not matched by the regex and stay.
        val params = ParamsUtils.encryptParams(dateMap)
            .trim()
            .replace("\n".toRegex(), "")
        val mapParams = HashMap<String, Any>(2)
        mapParams["params"] = params
        return mapParams
    }


    /**
     * A null productId is sent as an empty string rather than being left out of the map.
     */
    fun getPackageParams(productId: String?): HashMap<String, Any> {
        val dateMap = HashMap<String, Any?>(2)
        dateMap["productId"] = productId ?: ""
        val params = ParamsUtils.encryptParams(dateMap)
            .trim()
            .replace("\n".toRegex(), "")
        val mapParams = HashMap<String, Any>(2)
        mapParams["params"] = params
        return mapParams
    }

    /**
     * For the same productId, this produces a map of the same shape and content as
     * getPackageParams.
     */
    fun getBuyCourseParams(productId: String?): HashMap<String, Any> {
        val dateMap = HashMap<String, Any?>(2)
        dateMap["productId"] = productId ?: ""
        val params = ParamsUtils.encryptParams(dateMap)
            .trim()
            .replace("\n".toRegex(), "")
        val mapParams = HashMap<String, Any>(2)
        mapParams["params"] = params
        return mapParams
    }

    /**
     * categoryId is read from UserManager.getExamID() when the map is built, not when the request
     * later runs. It is sent next to productId.
     */
    fun getBuyTestParams(productId: String?): HashMap<String, Any> {
        val dateMap = HashMap<String, Any?>(3)
        dateMap["categoryId"] = UserManager.getExamID()
        dateMap["productId"] = productId ?: ""
        val params = ParamsUtils.encryptParams(dateMap)
            .trim()
            .replace("\n".toRegex(), "")
        val mapParams = HashMap<String, Any>(2)
        mapParams["params"] = params
        return mapParams
    }

    /**
     * Loads the product list and hands it to onMyCourseListSuccess. Both observer flags are fixed
     * at false, unlike the isShow variants below.
     */
    fun myProductList(fields: HashMap<String, Any>?) {
        RequestManager.getInstance().execute(this,
            RetrofitManager.getInstance().getServiceApi(NServiceApi::class.java).myProductList(fields),
            object : BaseObserver<List<MyCourseBean>>(context, false, false) {
                override fun onSuccess(data: List<MyCourseBean>) {
                    // This null check runs when the response arrives, not when the request is
                    // started.
                    if (view != null) {
                        view?.onMyCourseListSuccess(data)
                    }
                }

                override fun onError(e: ResponseException) {
                    if (view != null) {
                        view?.onMyStudyDayScheduleFail()
                    }
                }
            })
    }
    /**
     * Hits the same myProductList endpoint as myProductList, but delivers to
     * onRefreshMyCourseListSuccess, so the view can handle refresh results apart from the first
     * load. A failure leads to no view call.
     */
    fun refreshProductList(fields: HashMap<String, Any>?) {
        RequestManager.getInstance().execute(this,
            RetrofitManager.getInstance().getServiceApi(NServiceApi::class.java).myProductList(fields),
            object : BaseObserver<List<MyCourseBean>>(context, false, false) {
                override fun onSuccess(data: List<MyCourseBean>) {
                    if (view != null) {
                        view?.onRefreshMyCourseListSuccess(data)
                    }
                }

                override fun onError(e: ResponseException) {
                }
            })
    }
    /**
     * isShow is passed straight through as the observer's second constructor argument. Results go
     * to onMyBuyCourseListSuccess.
     */
    fun myCourseList(fields: HashMap<String, Any>?,isShow:Boolean) {
        RequestManager.getInstance().execute(this,
            RetrofitManager.getInstance().getServiceApi(NServiceApi::class.java).myCourseList(fields),
            object : BaseObserver<List<MyCourseBean>>(context, isShow, false) {
                override fun onSuccess(data: List<MyCourseBean>) {
                    if (view != null) {
                        view?.onMyBuyCourseListSuccess(data)
                    }
                }

                override fun onError(e: ResponseException) {
                    if (view != null) {
                        view?.onMyStudyDayScheduleFail()
                    }
                }
            })
    }

    /**
     * Unlike the list loaders, this response is parsed as one LearningPackageBean object, which is
     * passed whole to onMyLearningPackageListSuccess.
     */
    fun myLearningPackage(fields: HashMap<String, Any>?,isShow:Boolean) {
        RequestManager.getInstance().execute(this,
            RetrofitManager.getInstance().getServiceApi(NServiceApi::class.java).myLearningPackage(fields),
            object : BaseObserver<LearningPackageBean>(context, isShow, false) {
                override fun onSuccess(data: LearningPackageBean) {
                    if (view != null) {
                        view?.onMyLearningPackageListSuccess(data)
                    }
                }

                override fun onError(e: ResponseException) {
                    if (view != null) {
                        view?.onMyStudyDayScheduleFail()
                    }
                }
            })
    }


    /**
     * The chapter list endpoint is parsed as a StudyCenterTestBean, which is delivered to
     * onMyBuyTestListSuccess.
     */
    fun myLearnChapterList(fields: HashMap<String, Any>?,isShow:Boolean) {
        RequestManager.getInstance().execute(this,
            RetrofitManager.getInstance().getServiceApi(NServiceApi::class.java).myLearnChapterList(fields),
            object : BaseObserver<StudyCenterTestBean>(context, isShow, false) {
                override fun onSuccess(data: StudyCenterTestBean) {
                    if (view != null) {
                        view?.onMyBuyTestListSuccess(data)
                    }
                }

                override fun onError(e: ResponseException) {
                    if (view != null) {
                        view?.onMyStudyDayScheduleFail()
                    }
                }
            })
    }

    /**
     * The day schedule response is parsed as a RankingBean. Its failure callback is the same one
     * the other loaders above use.
     */
    fun getDayStudySchedule(fields: HashMap<String, Any>?,isShow:Boolean) {
        RequestManager.getInstance().execute(this,
            RetrofitManager.getInstance().getServiceApi(NServiceApi::class.java).getDayStudySchedule(fields),
            object : BaseObserver<RankingBean>(context, isShow, false) {
                override fun onSuccess(data: RankingBean) {
                    if (view != null) {
                        view?.onMyStudyDayScheduleSuccess(data)
                    }
                }

                override fun onError(e: ResponseException) {
                    if (view != null) {
                        view?.onMyStudyDayScheduleFail()
                    }
                }
            })
    }
}
