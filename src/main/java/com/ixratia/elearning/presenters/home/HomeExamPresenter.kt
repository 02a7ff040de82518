/*
 * Loads exam sections and the user's product list for a HomeExamView. getParams wraps a single
 * majorId. getExamParams builds a fixed first page of up to 100 items for the current exam
 * category and product. Both builders encrypt their map and return it under the one key "params".
 * getHomeSectionList and myProductList each send such a map to NServiceApi and hand a success to
 * the view; on failure, the section request passes the error code to the view.
 */
package com.ixratia.elearning.presenters.home

import android.content.Context

import com.ixratia.elearning.api.NServiceApi
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.exam.bean.ExamItemBean
import com.ixratia.elearning.model.home.HomeExamView
import com.ixratia.elearning.study.bean.MyCourseBean
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import com.hty.common_lib.common.UserInfoInstance

class HomeExamPresenter(context: Context, view: HomeExamView?) : BasePresenter<HomeExamView>(context, view) {

    fun getParams(majorId: Int): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(2)
        map["majorId"] = majorId

        val mapParams = ParamsUtils.encryptParams(map)
        val sParams = mapParams.trim().replace("\n", "")
        val paramsMap: HashMap<String, Any> = HashMap(2)
        paramsMap["params"] = sParams

        return paramsMap
    }

    fun getExamParams(): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(7)
        // The category is read from UserManager.getExamID() at call time, so the map reflects
        // whatever value is current when it is built.
        map["categoryId"] = UserManager.getExamID()
        // navigationId goes out as the string "0", while page, limit and isAllFlag go out as
        // integers.
        map["navigationId"] = "0"
        // A missing user or productId yields an empty string rather than dropping the key.
        map["productId"] = UserInfoInstance.instance.userInfo?.productId ?: ""
        map["page"] = 1
        // Only one page of at most 100 entries is requested; this map never asks for entries
        // beyond the hundredth.
        map["limit"] = 100
        map["isAllFlag"] = 1
        val mapParams = ParamsUtils.encryptParams(map)
        val sParams = mapParams.trim().replace("\n", "")
        val paramsMap: HashMap<String, Any> = HashMap(2)
        paramsMap["params"] = sParams
        return paramsMap
    }


    /**
     * Both BaseObserver flags are false here, the same as in myProductList.
     */
    fun getHomeSectionList(fields: HashMap<String, Any>?) {
        val observable = RetrofitManager.getInstance()
            .getServiceApi(NServiceApi::class.java)
            .homeSectionList(fields)
        RequestManager.getInstance()
            .execute(
                this,
                observable,
                object : BaseObserver<ExamItemBean>(context, false, false) {
                    override fun onError(e: ResponseException) {
                        // Passing e.code lets the view tell failure kinds apart instead of
                        // receiving a bare failure signal.
                        view?.onHomeExamListFail(e.code)
                    }

                    override fun onSuccess(data: ExamItemBean) {
                        view?.onHomeExamListSuccess(data)
                    }
                })
    }

    fun myProductList(fields: HashMap<String, Any>?) {
        val observable = RetrofitManager.getInstance()
            .getServiceApi(NServiceApi::class.java)
            .myProductList(fields)
        RequestManager.getInstance()
            .execute(
                this,
                observable, object : BaseObserver<List<MyCourseBean>>(
                    context, false, false
                ) {
                    override fun onError(e: ResponseException) {

                    }

                    // The whole list is forwarded as received, including when it is empty.
                    override fun onSuccess(data: List<MyCourseBean>) {
                        view?.onMyCourseListSuccess(data)
                    }
                }
            )
    }
}
