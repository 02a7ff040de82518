/*
 * Builds encrypted request parameters and runs message, read-state, share and like requests for a
 * MineMessageView. Each get...Params method fills a plain map, encrypts it with
 * ParamsUtils.encryptParams, and wraps the cleaned result as the single "params" entry; the caller
 * then passes that map to the matching request method. Each request method hands an AnswerServer
 * call to RequestManager together with this presenter and a BaseObserver that forwards the success
 * data to the view. The list, asRead and count failures all report through onForumListFail, while
 * share and like errors are dropped.
 */
package com.ixratia.elearning.presenters.answer

import android.content.Context

import com.ixratia.elearning.answer.bean.AnswerBean
import com.ixratia.elearning.answer.bean.MineMsgCountBean
import com.ixratia.elearning.api.AnswerServer
import com.ixratia.elearning.model.answer.MineMessageView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class MineMessagePresenter(context : Context, view : MineMessageView) : BasePresenter<MineMessageView>(context, view) {
    /**
     * 获取我的消息列表
     */
    fun getMyMessageList(map: HashMap<String, Any>, isShow: Boolean) {
        // isShow is passed as the observer's second argument; the third argument is true for every
        // request in this class.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).myMessageList(map), object : BaseObserver<AnswerBean>(context, isShow, true) {
            override fun onSuccess(data: AnswerBean) {
                // view is read null-safely, so the callback is skipped when no view is attached.
                view?.onForumListSuccess(data)
            }

            override fun onError(e: ResponseException) {
                // The ResponseException is discarded, so the view learns only that the request
                // failed, not why.
                view?.onForumListFail()
            }
        })
    }

    /**
     * 取消收藏/取消赞/未读消息为已读
     */
    fun asRead(map: HashMap<String, Any>, type: Int, commentId: Int, id: Int, likeType: Int, isShow: Boolean) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).asRead(map), object : BaseObserver<Any>(context, isShow, true) {
            override fun onSuccess(data: Any) {
                // type, commentId, id and likeType are never sent in the request; they are only
                // handed back to the view on success.
                view?.onaAsReadSuccess(type, commentId, id,likeType)
            }

            override fun onError(e: ResponseException) {
                // This reuses the list failure callback, so the view cannot tell an asRead failure
                // from a list or count failure.
                view?.onForumListFail()
            }
        })
    }

    /**
     * 获取已读参数
     */
    fun getReadParams(type: String, id: String): HashMap<String, Any> {
        val params: MutableMap<String, Any> = HashMap()
        params["type"] = type//1表示取消收藏 2表示取消赞 3未读消息为已读
        params["id"] = id//对应type 1是收藏数据id 2是点赞数据id 3是消息id
        // The cipher text is trimmed and every newline is removed, e.g. " ab\ncd\n" becomes
        // "ab\ncd" after the trim and then "abcd".
        val valueParams = ParamsUtils.encryptParams(params)
        val encryptParams = valueParams.trim().replace("\n".toRegex(), "")
        val map = HashMap<String, Any>()
        // Only the encrypted string leaves this method, under the single key params; the plain
        // values are not included.
        map["params"] = encryptParams
        return map
    }

    /**
     * 获取我的消息总数
     */
    fun myMessageCount(isShow: Boolean) {
        // The count request takes no parameter map.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).myMessageCount(), object : BaseObserver<MineMsgCountBean>(context, isShow, true) {
            override fun onSuccess(data: MineMsgCountBean) {
                view?.onMyMessageCountSuccess(data)
            }

            override fun onError(e: ResponseException) {
                // A count failure is also reported through onForumListFail.
                view?.onForumListFail()
            }
        })
    }

    /**
     * 获取我的消息列表参数
     */
    fun getMyMessageParams(type: Int, page: Int, limit: Int): HashMap<String, Any> {
        // Unlike getReadParams, these values are Ints, stored as Any before encryption.
        val params: MutableMap<String, Any> = HashMap()
        params["type"] = type
        params["page"] = page
        params["limit"] = limit
        val valueParams = ParamsUtils.encryptParams(params)
        val encryptParams = valueParams.trim().replace("\n".toRegex(), "")
        val map = HashMap<String, Any>()
        map["params"] = encryptParams
        return map
    }

    /**
     * 分享统计
     */
    fun share(map: HashMap<String, Any>?, id: String) {
        // The nullable map is passed through unchanged, and the observer's second argument is
        // fixed at false rather than taken from a caller.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).share(map), object : BaseObserver<Any>(context, false, true) {
            override fun onSuccess(data: Any) {
                // id is not part of the request; it is only echoed back to the view with the
                // result.
                view?.onShareSuccess(data, id)
            }

            // The error is swallowed, so the view gets no callback when sharing fails.
            override fun onError(e: ResponseException) {
            }
        })
    }

    /**
     * 获取分享统计参数
     */
    fun getShareParams( questionId: String, commentId: String,commentReplyId: String): HashMap<String, Any> {
        val params: MutableMap<String, Any> = HashMap()
        params["questionId"] = questionId//题单id
        params["commentId"] = commentId//评论id
        params["commentReplyId"] = commentReplyId//回复id
        val valueParams = ParamsUtils.encryptParams(params)
        val encryptParams = valueParams.trim().replace("\n".toRegex(), "")
        val map = HashMap<String, Any>()
        map["params"] = encryptParams
        return map
    }

    /**
     * 点赞
     */
    fun commentAndQuestionLike(map: HashMap<String, Any>?, id: Int, type: Int) {
        // Like share, this uses a fixed false, and id and type travel only to the success
        // callback.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).commentAndQuestionLike(map), object : BaseObserver<Any>(context, false, true) {
            override fun onSuccess(data: Any) {
                view?.onClickLikeSuccess(data, id, type)
            }

            // A failed like produces no view callback at all.
            override fun onError(e: ResponseException) {
            }
        })
    }

    /**
     * 获取是否点赞参数
     */
    fun getLikeParams(isLike: Int, questionId: String, commentId: String,commentReplyId: String, toMemberId: String): HashMap<String, Any> {
        // The five values are encrypted together and sent only in that form, as the single params
        // entry.
        val params: MutableMap<String, Any> = HashMap()
        params["isLike"] = isLike//是否点赞：0没有点赞，1已经点赞
        params["questionId"] = questionId//题单id
        params["commentId"] = commentId//评论id
        params["commentReplyId"] = commentReplyId//回复id
        params["toMemberId"] = toMemberId//被赞用户id
        val valueParams = ParamsUtils.encryptParams(params)
        val encryptParams = valueParams.trim().replace("\n".toRegex(), "")
        val map = HashMap<String, Any>()
        map["params"] = encryptParams
        return map
    }
}
