/*
 * Reports a course download to the server: getParams packs the product, course, child and time
 * fields into an encrypted params map, and downloadFlag sends it through RequestManager, passing
 * success on to the DownloadedView. The product id and the list from getCourseIdForBuyList are
 * both read from the shared UserInfoInstance user record.
 */
package com.ixratia.elearning.presenters.mine

import android.content.Context

import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.model.mine.DownloadedView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import com.hty.common_lib.common.UserInfoInstance

import java.util.HashMap

class DownloadedPresenter(context: Context, view: DownloadedView?) : BasePresenter<DownloadedView>(context, view) {

    fun downloadFlag(map: HashMap<String, Any>) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).downloadFlag(map), object : BaseObserver<Any>(context, false, false) {
            override fun onSuccess(data: Any) {
                view?.onDownloadedSuccess(data)
            }

            override fun onError(e: ResponseException) {

            }
        })
    }


    /**
     * productId comes from the current user record, not a parameter, and is sent as an empty
     * string when there is no user info.
     */
    fun getParams(courseId: String?, childId: String?, totalTime: Long): HashMap<String, Any> {
        val params = HashMap<String, Any>(5)
        val productId: String? = UserInfoInstance.instance.userInfo?.productId
        params["productId"] = productId ?: ""
        params["courseId"] = courseId ?: ""
        params["childId"] = childId ?: ""
        // Long integer division drops the remainder: 90500 becomes 90, and any value under 1000
        // becomes 0.
        params["totalTime"] = totalTime / 1000
        var encryptParams = ParamsUtils.encryptParams(params)
        encryptParams = encryptParams.trim().replace("\n".toRegex(), "")
        val map = HashMap<String, Any>(2)
        map["params"] = encryptParams
        return map
    }

    /**
     * Returns null both when no user info is loaded and when reading courseIds throws.
     */
    fun getCourseIdForBuyList(): List<String>? {
        return try {
            UserInfoInstance.instance.userInfo?.courseIds
        } catch (e: Exception) {
            null
        }
    }

}
