/*
 * Fetches collected-course data from NServiceApi for a MineCourseView. One request returns a paged
 * child list filtered by product, and the other returns a product list and takes no input.
 * getParams prepares the map for the first request only. Results reach the view only when it is
 * non-null, through safe calls.
 */
package com.ixratia.elearning.presenters.mine

import android.content.Context
import com.ixratia.elearning.api.NServiceApi
import com.ixratia.elearning.mine.bean.CourseBean
import com.ixratia.elearning.model.mine.MineCourseView
import com.ixratia.elearning.study.bean.MyCourseBean
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class MineCoursePresenter(context: Context, view: MineCourseView?) : BasePresenter<MineCourseView?>(context, view) {

    /**
     * pageSize is stored under the key "limit". For example, (1, 20, "p") passes {page=1,
     * limit=20, productId=p} through encryptParams. The result is trimmed, has its newlines
     * removed and becomes the only "params" entry.
     */
    fun getParams(page: Int, pageSize: Int, productId: String): HashMap<String, Any> {

        val param: MutableMap<String, Any> = HashMap(4)

        param["page"] = page
        param["limit"] = pageSize
        param["productId"] = productId
        var temp = ParamsUtils.encryptParams(param)
        temp = temp.trim()
        temp = temp.replace("\n".toRegex(), "")
        val params: HashMap<String, Any> = HashMap(2)
        params["params"] = temp
        return params
    }

    fun getCollectCourseList(fields: HashMap<String, Any>?) {
        val model = RetrofitManager.getInstance().getServiceApi(NServiceApi::class.java)
                .getCollectChildList(fields)
        RequestManager.getInstance().execute(this, model, object : BaseObserver<CourseBean>(context, false, false) {
            override fun onSuccess(data: CourseBean) {
                view?.onCourseListSuccess(data)
            }

            override fun onError(e: ResponseException) {
                // Failure reaches the view with neither the exception's code nor its message.
                view?.onCourseListFail()
            }
        })

    }

    /**
     * 线上收藏课程列表产品
     */
    fun getProductList() {
        // No parameter map is sent with this request.
        val model = RetrofitManager.getInstance().getServiceApi(NServiceApi::class.java)
                .collectProductList()

        RequestManager.getInstance().execute(this, model, object : BaseObserver<List<MyCourseBean>>(context, false, false) {
            override fun onSuccess(data: List<MyCourseBean>) {
                view?.onMyCourseListSuccess(data)
            }

            override fun onError(e: ResponseException) {
            }
        })
    }
}
