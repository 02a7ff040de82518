/*
 * Sends collect, cancel-collect and is-collected requests for a chapter and reports the results to
 * ChapterDetailView. getCollectParams and getIsCollectParams both build a map with productId,
 * chapterId, courseId and childId, sending null as an empty string. They run it through
 * ParamsUtils.encryptParams, strip newlines and wrap the string under "params". That map is then
 * passed to one of the three request methods. Every failure calls the same onGetCollectFail, while
 * each success has its own callback.
 */
package com.ixratia.elearning.presenters.main

import android.content.Context

import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.model.main.ChapterDetailView
import com.ixratia.elearning.study.bean.CollectionBean
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class ChapterDetailPresenter(context: Context, view: ChapterDetailView?) :
    BasePresenter<ChapterDetailView>(context, view) {
    /**
     * Same four keys as getIsCollectParams, but here chapterId is the second argument and courseId
     * the third, so callers must match positions.
     */
    fun getCollectParams(
        productId: String?, chapterId: String?, courseId: String?,
        childId: String?
    ): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(5)
        map["productId"] = productId ?: ""
        map["chapterId"] = chapterId ?: ""
        map["courseId"] = courseId ?: ""
        map["childId"] = childId ?: ""
        // Example: " ab\ncd\n" trims to "ab\ncd" and the regex leaves "abcd", so the "params"
        // value holds no newline.
        val data = Regex("\n").replace(ParamsUtils.encryptParams(map).trim(), "")
        val fields = HashMap<String, Any>(2)
        fields["params"] = data
        return fields
    }

    /**
     * courseId is the second argument here but the third in getCollectParams. Values passed in the
     * wrong slot are sent swapped without any error.
     */
    fun getIsCollectParams(
        productId: String?, courseId: String?, chapterId: String?, childId: String?
    ): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(5)
        map["productId"] = productId ?: ""
        map["courseId"] = courseId ?: ""
        map["chapterId"] = chapterId ?: ""
        map["childId"] = childId ?: ""
        val data = Regex("\n").replace(ParamsUtils.encryptParams(map).trim(), "")
        val fields = HashMap<String, Any>(2)
        fields["params"] = data
        return fields
    }

    fun getCollect(fields: HashMap<String, Any>) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getCollect(fields),
            object : BaseObserver<Any>(context, false, true) {
                override fun onError(e: ResponseException) {
                    if (view != null) {
                        view.onGetCollectFail()
                    }
                }

                override fun onSuccess(data: Any) {
                    if (view != null) {
                        view.onGetCollectSuccess(data)
                    }
                }
            })
    }


    /**
     * A failed cancel calls onGetCollectFail just like a failed collect, so the view must track
     * which request it sent to read the failure.
     */
    fun getCancelCollect(fields: HashMap<String, Any>) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getCancelCollect(fields),
            object : BaseObserver<Any>(context, false, true) {
                override fun onError(e: ResponseException) {
                    if (view != null) {
                        view.onGetCollectFail()
                    }
                }

                override fun onSuccess(data: Any) {
                    if (view != null) {
                        view.onGetCancelCollectSuccess(data)
                    }
                }
            })
    }

    /**
     * Unlike the other two requests, this one uses a typed CollectionBean observer and passes
     * false as the second BaseObserver flag where they pass true.
     */
    fun getIsCollect(fields: HashMap<String, Any>) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getIsCollect(fields),
            object : BaseObserver<CollectionBean>(context, false, false) {
                // A failed status check also ends in onGetCollectFail.
                override fun onError(e: ResponseException) {
                    if (view != null) {
                        view.onGetCollectFail()
                    }
                }

                override fun onSuccess(data: CollectionBean) {
                    if (view != null) view.onGetIsCollectSuccess(data)
                }
            })
    }
}
