/*
 * Loads the details of one live session and reports entering and leaving the live watch to the
 * server. Each parameter builder puts its values in a map, passes it through
 * ParamsUtils.encryptParams, removes newlines and returns the string under the single key
 * "params"; the request methods send that map as given. getLiveDetail forwards its outcome to the
 * view. postEnterWatchLive and postQuitWatchLive drop both outcomes, so the view hears nothing
 * from them. The caller must pick the matching builder: getInParams and getOutParams use the key
 * "id", while getParams uses "scheduleId".
 */
package com.ixratia.elearning.presenters.live

import android.content.Context

import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.live.bean.LiveDetailBean
import com.ixratia.elearning.model.live.LiveDetailView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class LiveDetailPresenter(context: Context, view: LiveDetailView?) : BasePresenter<LiveDetailView>(context, view) {
    fun getInParams(id: Int): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(2)
        map["id"] = id
        // trim removes whitespace at both ends and the regex then removes inner newlines, so "
        // x\ny\n" ends up as "xy".
        val data = Regex("\n").replace(ParamsUtils.encryptParams(map).trim(), "")
        val fields = HashMap<String, Any>(2)
        fields["params"] = data
        return fields
    }
    /**
     * The value is stored under "scheduleId", not "id", even though the argument is named id.
     */
    fun getParams(id: Int): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(2)
        map["scheduleId"] = id
        val data = Regex("\n").replace(ParamsUtils.encryptParams(map).trim(), "")
        val fields = HashMap<String, Any>(2)
        fields["params"] = data
        return fields
    }


    fun getLiveDetail(fields: HashMap<String, Any>) {
        RequestManager.getInstance().execute(
            this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getLiveDetail(fields),
            object : BaseObserver<LiveDetailBean>(context, true, false) {
                override fun onError(e: ResponseException) {
                    // Only the error code reaches the view; e.msg is not passed on.
                    view?.onBuyLveCourseDetailFail(e.code)
                }

                override fun onSuccess(data: LiveDetailBean) {
                    view?.onBuyLveCourseDetailSuccess(data)
                }

            })
    }

    /**
     * This overload also carries playback progress. playbackSchedule is kept as a Double, and a
     * null playbackWatchTime is sent as an empty string.
     */
    fun getOutParams(id: Int, playbackSchedule: Double, playbackWatchTime: String?): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(4)
        map["id"] = id
        map["playbackSchedule"] = playbackSchedule
        map["playbackWatchTime"] = playbackWatchTime ?: ""
        val data = Regex("\n").replace(ParamsUtils.encryptParams(map).trim(), "")
        val fields = HashMap<String, Any>(2)
        fields["params"] = data
        return fields
    }
    /**
     * Overload for a quit report that sends only the id, with no playback fields.
     */
    fun getOutParams(id: Int): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(2)
        map["id"] = id
        val data = Regex("\n").replace(ParamsUtils.encryptParams(map).trim(), "")
        val fields = HashMap<String, Any>(2)
        fields["params"] = data
        return fields
    }

    fun postEnterWatchLive( fields: HashMap<String, Any>) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(
                ServiceApi::class.java
            ).postEnterWatchLive(fields),
            object : BaseObserver<Any>(context, false, false) {
                // Both callbacks are empty, so neither a failed nor a successful report changes
                // the view.
                override fun onError(e: ResponseException) {
                }

                override fun onSuccess(data: Any) {
                }

            })
    }

    fun postQuitWatchLive(fields: HashMap<String, Any>) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(
                ServiceApi::class.java
            ).postQuitWatchLive(fields),
            object : BaseObserver<Any>(context, false, false) {
                override fun onError(e: ResponseException) {
                }

                override fun onSuccess(data: Any) {
                }

            })
    }


}
