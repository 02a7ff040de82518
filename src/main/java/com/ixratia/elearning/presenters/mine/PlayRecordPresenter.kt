/*
 * Fetches paged play records from ServiceApi for a PlayRecordView. getParams builds the "params"
 * map that getPlayRecord sends. The observer then hands the view either the PlayRecordResponse or
 * a bare failure signal, but only if the view is present.
 */
package com.ixratia.elearning.presenters.mine

import android.content.Context
import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.mine.bean.PlayRecordResponse
import com.ixratia.elearning.model.mine.PlayRecordView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class PlayRecordPresenter(context: Context, view: PlayRecordView?) : BasePresenter<PlayRecordView?>(context, view) {

    /**
     * pageSize is sent under the key "limit". For example, (3, 20) passes {page=3, limit=20}
     * through encryptParams, and the result is then trimmed and stripped of newlines.
     */
    fun getParams(page: Int, pageSize: Int): HashMap<String, Any> {

        val param: MutableMap<String, Any> = HashMap(3)

        param["page"] = page
        param["limit"] = pageSize
        var temp = ParamsUtils.encryptParams(param)
        temp = temp.trim()
        temp = temp.replace("\n".toRegex(), "")
        val params: HashMap<String, Any> = HashMap(2)
        params["params"] = temp
        return params
    }

    /**
     * 获取播放记录
     */
    fun getPlayRecord(fields: HashMap<String, Any>, isShowDialog: Boolean) {
        val model = RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java)
                .getPlayRecord(fields)
        // isShowDialog is forwarded to BaseObserver unchanged.
        RequestManager.getInstance().execute(this, model, object : BaseObserver<PlayRecordResponse>(context, isShowDialog, true) {
            override fun onSuccess(data: PlayRecordResponse) {
                view?.onGetPlayRecordSuccess(data)
            }

            override fun onError(e: ResponseException) {
                view?.onGetPlayRecordFail()
            }
        })

    }

}
