/*
 * Builds paged request parameters and fetches two listings for a MineClassView: the class list
 * from MyServer and the product record from ServiceApi. Callers pass the output of getParams into
 * either request. If the view is present, it receives the response object on success or the
 * numeric error code on failure.
 */
package com.ixratia.elearning.presenters.mine

import android.content.Context
import com.ixratia.elearning.api.MyServer
import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.cc.network.response.ClassListResponse
import com.ixratia.elearning.mine.bean.OpenRecordBean
import com.ixratia.elearning.model.mine.MineClassView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class MineClassPresenter(context: Context, view: MineClassView?) : BasePresenter<MineClassView?>(context, view) {

    /**
     * limit defaults to 10, so getParams(2) passes {page=2, limit=10} through encryptParams. The
     * result is trimmed, stripped of newlines and stored under the single key "params".
     */
    fun getParams(page: Int, limit: Int = 10): HashMap<String, Any> {

        val param: MutableMap<String, Any> = HashMap(3)

        param["page"] = page
        param["limit"] = limit
        var temp = ParamsUtils.encryptParams(param)
        temp = temp.trim()
        temp = temp.replace("\n".toRegex(), "")
        val params: HashMap<String, Any> = HashMap(2)
        params["params"] = temp
        return params
    }

    /**
     * 我的班级
     */
    fun getTeacherDetail(fields: HashMap<String, Any>) {
        // The request is getMyClassList, and its ClassListResponse goes to onMineClassListSuccess.
        val model = RetrofitManager.getInstance().getServiceApi(MyServer::class.java).getMyClassList(fields)
        RequestManager.getInstance().execute(this, model, object : BaseObserver<ClassListResponse>(context, false, true) {
            override fun onSuccess(data: ClassListResponse) {
                view?.onMineClassListSuccess(data)
            }

            override fun onError(e: ResponseException) {
                // Only the exception's code reaches the view, not its message.
                view?.onMineClassListFail(e.code)
            }
        })
    }

    /**
     * 我的线下课程
     */
    fun myProductRecord(fields: HashMap<String, Any>) {
        val model = RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java)
                .myProductRecord(fields)
        RequestManager.getInstance().execute(this, model, object : BaseObserver<OpenRecordBean>(context, false, true) {
            override fun onSuccess(data: OpenRecordBean) {
                // An OpenRecordBean goes to the same onMineClassListSuccess as the class list, so
                // that callback receives either type.
                view?.onMineClassListSuccess(data)
            }

            override fun onError(e: ResponseException) {
                view?.onMineClassListFail(e.code)
            }
        })
    }
}
