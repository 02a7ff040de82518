/*
 * Builds request bodies for buying live courses and loads lists of purchasable items for the view.
 * Each getParams overload puts its arguments into a map, passes it through
 * ParamsUtils.encryptParams, strips newlines and wraps the string under the single key "params".
 * The caller then hands that map to getExamShopList or getLiveShopList. Both loaders run through
 * RequestManager with this presenter and report to the same two view callbacks, so the view cannot
 * tell which list a result came from.
 */
package com.ixratia.elearning.presenters.live

import android.content.Context

import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.model.live.BuyLiveCourseView
import com.ixratia.elearning.shop.bean.ListBean
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class BuyLiveCoursePresenter(context: Context?, view: BuyLiveCourseView?) :
    BasePresenter<BuyLiveCourseView>(context, view) {

    /**
     * A null chapterId is sent as an empty string, so the map passed to encryptParams always holds
     * the chapterId key.
     */
    fun getParams(
        chapterId: String?
    ): HashMap<String, Any>? {
        val map: MutableMap<String, Any> = HashMap(2)
        map["chapterId"] = chapterId ?: ""
        // trim removes whitespace at both ends and the regex then removes inner newlines, so "
        // ab\ncd\n" becomes "abcd".
        val data = Regex("\n").replace(ParamsUtils.encryptParams(map).trim(), "")
        val fields = HashMap<String, Any>(2)
        fields["params"] = data
        return fields
    }


    /**
     * scheduleId stays an Int in the map, while a null channelId is sent as an empty string.
     */
    fun getParams(scheduleId: Int, channelId: String?): HashMap<String, Any>? {
        val map: MutableMap<String, Any> = HashMap(3)
        map["scheduleId"] = scheduleId
        map["channelId"] = channelId ?: ""
        val data = Regex("\n").replace(ParamsUtils.encryptParams(map).trim(), "")
        val fields = HashMap<String, Any>(2)
        fields["params"] = data
        return fields
    }

    fun getExamShopList(map: HashMap<String, Any>?) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getExamShopList(map),
            object :
                BaseObserver<List<ListBean>>(context, true, true) {
                override fun onError(e: ResponseException) {
                    // view is nullable, so with no view the result is dropped without notice.
                    view?.onLiveShopListFail(e.code, e.msg)
                }

                override fun onSuccess(data: List<ListBean>?) {
                    view?.onLiveShopListSuccess(data)
                }

            })
    }

    fun getLiveShopList(map: HashMap<String, Any>?) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getLiveShopList(map),
            object :
                BaseObserver<List<ListBean>>(context, true, true) {
                override fun onError(e: ResponseException) {
                    view?.onLiveShopListFail(e.code, e.msg)
                }

                override fun onSuccess(data: List<ListBean>?) {
                    view?.onLiveShopListSuccess(data)
                }

            })
    }


}
