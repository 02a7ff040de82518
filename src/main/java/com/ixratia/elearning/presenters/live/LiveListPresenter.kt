/*
 * Loads live-stream data for a list screen: the top category tags come from getCourseCategory, and
 * pages of live entries come from getLiving. Three methods call getLiving with a caller-supplied
 * field map but report to different view callbacks. getParams builds that map from a watch status
 * and a page number, then wraps the encoded string under the key params. Every getLiving failure
 * goes to onLiveListFail, so the callback alone does not say which request failed.
 */
package com.ixratia.elearning.presenters.live

import android.content.Context

import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.live.bean.LiveListBean
import com.ixratia.elearning.live.bean.LiveTopBean
import com.ixratia.elearning.model.live.LiveListView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

/**
 * Description:直播列表获取数据。
 */
class LiveListPresenter(context: Context, view: LiveListView) : BasePresenter<LiveListView>(context, view) {

    /**
     * 获取顶部列表
     */
    fun getCourseCategory() {
        /**
         * 获取最顶端分类标签数据列表
         */
        RequestManager.getInstance()
                .execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getCourseCategory(),
                        object : BaseObserver<List<LiveTopBean>>(context, false, true) {

                            override fun onError(e: ResponseException) {

                            }

                            override fun onSuccess(data: List<LiveTopBean>) {
                                view.onCourseCategorySuccess(data)
                            }
                        })
    }

    /**
     * Default page size, which the two-argument getParams sends as limit.
     */
    val pageSize = 10


    /**
     * 获取直播列表
     */
    fun getLiveList(fields: HashMap<String, Any>?, isShowDialog: Boolean) {
        // The caller's isShowDialog is passed through as the second BaseObserver flag; the third
        // flag is false here and true in getCourseCategory.
        RequestManager.getInstance()
                .execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getLiving(fields),
                        object : BaseObserver<LiveListBean>(context, isShowDialog, false) {
                            override fun onError(e: ResponseException) {
                                view.onLiveListFail()
                            }

                            override fun onSuccess(data: LiveListBean) {
                                view.onLiveListSuccess(data)
                            }
                        })
    }

    /**
     * 刷新直播列表
     */
    fun refreshLiveList(fields: HashMap<String, Any>?) {
        // Same request as getLiveList, but the second flag is fixed to false and success goes to
        // onRefreshLiveListSuccess, so the view can handle a refresh apart from a first load.
        RequestManager.getInstance()
                .execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getLiving(fields),
                        object : BaseObserver<LiveListBean>(context, false, false) {
                            override fun onError(e: ResponseException) {
                                view.onLiveListFail()
                            }

                            override fun onSuccess(data: LiveListBean) {
                                view.onRefreshLiveListSuccess(data)
                            }
                        })
    }


    /**
     * 加载更多直播列表
     */
    fun getLiveList(fields: HashMap<String, Any>?, isShowDialog: Boolean, type: Int) {
        // This overload echoes the caller's type back in onLiveListSuccess(data, type), so the
        // view can match the response to the request that asked for it.
        RequestManager.getInstance()
                .execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getLiving(fields),
                        object : BaseObserver<LiveListBean>(context, isShowDialog, false) {
                            override fun onError(e: ResponseException) {
                                view.onLiveListFail()
                            }

                            override fun onSuccess(data: LiveListBean) {
                                view.onLiveListSuccess(data, type)
                            }
                        })
    }


    /**
     * 参数加密
     */
    fun getParams(watchStatus: String, page: Int): HashMap<String, Any>? {
        var fields = HashMap<String, Any>()
        fields["page"] = page
        fields["limit"] = pageSize
        // chargeType and categoryId1 are always empty strings here; only page, limit and
        // watchStatus vary between calls.
        fields["chargeType"] = ""
        fields["categoryId1"] = ""
        fields["watchStatus"] = watchStatus
        // For example, getParams("x", 2) encodes page 2 and limit 10. The encoded text is trimmed
        // and its newlines removed, so the single params value is one line.
        var params = ParamsUtils.encryptParams(fields).trim().replace("\n", "")
        var mMap = HashMap<String, Any>()
        mMap["params"] = params
        return mMap
    }

    /**
     * 参数加密
     */
    fun getParams(watchStatus: String, page: Int, pageSize: Int): HashMap<String, Any>? {
        // The pageSize parameter shadows the field, so limit comes from the caller: getParams(s,
        // 1, 20) sends limit 20, not 10.
        var fields = HashMap<String, Any>()
        fields["page"] = page
        fields["limit"] = pageSize
        fields["chargeType"] = ""
        fields["categoryId1"] = ""
        fields["watchStatus"] = watchStatus
        var params = ParamsUtils.encryptParams(fields).trim().replace("\n", "")
        var mMap = HashMap<String, Any>()
        mMap["params"] = params
        return mMap
    }

}
