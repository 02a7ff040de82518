/*
 * Loads recommended topics for a TopicAllView. getTopicParams wraps isRecommend into a one-entry
 * map holding the ParamsUtils-encrypted string. getRecommendTopic sends that map through
 * RequestManager using the AnswerServer API. Both outcomes reach the view: the TopicBean on
 * success, or the error message on failure.
 */
package com.ixratia.elearning.presenters.answer

import android.content.Context

import com.ixratia.elearning.answer.bean.TopicBean
import com.ixratia.elearning.api.AnswerServer
import com.ixratia.elearning.model.answer.TopicAllView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class TopicAllPresenter(context: Context, view: TopicAllView?) : BasePresenter<TopicAllView>(context, view) {

    /**
     * 获取推荐的话题
     * @param map HashMap<String, Any>
     */
    fun getRecommendTopic(map: HashMap<String, Any>?) {
        // The map should come from getTopicParams. The reply is decoded as a TopicBean and handed
        // whole to the view.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)
                .getRecommendTopic(map), object : BaseObserver<TopicBean>(context, false, true) {
            override fun onSuccess(data: TopicBean) {
                view?.onRecommendTopicSuccess(data)
            }

            override fun onError(e: ResponseException) {
                // Unlike most calls in the search presenter, failures are forwarded, so the view
                // can show e.errorMessage.
                view?.onRecommendTopicFail(e.errorMessage)
            }
        })
    }

    /**
     * 获取请求参数
     * @param isRecommend String
     * @return HashMap<String, Any>
     */
    fun getTopicParams(isRecommend: String): HashMap<String, Any> {
        val parameters: MutableMap<String, Any> = HashMap(2)
        // isRecommend is sent as given, as a string; no value is checked or changed.
        parameters["isRecommend"] = isRecommend

        //参数加密
        val encryptParams = ParamsUtils.encryptParams(parameters).trim().replace(Regex("\n"), "")
        // The encrypted string is trimmed and all "\n" are removed before it becomes the only
        // "params" entry.
        val map: MutableMap<String, Any> = HashMap(2)
        map["params"] = encryptParams

        return map as HashMap<String, Any>
    }
}
