/*
 * Loads the user's live and on-demand lists. getLiveList and getLiveTypeList send an encoded field
 * map to getLiving or getLiveTypeList, report to separate view callbacks, and pass the caller's
 * index back with each failure code. Three builders create that map: getParams sets charge type
 * and category, getMyParams adds the logged-in member's id, and getTimeParams adds a start time.
 * Each builder encodes the fields and wraps the one-line result under the key params.
 */
package com.ixratia.elearning.presenters.live

import android.content.Context

import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.live.bean.LiveListBean
import com.ixratia.elearning.model.mine.MineLiveView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import com.hty.common_lib.common.UserInfoInstance

/**
 * Description:获取我的所有直播信息
 */
class MineLivePresenter(context: Context, view: MineLiveView) : BasePresenter<MineLiveView>(context, view) {


    /**
     * 获取我的直播列表
     */
    fun getLiveList(fields: HashMap<String, Any>, index: Int, isShow: Boolean) {
        RequestManager.getInstance()
                .execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getLiving(fields),
                        object : BaseObserver<LiveListBean>(context, isShow, true) {
                            // Both e.code and the caller's index go to the view, so it can tell
                            // which list failed and with what code.
                            override fun onError(e: ResponseException) {
                                view.onLiveListFail(e.code, index)
                            }

                            override fun onSuccess(data: LiveListBean) {
                                view.onLiveListSuccess(data)
                            }
                        })
    }

    /**
     * 获取点播、直播分类
     */
    fun getLiveTypeList(fields: HashMap<String, Any>, index: Int) {
        // The third BaseObserver flag is true only when index is 1, unlike getLiveList, which
        // always passes true.
        RequestManager.getInstance()
                .execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getLiveTypeList(fields),
                        object : BaseObserver<LiveListBean>(context, false, index == 1) {
                            override fun onError(e: ResponseException) {
                                view.onMyLiveListFail(e.code, index)
                            }

                            override fun onSuccess(data: LiveListBean) {
                                view.onMyLiveListSuccess(data)
                            }
                        })
    }

    /**
     * 获取加密参数
     */
    fun getParams(page: Int, pageSize: Int, type: Int, charge_type: Int, categoryId1: Int): HashMap<String, Any> {
        var fields = HashMap<String, Any>()
        fields["page"] = page
        fields["limit"] = pageSize
        fields["strStartTime"] = ""
        // Any negative charge_type is sent as an empty string; 0 and above go as the number.
        fields["chargeType"] = if (charge_type >= 0) charge_type else ""
        // Only exactly -1 becomes an empty string; another negative id, such as -2, is sent as is.
        fields["categoryId1"] = if (categoryId1 == -1) "" else categoryId1
        // type 1 maps to "playback"; 0 and every other value give an empty watchStatus.
        fields["watchStatus"] = when (type) {
            0 -> {
                ""
            }
            1 -> {
                "playback"
            }
            else -> {
                ""
            }
        }

        var params = ParamsUtils.encryptParams(fields).trim().replace("\n", "")
        var mMap = HashMap<String, Any>()
        mMap["params"] = params
        return mMap
    }

    /**
     * 获取加密参数
     */
    fun getMyParams(page: Int, pageSize: Int, type: Int): HashMap<String, Any> {
        var fields = HashMap<String, Any>()
        fields["page"] = page
        fields["limit"] = pageSize
        fields["watchStatus"] = when (type) {
            0 -> {
                ""
            }
            1 -> {
                "playback"
            }
            else -> {
                ""
            }
        }
        // Reads memberId from the UserInfoInstance singleton, so its userInfo must be set before
        // this method is called.
        fields["memberId"] = UserInfoInstance.instance.userInfo.memberId

        var params = ParamsUtils.encryptParams(fields).trim().replace("\n", "")
        var mMap = HashMap<String, Any>()
        mMap["params"] = params
        return mMap
    }

    /**
     * 通过时间参加搜索获取加密参数
     */
    fun getTimeParams(page: Int, pageSize: Int, type: Int, categoryId1: Int, strStartTime: String): HashMap<String, Any> {
        var fields = HashMap<String, Any>()
        fields["page"] = page
        fields["limit"] = pageSize
        fields["strStartTime"] = strStartTime
        // Here type selects chargeType rather than watchStatus: 0 gives an empty string, 1 gives
        // 1, and any other value, such as 2, gives 0.
        fields["chargeType"] = when (type) {
            0 -> {
                ""
            }
            1 -> {
                1
            }
            else -> {
                0
            }
        }
        fields["categoryId1"] = if (categoryId1 == -1) "" else categoryId1
        // watchStatus is always empty in the time search, whatever type is.
        fields["watchStatus"] = ""

        var params = ParamsUtils.encryptParams(fields).trim().replace("\n", "")
        var mMap = HashMap<String, Any>()
        mMap["params"] = params
        return mMap
    }

}
