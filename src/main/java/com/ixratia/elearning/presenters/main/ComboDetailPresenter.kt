/*
 * Builds encrypted request fields for a combo's detail, a favourite toggle and a child item's play
 * info, then runs each request through RequestManager with this presenter as owner and hands the
 * result to the ComboDetailView. Each params method puts its inputs in a map, passes it to
 * ParamsUtils.encryptParams, and returns a one-entry map under the key params. The caller passes
 * that map to the matching request method. Extra arguments such as status, type and playVideoId
 * are not sent; they are only echoed back to the view on success.
 */
package com.ixratia.elearning.presenters.main

import android.content.Context
import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.cc.network.response.SelectComboDetailResponse
import com.ixratia.elearning.main.bean.PlayInfoBean
import com.ixratia.elearning.model.main.ComboDetailView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import java.util.HashMap

class ComboDetailPresenter(context: Context, view: ComboDetailView) :
    BasePresenter<ComboDetailView>(context, view) {
    /**
     * 获取课程详情参数
     */
    fun getDetailParams(comboId:String): HashMap<String, Any> {
        val paramsMap = HashMap<String, Any?>()
        paramsMap["comboId"] = comboId
        //加密参数
        val params = ParamsUtils.encryptParams(paramsMap)
            .trim { it <= ' ' }
            .replace("\n".toRegex(), "")
        // The trim drops leading and trailing characters at or below a space, and the replace
        // strips every newline, so the encrypted text is sent as one line under the sole key
        // params.
        val fields = HashMap<String, Any>()
        fields["params"] = params
        return fields
    }


    /**
     * 查看课程详情
     */
    fun getCourseDetail(fields: HashMap<String, Any>) {
        // On failure the view only gets onGetCourseDetailFail and the ResponseException is not
        // passed on; view!! throws if the view is null when a callback runs.
        RequestManager.getInstance().execute(
            this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java)
                .getComboDetail(fields), object : BaseObserver<SelectComboDetailResponse>(
                context, true, true
            ) {
                override fun onError(e: ResponseException) {
                    view!!.onGetCourseDetailFail()
                }

                override fun onSuccess(data: SelectComboDetailResponse) {
                    view!!.onGetCourseDetailSuccess(data)
                }
            })
    }


    /**
     * 收藏课程
     */
    fun getCollect(fields: HashMap<String, Any>, status: String?, type: Int) {
        // status and type are not part of the request; they go unchanged to onGetCollectSuccess,
        // and view?. skips either callback when the view is null.
        RequestManager.getInstance().execute(
            this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java)
                .getCollect(fields), object : BaseObserver<Any>(context, true, true) {
                override fun onError(e: ResponseException) {
                    view?.onGetCollectFail()
                }

                override fun onSuccess(data: Any) {
                    view?.onGetCollectSuccess(data, status, type)
                }
            })
    }

    /**
     * 获取收藏参数
     * @param id String
     * @param status String
     * @param type String
     * @return HashMap<String, Any>
     */
    fun getCollectParams(id: String, status: String, type: String): HashMap<String, Any> {
        // This type is a String and is separate from the Int type given to getCollect; id, status
        // and type become a three-key map before encryption.
        val paramsMap = HashMap<String, Any?>()
        paramsMap["id"] = id
        paramsMap["status"] = status
        paramsMap["type"] = type
        //加密参数
        val params = ParamsUtils.encryptParams(paramsMap)
            .trim { it <= ' ' }
            .replace("\n".toRegex(), "")
        val fields = HashMap<String, Any>()
        fields["params"] = params
        return fields
    }

    /**
     * 获取子集视频播放信息
     */
    fun getStartPlayInfo(fields: HashMap<String, Any>, playVideoId: String, type: Int) {
        // Unlike the two requests above, this one passes false as the second BaseObserver flag;
        // playVideoId and type are echoed to onGetPlayInfoSuccess along with the returned
        // PlayInfoBean.
        RequestManager.getInstance().execute(
            this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java)
                .getStartPlayInfo(fields), object : BaseObserver<PlayInfoBean>(context, false, true) {
                override fun onError(e: ResponseException) {
                    view!!.onGetPlayInfoFail()
                }

                override fun onSuccess(data: PlayInfoBean) {
                    view!!.onGetPlayInfoSuccess(data, playVideoId, type)
                }
            })
    }

    /**
     * 获取子集参数
     */
    fun getParams(childId: String): HashMap<String, Any> {
        // Uses the same encoding as getDetailParams, with childId as the only key.
        val paramsMap = HashMap<String, Any?>()
        paramsMap["childId"] = childId
        //加密参数
        val params = ParamsUtils.encryptParams(paramsMap).trim { it <= ' ' }
            .replace("\n".toRegex(), "")
        val fields = HashMap<String, Any>()
        fields["params"] = params
        return fields
    }
}
