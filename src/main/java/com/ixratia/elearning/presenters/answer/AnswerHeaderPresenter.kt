/*
 * Encrypts the topic parameters, requests recommended topics and passes the result or error
 * message to the attached view. It also sets title bar top padding by Android version and device
 * model. Build the map with getTopicParams before passing it to getRecommendTopic.
 */
package com.ixratia.elearning.presenters.answer

import android.content.Context
import android.os.Build
import android.widget.LinearLayout

import com.ixratia.elearning.answer.bean.TopicBean
import com.ixratia.elearning.api.AnswerServer
import com.ixratia.elearning.model.answer.AnswerHeaderView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import com.hty.common_lib.utils.DeviceUtil
import com.hty.common_lib.utils.DisplayUtil

class AnswerHeaderPresenter(context: Context, view: AnswerHeaderView?) :
    BasePresenter<AnswerHeaderView?>(context, view) {

    /**
     * 专题列表
     */
    fun getRecommendTopic(map: HashMap<String, Any>?) {
        // The request is registered against this presenter. Results come back through the observer
        // below, and each callback uses a safe call because the view may be null.
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)
                .getRecommendTopic(map),
            object : BaseObserver<TopicBean>(context, false, true) {
                override fun onError(e: ResponseException) {
                    // Only the error message text reaches the view, not an error code.
                    view?.onRecommendTopicFail(e.errorMessage)
                }

                override fun onSuccess(data: TopicBean) {
                    view?.onRecommendTopicSuccess(data)
                }

            }
        )
    }

    /**
     * 专题列表参数
     */
    fun getTopicParams(isRecommend: String): HashMap<String, Any> {
        val urlMap: MutableMap<String, Any> = HashMap<String, Any>(2)
        urlMap["isRecommend"] = isRecommend
        var params: HashMap<String, Any> = HashMap<String, Any>(2)
        // ParamsUtils output is trimmed and stripped of newlines, so the single params value is
        // one unbroken string.
        params["params"] = ParamsUtils.encryptParams(urlMap).trim().replace("\n", "")
        return params
    }

    /**
     * 标题栏高度边距 (状态栏+toolbar)
     */
    fun setTitleHeight(llTitle: LinearLayout) {
        if (Build.VERSION.SDK_INT < 23) {//6.0 以下系统
            llTitle?.setPadding(0, DisplayUtil.dip2px(10f), 0, 0)
        }
        //特定品牌及机型额外留出顶部边距
        if (DeviceUtil.DEVICE_BRAND_NAME == DeviceUtil.getDeviceBrand()
            && (DeviceUtil.SYSTEM_MODEL_NAME_ELS == DeviceUtil.getSystemModel()
                    || DeviceUtil.SYSTEM_MODEL_NAME_ANA == DeviceUtil.getSystemModel())
        ) {
            // setPadding replaces all four sides, so on a matching device below API 23 the 10dp
            // set above becomes 42dp.
            llTitle?.setPadding(0, DisplayUtil.dip2px(42f), 0, 0)
        }
    }
}
