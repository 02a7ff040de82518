/*
 * Loads a paged message list and marks messages as read, reporting to an optional MessageView.
 * getMessageParams and getReadParams build a one-entry map whose "params" value is the encoded,
 * trimmed, newline-free form of their fields. getMessageList and messageRead send such maps to the
 * AnswerServer API through RequestManager. messageReadAll builds its own map from
 * getReadParams(0).
 */
package com.ixratia.elearning.presenters.answer

import android.content.Context
import com.ixratia.elearning.answer.bean.MessageBean
import com.ixratia.elearning.api.AnswerServer
import com.ixratia.elearning.model.answer.MessageView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

/**
 *
 * @Description:     答疑消息presenter
 */
class MessagePresenter(context: Context, view: MessageView?) : BasePresenter<MessageView>(context, view) {

    /**
     *获取消息列表
     */
    fun getMessageList(map: HashMap<String, Any>, isShow: Boolean) {
        // List results go to onForumListSuccess and onForumListFail, and isShow is passed
        // unchanged to BaseObserver.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)!!.getMessageList(map)
                , object : BaseObserver<MessageBean>(context, isShow, true) {
            override fun onError(e: ResponseException) {
                view?.onForumListFail()
            }

            override fun onSuccess(data: MessageBean) {
                view?.onForumListSuccess(data)
            }
        })
    }

    /**
     *消息列表
     */
    fun getMessageParams(page: Int, limit: Int): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap()
        map["page"] = page
        map["limit"] = limit
        val params = ParamsUtils.encryptParams(map).trim().replace("\n".toRegex(), "")
        val map2: MutableMap<String, Any> = HashMap()
        map2["params"] = params
        return map2 as HashMap<String, Any>
    }

    /**
     *已读
     */
    fun messageRead(map: HashMap<String, Any>, id: Int) {
        // Unlike the list call, the second BaseObserver argument is fixed at true. id is not read
        // from map and is only returned through onReadSuccess, and errors reach no view method.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)!!.messageRead(map)
                , object : BaseObserver<Any>(context, true, true) {
            override fun onSuccess(data: Any) {
                view?.onReadSuccess(id)
            }

            override fun onError(e: ResponseException) {
            }
        })
    }

    /**
     *已读  消息0 -全部
     */
    fun getReadParams(id: Int): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap()
        // For example, getReadParams(7) encodes {id=7} and returns {params=<encoded string>}.
        map["id"] = id
        val params = ParamsUtils.encryptParams(map).trim().replace("\n".toRegex(), "")
        val map2: MutableMap<String, Any> = HashMap()
        map2["params"] = params
        return map2 as HashMap<String, Any>
    }

    /**
     * 全部已读
     */
    fun messageReadAll() {
        // The method takes no argument because it builds its params here with id 0. Success calls
        // onReadSuccessAll, and a failure calls nothing.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)!!.messageReadAll(getReadParams(0))
                , object : BaseObserver<Any>(context, true, true) {
            override fun onSuccess(data: Any) {
                view?.onReadSuccessAll()
            }

            override fun onError(e: ResponseException) {
            }
        })
    }

}
