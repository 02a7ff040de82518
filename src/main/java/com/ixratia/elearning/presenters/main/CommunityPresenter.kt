/*
 * Loads a page of CourseComboBean for the CommunityView. getParams encrypts the paging values into
 * a one-entry params map, and getSelectComboList sends that map through getTrialCourseList. The
 * result is reported through the onAllQuestionList callbacks.
 */
package com.ixratia.elearning.presenters.main

import android.content.Context
import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.home.bean.CourseComboBean
import com.ixratia.elearning.model.main.CommunityView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import java.util.HashMap

/**
 * 社区列表
 */
class CommunityPresenter(context: Context, view: CommunityView) :
    BasePresenter<CommunityView>(context, view) {
    /**
     * 获取数据课程列表
     */
    fun getSelectComboList(fields: HashMap<String, Any>, isShow: Boolean) {
        // isShow is forwarded as the second BaseObserver flag; view!! throws if the view is null
        // when a callback runs, and the ResponseException is not passed to the view.
        RequestManager.getInstance().execute(
            this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java)
                .getTrialCourseList(fields), object : BaseObserver<CourseComboBean>(
                context,isShow,true) {
                override fun onError(e: ResponseException) {
                    view!!.onAllQuestionListFail()
                }

                override fun onSuccess(data: CourseComboBean) {
                    view!!.onAllQuestionListSuccess(data)
                }
            })
    }

    fun getParams(page: Int, pageSize: Int): HashMap<String, Any> {
        // pageSize is sent under the key limit, so page 2 with pageSize 10 becomes page=2,
        // limit=10 before encryption, trimming and newline removal.
        val paramsMap = HashMap<String, Any?>()
        paramsMap["page"] = page
        paramsMap["limit"] = pageSize
        //加密参数
        val params = ParamsUtils.encryptParams(paramsMap)
            .trim { it <= ' ' }
            .replace("\n".toRegex(), "")
        val fields = HashMap<String, Any>()
        fields["params"] = params
        return fields
    }
}
