/*
 * Loads the question list and records likes and shares on questions and comments, reporting each
 * success to a QuestionListView. Three builders, getQuestionListParams, getLikeParams and
 * getShareParams, each put their arguments into a map, pass it through ParamsUtils.encryptParams,
 * remove outer whitespace and line feeds, and return a new map whose only entry is that string
 * under "params". The request methods send such a map to the matching AnswerServer call through
 * RequestManager. The id and type given to commentAndQuestionLike, and the id given to share, are
 * never sent to the server; they are only handed back to the view along with the response.
 */
package com.ixratia.elearning.presenters.answer

import android.content.Context

import com.ixratia.elearning.answer.bean.AnswerBean
import com.ixratia.elearning.api.AnswerServer
import com.ixratia.elearning.model.answer.QuestionListView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class QuestionListPresenter(context: Context, view: QuestionListView) : BasePresenter<QuestionListView>(context, view) {

    /**
     * Although it is named getCourseCategory, it calls AnswerServer.questionList; isShow becomes
     * the observer's second argument, where the other requests here always pass false.
     */
    fun getCourseCategory(map: HashMap<String, Any>?, isShow: Boolean) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java as Class<AnswerServer>)
                .questionList(map),
            object : BaseObserver<AnswerBean>(context, isShow, true) {
                override fun onError(e: ResponseException) {
                    // The error message is dropped, so the view learns only that the load failed.
                    view?.onQuestionListFail()
                }

                override fun onSuccess(data: AnswerBean) {
                    view?.onQuestionListSuccess(data)
                }
            })
    }

    /**
     * page and limit go into the map as Int values, while the filter values stay strings.
     */
    fun getQuestionListParams(
        parentId: String,
        plateId: String, title: String, type: String, page: Int, limit: Int
    ): HashMap<String, Any> {
        val requestParams = HashMap<String, Any>()
        requestParams["parentId"] = parentId
        requestParams["plateId"] = plateId
        requestParams["title"] = title
        requestParams["type"] = type
        requestParams["page"] = page
        requestParams["limit"] = limit
        // The regex "\n" matches each line feed, so "ab\ncd\n " first trims to "ab\ncd" and then
        // becomes "abcd".
        val params = ParamsUtils.encryptParams(requestParams).trim().replace("\n".toRegex(), "")
        val map = HashMap<String, Any>()
        map["params"] = params
        return map
    }

    /**
     * isLike is sent as an Int; the three ids are strings and are sent as given.
     */
    fun getLikeParams(
        isLike: Int,
        questionId: String,
        commentId: String, commentReplyId: String, toMemberId: String
    ): HashMap<String, Any> {
        val requestParams = HashMap<String, Any>()
        requestParams["isLike"] = isLike
        requestParams["questionId"] = questionId
        requestParams["commentId"] = commentId
        requestParams["commentReplyId"] = commentReplyId
        requestParams["toMemberId"] = toMemberId
        val params = ParamsUtils.encryptParams(requestParams).trim().replace("\n".toRegex(), "")
        val map = HashMap<String, Any>()
        map["params"] = params
        return map
    }

    fun getShareParams(
        questionId: String, commentId: String,
        commentReplyId: String
    ): HashMap<String, Any> {
        val requestParams = HashMap<String, Any>()
        requestParams["questionId"] = questionId
        requestParams["commentId"] = commentId
        requestParams["commentReplyId"] = commentReplyId
        val params = ParamsUtils.encryptParams(requestParams).trim().replace("\n".toRegex(), "")
        val map = HashMap<String, Any>()
        map["params"] = params
        return map
    }

    /**
     * id and type reach only onClickLikeSuccess, so the view gets back the values it passed in.
     */
    fun commentAndQuestionLike(map: HashMap<String, Any>?, id: Int, type: Int) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java as Class<AnswerServer>)
                .commentAndQuestionLike(map),
            object : BaseObserver<Any>(context, false, true) {
                override fun onSuccess(data: Any) {
                    view?.onClickLikeSuccess(data, id, type)
                }

                override fun onError(e: ResponseException) {
                }
            })
    }

    /**
     * As with likes, id is not part of the request and is returned only in onShareSuccess.
     */
    fun share(map: HashMap<String, Any>?, id: String) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java as Class<AnswerServer>)
                .share(map),
            object : BaseObserver<Any>(context, false, true) {
                override fun onSuccess(data: Any) {
                    view?.onShareSuccess(data,id)
                }

                override fun onError(e: ResponseException) {
                }
            })
    }

}
