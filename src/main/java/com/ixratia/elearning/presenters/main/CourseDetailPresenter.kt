/*
 * Builds encrypted request parameters for a course detail screen, sends the matching network
 * calls, and passes each outcome to the attached CourseDetailView. Each params helper puts its
 * fields into a map, encrypts the map with ParamsUtils.encryptParams, and returns a new map
 * holding only the cleaned result under the key "params". The request methods take such a map, get
 * a service interface from RetrofitManager, and run the call through RequestManager with an
 * observer that maps success or error to one view callback. Extra arguments such as type and list
 * positions are not sent; they are handed back to the view unchanged so it can match a reply to
 * the item that asked for it.
 */
package com.ixratia.elearning.presenters.main

import android.content.Context
import com.ixratia.elearning.api.MyServer
import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.model.main.CourseDetailView
import com.ixratia.elearning.main.bean.PlayInfoBean
import com.ixratia.elearning.shop.bean.SubmitOrderBean
import com.ixratia.elearning.study.bean.BuyCourseDetailBean
import com.ixratia.elearning.study.bean.CollectionBean
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

/**
 * Holds no state of its own beyond the context and nullable view kept by BasePresenter; every
 * callback goes through view?, so replies that arrive when the view is null are dropped without
 * error.
 */
class CourseDetailPresenter(context: Context, view: CourseDetailView?) :
    BasePresenter<CourseDetailView>(context, view) {

    /**
     * Expects the map from getParams(productId, courseId, childId), whose only key is "params"; on
     * success the BuyCourseDetailBean goes to the view as it arrives.
     */
    fun getCourseDetail(fields: HashMap<String, Any>) {
        RequestManager.getInstance().execute(this,
            RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getCourseDetail(fields),
            object : BaseObserver<BuyCourseDetailBean>(context, true, false) {
                override fun onSuccess(data: BuyCourseDetailBean) {
                    this@CourseDetailPresenter.view?.onGetCourseDetailSuccess(data)
                }

                override fun onError(e: ResponseException) {
                    this@CourseDetailPresenter.view?.onGetCourseDetailFail()
                }
            })
    }

    /**
     * Null ids become empty strings, so all three keys are always present; for example productId
     * "12" with the other two null encrypts {productId="12", courseId="", childId=""}.
     */
    fun getParams(productId: String?, courseId: String?, childId: String?): HashMap<String, Any> {
        val fields = HashMap<String, Any?>(4)
        fields.put("productId", productId ?: "")
        fields.put("courseId", courseId ?: "")
        fields.put("childId", childId ?: "")
        val encryptParams = ParamsUtils.encryptParams(fields)
        val params2 = HashMap<String, Any>(2)
        // Trims the encrypted string and removes every newline so the value sent under "params" is
        // a single unbroken line.
        params2["params"] = encryptParams.trim().replace("\n", "")
        return params2
    }

    /**
     * Only the fields map is sent; playVideoId, type and the two positions are passed back on
     * success, while only gPos and cPos are passed back on failure.
     */
    fun getStartPlayInfo(fields: HashMap<String, Any>, playVideoId: String, type: Int, gPos: Int, cPos: Int) {
        RequestManager.getInstance().execute(this,
            RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getStartPlayInfo(fields),
            object : BaseObserver<PlayInfoBean>(context, false, false) {
                override fun onSuccess(data: PlayInfoBean) {
                    this@CourseDetailPresenter.view?.onGetPlayInfoSuccess(data, playVideoId, type, gPos, cPos)
                }

                override fun onError(e: ResponseException) {
                    this@CourseDetailPresenter.view?.onGetPlayInfoFail(gPos, cPos)
                }
            })
    }

    /**
     * Puts videoType in as the raw Int, so it is encrypted as a number rather than text, unlike
     * the id fields, which fall back to empty strings.
     */
    fun getDetailParams(type: Int, courseId: String?, productId: String?): HashMap<String, Any> {
        val fields = HashMap<String, Any>(4)
        fields.put("videoType", type)
        fields.put("courseId", courseId ?: "")
        fields.put("productId", productId ?: "")
        val encryptParams = ParamsUtils.encryptParams(fields)
        val params2 = HashMap<String, Any>(2)
        params2["params"] = encryptParams.trim().replace("\n", "")
        return params2
    }

    /**
     * Uses the MyServer interface rather than ServiceApi, and its observer is typed to a nullable
     * SubmitOrderBean, so onConfirmPaySuccess may receive null.
     */
    fun getSubmitOrder(fields: HashMap<String, Any>) {
        RequestManager.getInstance().execute(this,
            RetrofitManager.getInstance().getServiceApi(MyServer::class.java).getSubmitOrder(fields),
            object : BaseObserver<SubmitOrderBean?>(context, false, true) {
                override fun onSuccess(data: SubmitOrderBean?) {
                    this@CourseDetailPresenter.view?.onConfirmPaySuccess(data)
                }

                override fun onError(e: ResponseException) {
                    this@CourseDetailPresenter.view?.onGetCollectFail()
                }
            })
    }

    /**
     * Seven keys are stored; the five nullable strings default to empty strings, freeTrial stays
     * an Int, and studyScheduleFlag is non-null and goes in as given.
     */
    fun getEndPlayParams(productId: String?, courseId: String?, childId: String?, spendTime: String?, totalTime: String?, freeTrial: Int, studyScheduleFlag: String): HashMap<String, Any> {
        val fields = HashMap<String, Any?>(9)
        fields.put("productId", productId ?: "")
        fields.put("courseId", courseId ?: "")
        fields.put("childId", childId ?: "")
        fields.put("spendTime", spendTime ?: "")
        fields.put("totalTime", totalTime ?: "")
        fields.put("freeTrial", freeTrial)
        fields.put("studyScheduleFlag", studyScheduleFlag)
        val encryptParams = ParamsUtils.encryptParams(fields)
        val params2 = HashMap<String, Any>(2)
        params2["params"] = encryptParams.trim().replace("\n", "")
        return params2
    }

    /**
     * The success payload has no declared type and is forwarded as Any, while failure hands the
     * view the error's code and msg from ResponseException.
     */
    fun getEndPlay(fields: HashMap<String, Any>) {
        RequestManager.getInstance().execute(this,
                RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getEndPlay(fields),
                object : BaseObserver<Any>(context, false, false) {
                    override fun onSuccess(data: Any) {
                        this@CourseDetailPresenter.view?.onGetEndPlaySuccess(data)
                    }

                    override fun onError(e: ResponseException) {
                        // Unlike the other calls here, the failure callback receives the error
                        // details, so the view can tell apart the reasons a report was rejected.
                        this@CourseDetailPresenter.view?.onGetEndPlayFail(e.code, e.msg)
                    }
                })
    }

    /**
     * Builds the four ids used for collecting an item, each defaulting to an empty string when
     * null.
     */
    fun getCollectParams(productId: String?, courseId: String?, chapterId: String?, childId: String?): HashMap<String, Any> {
        val fields = HashMap<String, Any>(5)
        fields.put("productId", productId ?: "")
        fields.put("courseId", courseId ?: "")
        fields.put("chapterId", chapterId ?: "")
        fields.put("childId", childId ?: "")
        val encryptParams = ParamsUtils.encryptParams(fields)
        val params2 = HashMap<String, Any>(2)
        params2["params"] = encryptParams.trim().replace("\n", "")
        return params2
    }

    /**
     * Sends a collect request; type is only echoed to onGetCollectSuccess and is not included in
     * the request.
     */
    fun getCollect(fields: HashMap<String, Any>, type: Int) {
        RequestManager.getInstance().execute(this,
            RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getCollect(fields),
            object : BaseObserver<Any>(context, false, true) {
                override fun onSuccess(data: Any) {
                    this@CourseDetailPresenter.view?.onGetCollectSuccess(data, type)
                }

                override fun onError(e: ResponseException) {
                    this@CourseDetailPresenter.view?.onGetCollectFail()
                }
            })
    }

    /**
     * Produces the same four keys as getCollectParams, with the same empty-string defaults, for
     * the query that checks whether the item is already collected.
     */
    fun getIsCollectParams(productId: String?, courseId: String?, chapterId: String?, childId: String?): HashMap<String, Any> {
        val fields = HashMap<String, Any>(5)
        fields.put("productId", productId ?: "")
        fields.put("courseId", courseId ?: "")
        fields.put("chapterId", chapterId ?: "")
        fields.put("childId", childId ?: "")
        val encryptParams = ParamsUtils.encryptParams(fields)
        val params2 = HashMap<String, Any>(2)
        params2["params"] = encryptParams.trim().replace("\n", "")
        return params2
    }

    /**
     * The CollectionBean result goes to the view with the caller's type, so the same call can
     * serve more than one item kind.
     */
    fun getIsCollect(fields: HashMap<String, Any>, type: Int) {
        RequestManager.getInstance().execute(this,
            RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getIsCollect(fields),
            object : BaseObserver<CollectionBean>(context, false, false) {
                override fun onSuccess(data: CollectionBean) {
                    this@CourseDetailPresenter.view?.onGetIsCollectSuccess(data, type)
                }

                override fun onError(e: ResponseException) {
                    this@CourseDetailPresenter.view?.onGetCollectFail()
                }
            })
    }

    /**
     * Sends the cancel request with a map from the collect params builders; success echoes type,
     * and failure shares onGetCollectFail with the other collect calls.
     */
    fun getCancelCollect(fields: HashMap<String, Any>, type: Int) {
        RequestManager.getInstance().execute(this,
            RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getCancelCollect(fields),
            object : BaseObserver<Any>(context, false, true) {
                override fun onSuccess(data: Any) {
                    this@CourseDetailPresenter.view?.onGetCancelCollectSuccess(data, type)
                }

                override fun onError(e: ResponseException) {
                    this@CourseDetailPresenter.view?.onGetCollectFail()
                }
            })
    }

    /**
     * Overload that encrypts only productId, again defaulting to an empty string when null, for
     * requests that need no course or child id.
     */
    fun getParams(productId: String?): HashMap<String, Any> {
        val fields = HashMap<String, Any>(2)
        fields.put("productId", productId ?: "")
        val encryptParams = ParamsUtils.encryptParams(fields)
        val params2 = HashMap<String, Any>(2)
        params2["params"] = encryptParams.trim().replace("\n", "")
        return params2
    }
}
