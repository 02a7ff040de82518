/*
 * Runs the network actions of a discussion detail screen: posting a reply, liking, collecting,
 * sharing, loading or refreshing a comment's detail, and deleting. Each action has a builder that
 * puts its fields in a map, encrypts the map with ParamsUtils.encryptParams, and wraps the
 * single-line result under the one key "params". The caller passes that map to the matching
 * request method. The request method gets the AnswerServer API from RetrofitManager, runs the
 * observable through RequestManager with this presenter, and passes the outcome to the nullable
 * view, so nothing is delivered while view is null.
 */
package com.ixratia.elearning.presenters.answer

import android.content.Context

import com.ixratia.elearning.answer.bean.CommentListBean
import com.ixratia.elearning.answer.bean.CommentReplyDetail
import com.ixratia.elearning.api.AnswerServer
import com.ixratia.elearning.model.answer.DiscussDetailView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class DiscussDetailPresenter(context: Context, view: DiscussDetailView?) : BasePresenter<DiscussDetailView>(context, view) {
    val TYPE_QUESTION = 1
    val TYPE_COMMENT = 2
    val TYPE_REPLY = 3


    /**
     * 回复
     */
    fun addReplyComment(map: HashMap<String, Any?>) {
        val observerable = RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)
                .addReplyComment(map as HashMap<String, Any>?)
        RequestManager.getInstance().execute(this, observerable,
                object : BaseObserver<CommentReplyDetail>(context, false, true) {
                    override fun onSuccess(data: CommentReplyDetail) {
                        view?.onAddReplySuccess(data)
                    }

                    override fun onError(e: ResponseException) {
                        // The error details in e are dropped; the view only learns that the reply
                        // failed.
                        view?.onAddReplyFail()
                    }
                })
    }

    /**
     * Null ids become "", so the payload always carries all three keys. For example, (null, "42",
     * "hi") is encrypted from {commentId="", content="hi", toMemberId="42"}.
     */
    fun addReplyParams(commentId: String?, toMemberId: String?, content: String): HashMap<String, Any?> {
        val map = HashMap<String, Any?>(4)
        map["commentId"] = commentId ?: ""
        map["content"] = content
        map["toMemberId"] = toMemberId ?: ""
        val encrypt = ParamsUtils.encryptParams(map)
        // Trimming and then removing every "\n" makes the encrypted value a single line. Only "\n"
        // is removed inside the string, so an inner "\r" would stay.
        val trim = encrypt.trim()
        val replace = trim.replace("\n", "")
        // The outer map holds only "params"; the plain fields are never sent unencrypted.
        val p = HashMap<String, Any?>(2)
        p["params"] = replace
        return p
    }

    /**
     * 点赞
     */
    fun commentAndQuestionLike(map: HashMap<String, Any?>?, type: Int) {
        val observerable = RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)
                .commentAndQuestionLike(map as HashMap<String, Any>?)
        RequestManager.getInstance().execute(this, observerable,
                object : BaseObserver<Any>(context, false, true) {
                    override fun onSuccess(data: Any) {
                        // The type passed in is not sent to the server. It is only echoed back so
                        // the view can tell which kind of item the like applied to.
                        view?.onClickLikeSuccess(data, type)
                    }

                    override fun onError(e: ResponseException) {
                    }
                })
    }

    /**
     * isLike goes in as the Int given, unchanged. The four ids default to "" when null, so every
     * key is always present.
     */
    fun getLikeParams(isLike: Int, questionId: String?, commentId: String?, commentReplyId: String?, toMemberId: String?): HashMap<String, Any?> {
        val map = HashMap<String, Any?>(6)
        map["isLike"] = isLike
        map["questionId"] = questionId ?: ""
        map["commentId"] = commentId ?: ""
        map["commentReplyId"] = commentReplyId ?: ""
        map["toMemberId"] = toMemberId ?: ""
        val encrypt = ParamsUtils.encryptParams(map)
        val trim = encrypt.trim()
        val replace = trim.replace("\n", "")
        val p = HashMap<String, Any?>(2)
        p["params"] = replace
        return p
    }


    /**
     * 收藏
     */
    fun commentAndQuestionColl(map: HashMap<String, Any?>?, id: Int, type: Int) {
        val observerable = RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)
                .commentAndQuestionColl(map as HashMap<String, Any>?)
        RequestManager.getInstance().execute(this, observerable,
                object : BaseObserver<Any>(context, false, true) {
                    override fun onSuccess(data: Any) {
                        // id and type are never part of the request; they only come back to the
                        // view on success.
                        view?.onClickCollSuccess(data, id, type)
                    }

                    override fun onError(e: ResponseException) {
                    }
                })
    }

    /**
     * Same shape as getLikeParams but without toMemberId, with isCollection as the Int flag.
     */
    fun getCollParams(isCollection: Int, questionId: String?, commentId: String?, commentReplyId: String?): HashMap<String, Any?> {
        val map = HashMap<String, Any?>(5)
        map["isCollection"] = isCollection
        map["questionId"] = questionId ?: ""
        map["commentId"] = commentId ?: ""
        map["commentReplyId"] = commentReplyId ?: ""
        val encrypt = ParamsUtils.encryptParams(map)
        val trim = encrypt.trim()
        val replace = trim.replace("\n", "")
        val p = HashMap<String, Any?>(2)
        p["params"] = replace
        return p
    }

    fun share(map: HashMap<String, Any?>?, id: String) {
        val observerable = RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)
                .share(map as HashMap<String, Any>?)
        RequestManager.getInstance().execute(this, observerable,
                object : BaseObserver<Any>(context, false, true) {
                    override fun onSuccess(data: Any) {
                        // id is only echoed to the view, so it can update the item that was
                        // shared.
                        view?.onShareSuccess(data, id)
                    }

                    override fun onError(e: ResponseException) {
                    }
                })
    }


    /**
     * All three ids are optional; null becomes "", so sharing a question can pass null for the
     * comment and reply ids.
     */
    fun getShareParams(questionId: String?, commentId: String?, commentReplyId: String?): HashMap<String, Any?> {
        val map = HashMap<String, Any?>(4)
        map["questionId"] = questionId ?: ""
        map["commentId"] = commentId ?: ""
        map["commentReplyId"] = commentReplyId ?: ""
        val encrypt = ParamsUtils.encryptParams(map)
        val trim = encrypt.trim()
        val replace = trim.replace("\n", "")
        val p = HashMap<String, Any?>(2)
        p["params"] = replace
        return p
    }

    /**
     * 获取评论详情
     */
    fun getCommentDetail(map: HashMap<String, Any?>?, isRefresh: Boolean) {
        val observerable = RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)
                .getCommentDetail(map as HashMap<String, Any>?)
        RequestManager.getInstance().execute(this, observerable,
                object : BaseObserver<CommentListBean>(context, isRefresh, true) {
                    override fun onSuccess(data: CommentListBean) {
                        view?.onCommentDetailSuccess(data)
                    }

                    override fun onError(e: ResponseException) {
                        // A failed detail load reports through onAddReplyFail, the same callback a
                        // failed reply uses.
                        view?.onAddReplyFail()
                    }
                })
    }

    /**
     * Only commentId is encrypted; a null id is sent as "".
     */
    fun addCommentDetailParams(commentId: String?): HashMap<String, Any?> {
        val map = HashMap<String, Any?>(2)
        map["commentId"] = commentId ?: ""
        val encrypt = ParamsUtils.encryptParams(map)
        val trim = encrypt.trim()
        val replace = trim.replace("\n", "")
        val p = HashMap<String, Any?>(2)
        p["params"] = replace
        return p
    }


    /**
     * 刷新评论详情
     */
    fun refreshCommentDetail(map: HashMap<String, Any?>?) {
        val observerable = RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)
                .getCommentDetail(map as HashMap<String, Any>?)
        RequestManager.getInstance().execute(this, observerable,
                object : BaseObserver<CommentListBean>(context, false, true) {
                    override fun onSuccess(data: CommentListBean) {
                        view?.onRefreshCommentDetailSuccess(data)
                    }

                    override fun onError(e: ResponseException) {
                        view?.onAddReplyFail()
                    }
                })
    }


    /**
     * 删除评论
     */
    fun delComment(map: HashMap<String, Any?>?, id: Int) {
        val observerable = RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)
                .delComment(map as HashMap<String, Any>?)
        RequestManager.getInstance().execute(this, observerable,
                object : BaseObserver<Any>(context, true, true) {
                    override fun onSuccess(data: Any) {
                        // The server's result and the caller's id go to the view together, so it
                        // can drop the matching entry.
                        view?.onDelSuccess(data, id)
                    }

                    override fun onError(e: ResponseException) {
                    }
                })
    }

    /**
     * Unlike the other builders, id and type are Ints and are not null-checked. For example,
     * getDelParams(7, 2) encrypts {id=7, type=2} before wrapping it under "params".
     */
    fun getDelParams(id: Int, type: Int): HashMap<String, Any?> {
        val map = HashMap<String, Any?>(3)
        map["id"] = id
        map["type"] = type
        val encrypt = ParamsUtils.encryptParams(map)
        val trim = encrypt.trim()
        val replace = trim.replace("\n", "")
        val p = HashMap<String, Any?>(2)
        p["params"] = replace
        return p
    }
}
