/*
 * Builds an encrypted, paged list query and runs it, passing the outcome to the view. getParams
 * puts page, limit and a charge value into a map, encrypts it, and wraps the result under the
 * single key "params". getTeacherDetail sends that map to getCollList. A parsed CollListBean goes
 * to onCourseListSuccess; a failure sends its error code and the caller's index to
 * onCourseListFail.
 */
package com.ixratia.elearning.presenters.mine

import android.content.Context

import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.mine.bean.CollListBean
import com.ixratia.elearning.model.mine.MineCollView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class MineCollPresenter(context: Context, view: MineCollView) : BasePresenter<MineCollView>(context, view) {


    /**
     * type 为 0 时 charge 为空，为 1 时 charge 为 0，其余 charge 为 1
     * 返回加密后的 params
     * {"charge":1,"page":1,"limit":10}
     */
    fun getParams(page: Int, pageSize: Int, type: Int): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["page"] = page
        map["limit"] = pageSize
        when (type) {
            0 -> map["charge"] = ""
            1 -> map["charge"] = 0
            else -> map["charge"] = 1
        }
        // Line breaks are stripped from the encrypted text, so the value sent under "params" is
        // one unbroken string.
        val data = ParamsUtils.encryptParams(map).trim().replace("\n".toRegex(), "")
        val fields = HashMap<String, Any>()
        fields["params"] = data
        return fields
    }


    /**
     * 获取收藏列表
     */
    fun getTeacherDetail(fields: HashMap<String, Any>?, index: Int) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getCollList(fields),
                object : BaseObserver<CollListBean>(context, false, index == 1) {
                    override fun onSuccess(data: CollListBean) {
                        view.onCourseListSuccess(data)
                    }

                    override fun onError(e: ResponseException) {
                        view.onCourseListFail(e.code, index)
                    }
                })
    }
}
