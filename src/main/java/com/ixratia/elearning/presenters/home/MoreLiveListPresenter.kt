/*
 * Pages through the live or playback list for a major and subscribes the user to schedules,
 * reporting to MoreLiveListView. The two param builders turn a field map into one encrypted
 * "params" entry. getLiveList and setSubscribe send such a map through ServiceApi and
 * RequestManager with this presenter as owner. setSubscribe carries the caller's id through to the
 * success callback, so the view receives that id rather than the response body.
 */
package com.ixratia.elearning.presenters.home

import android.content.Context
import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.live.bean.LiveListBean
import com.ixratia.elearning.model.home.MoreLiveListView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class MoreLiveListPresenter(context: Context, view: MoreLiveListView?) : BasePresenter<MoreLiveListView?>(context, view) {
    fun getLiveList(fields: HashMap<String?, Any?>?, isShowDialog: Boolean) {
        val observable = RetrofitManager
                .getInstance().getServiceApi(ServiceApi::class.java).getLivingOrPlaybackList(fields as HashMap<String, Any>?)
        val observer: BaseObserver<LiveListBean> = object : BaseObserver<LiveListBean>(context, isShowDialog, false) {
            override fun onSuccess(data: LiveListBean) {
                view?.onLiveListSuccess(data)
            }

            override fun onError(e: ResponseException) {
                view?.onLiveListFail()
            }
        }
        RequestManager.getInstance().execute(this, observable, observer)
    }

    /**
     * pageSize is sent as "limit"; for example, page 1, pageSize 10 and majorId 3 are encrypted as
     * {page=1, limit=10, majorId=3}.
     */
    fun getParams(page: Int, pageSize: Int, majorId: Int): HashMap<String?, Any?> {
        val fields = HashMap<String?, Any?>(4)
        fields["page"] = page
        fields["limit"] = pageSize
        fields["majorId"] = majorId
        //加密params
        val params = ParamsUtils.encryptParams(fields)
        // The encrypted text is trimmed and all "\n" characters are removed so the "params" value
        // is a single line.
        val newparams = params.trim().replace("\n".toRegex(), "")
        val parmars: HashMap<String?, Any?> = HashMap(2)
        parmars["params"] = newparams
        return parmars
    }

    fun getSubscribeParams(scheduleId: Int): HashMap<String?, Any?> {
        val fields = HashMap<String?, Any?>(2)
        // Unlike HomePresenter.getSubscribeParams, this builder does not replace 0, so a
        // scheduleId of 0 is encrypted as the number 0.
        fields["scheduleId"] = scheduleId
        //加密params
        val params = ParamsUtils.encryptParams(fields)
        val newparams = params.trim().replace("\n".toRegex(), "")
        val parmars: HashMap<String?, Any?> = HashMap(2)
        parmars["params"] = newparams
        return parmars
    }

    /**
     * id is used only in the success callback; the response body is ignored.
     */
    fun setSubscribe(fields: HashMap<String?, Any?>?, id: Int, isShowDialog: Boolean) {
        val observable = RetrofitManager
                .getInstance().getServiceApi(ServiceApi::class.java).setSubscribe(fields as HashMap<String, Any>?)
        val observer: BaseObserver<Any> = object : BaseObserver<Any>(context, isShowDialog, false) {
            override fun onSuccess(data: Any) {
                view?.onSubscribeSuccess(id)
            }

            override fun onError(e: ResponseException) {
                // A failure passes the exception's text from getErrorMessage to the view instead
                // of a numeric code.
                view?.onSubscribeFail(e.getErrorMessage())
            }
        }
        RequestManager.getInstance().execute(this, observable, observer)
    }
}
