/*
 * Builds request parameters for the user's own Q&A features and sends the matching AnswerServer
 * calls: liking a question or comment, listing the user's forum posts, and sharing. Each parameter
 * builder puts its fields into a map, encrypts it with ParamsUtils, and wraps the result under the
 * single key "params". The map is then passed to the matching request method, which runs through
 * RequestManager with this presenter. Results are forwarded to the nullable MineAnswerView.
 */
package com.ixratia.elearning.presenters.answer

import android.content.Context
import com.ixratia.elearning.api.AnswerServer
import com.ixratia.elearning.answer.bean.AnswerBean
import com.ixratia.elearning.model.answer.MineAnswerView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import kotlin.text.Regex

/**
 * 类描述：我的问答接口Presenter
 */
class MineAnswerPresenter(context: Context, view: MineAnswerView?) : BasePresenter<MineAnswerView?>(context, view) {

    /**
     * 问题评论点赞参数
     */
    fun getLikeParams(isLike: Int, questionId: String?, commentId: String?, commentReplyId: String?, toMemberId: String?): HashMap<String, Any> {
        // Example: getLikeParams(1, "q1", null, null, "m9") gives isLike=1, questionId="q1",
        // commentId="", commentReplyId="", toMemberId="m9".
        val jsonMap = HashMap<String, Any>(6)
        jsonMap["isLike"] = isLike
        // Null ids become empty strings, so every key is always present in the encrypted payload.
        jsonMap["questionId"] = questionId ?: ""
        jsonMap["commentId"] = commentId ?: ""
        jsonMap["commentReplyId"] = commentReplyId ?: ""
        jsonMap["toMemberId"] = toMemberId ?: ""
        // 加密后去掉首尾空白及换行
        val params = ParamsUtils.encryptParams(jsonMap).trim().replace(Regex("\n"), "")
        // The returned map has only the "params" entry, with the encrypted string as its value,
        // and is ready to pass to commentAndQuestionLike.
        val paramsMap = HashMap<String, Any>(2)
        paramsMap["params"] = params
        return paramsMap
    }

    /**
     * 我的回答参数
     */
    fun getMyAnswerParams(type: Int, page: Int, limit: Int): HashMap<String, Any> {
        // The three paging values are sent as they are, with no range check.
        val jsonMap = HashMap<String, Any>(4)
        jsonMap["type"] = type
        jsonMap["page"] = page
        jsonMap["limit"] = limit
        // trim strips whitespace at both ends, including a trailing carriage return. Regex("\n")
        // then removes only line feeds inside the string.
        val params = ParamsUtils.encryptParams(jsonMap).trim().replace(Regex("\n"), "")
        val paramsMap = HashMap<String, Any>(2)
        paramsMap["params"] = params
        return paramsMap
    }

    /**
     * 点赞
     */
    fun commentAndQuestionLike(map: HashMap<String, Any>?, id: Int, type: Int) {
        // The caller's id and type are captured by the observer and returned with the result, so
        // the view can tell which item was liked.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).commentAndQuestionLike(map), object : BaseObserver<Any>(context, false, true) {
            override fun onSuccess(data: Any) {
                view?.onClickLikeSuccess(data, id, type)
            }

            // Only success is passed to the view. Failures end here without a callback.
            override fun onError(e: ResponseException) {

            }
        })
    }

    /**
     * 我的论坛
     */
    fun getMyForumList(map: HashMap<String, Any>?, isShow: Boolean) {
        // isShow is passed through unchanged as the second BaseObserver argument. The other
        // requests in this class pass false there.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).myForumList(map), object : BaseObserver<AnswerBean>(context, isShow, true) {
            override fun onSuccess(data: AnswerBean) {
                view?.onForumListSuccess(data)
            }

            // Unlike the like and share requests, this failure is reported to the view, but
            // without the error details.
            override fun onError(e: ResponseException) {
                view?.onForumListFail()
            }
        })
    }

    /**
     * 分享参数
     */
    fun getShareParams(questionId: String?, commentId: String?, commentReplyId: String?): HashMap<String, Any> {
        // Same three ids as the like payload, without isLike and toMemberId.
        val jsonMap = HashMap<String, Any>(4)
        jsonMap["questionId"] = questionId ?: ""
        jsonMap["commentId"] = commentId ?: ""
        jsonMap["commentReplyId"] = commentReplyId ?: ""
        val params = ParamsUtils.encryptParams(jsonMap).trim().replace(Regex("\n"), "")
        val paramsMap = HashMap<String, Any>(2)
        paramsMap["params"] = params
        return paramsMap
    }

    /**
     * 分享
     */
    fun share(map: HashMap<String, Any>?, id: String) {
        // The id is echoed back to onShareSuccess so the view can match the response to the shared
        // item.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).share(map), object : BaseObserver<Any>(context, false, true) {
            override fun onSuccess(data: Any) {
                view?.onShareSuccess(data, id)
            }

            // A failed share produces no view callback.
            override fun onError(e: ResponseException) {

            }
        })
    }
}
