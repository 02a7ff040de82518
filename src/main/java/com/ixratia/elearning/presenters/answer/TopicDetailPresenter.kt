/*
 * Loads one topic's details for a TopicDetailView and reports a click on that topic.
 * getTopicParams builds the encrypted map keyed "params" from a topic id. getTopicDetail sends it
 * and hands back the TopicBeanItem or the error message. setTopicClick uses the same
 * RequestManager and AnswerServer path, but its result is ignored.
 */
package com.ixratia.elearning.presenters.answer

import android.content.Context

import com.ixratia.elearning.answer.bean.TopicBeanItem
import com.ixratia.elearning.api.AnswerServer
import com.ixratia.elearning.model.answer.TopicDetailView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class TopicDetailPresenter(context: Context, view: TopicDetailView?) : BasePresenter<TopicDetailView>(context, view) {

    /**
     * 获取话题信息详情
     * @param map HashMap<String, Any>
     */
    fun getTopicDetail(map: HashMap<String, Any>?) {
        // This call passes true as BaseObserver's second argument, where the topic list call
        // passes false.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)
                .getTopicDetail(map), object : BaseObserver<TopicBeanItem>(context, true, true) {
            override fun onSuccess(data: TopicBeanItem) {
                view?.onTopicDetailSuccess(data)
            }

            override fun onError(e: ResponseException) {
                // Failures reach the view with the response's error message.
                view?.onTopicDetailFail(e.errorMessage)
            }
        })
    }

    /**
     * 获取请求参数
     * @param id String
     * @return HashMap<String, Any>
     */
    fun getTopicParams(id: String): HashMap<String, Any> {
        // The id stays a String and is not validated, so an empty id is encrypted and sent as is.
        val parameters: MutableMap<String, Any> = HashMap(2)
        parameters["id"] = id

        //参数加密
        val encryptParams = ParamsUtils.encryptParams(parameters).trim().replace(Regex("\n"), "")
        val map: MutableMap<String, Any> = HashMap(2)
        map["params"] = encryptParams

        // The cast succeeds because map was created as a HashMap.
        return map as HashMap<String, Any>
    }


    /**
     * 点击话题，更新话题数值
     * @param map HashMap<String, Any>
     */
    fun setTopicClick(map: HashMap<String, Any>?) {
        // Both handlers are empty, so the view learns nothing about whether the click count was
        // updated.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)
                .setTopicClick(map), object : BaseObserver<Any>(context, true, true) {
            override fun onSuccess(data: Any) {

            }

            override fun onError(e: ResponseException) {

            }
        })
    }
}
