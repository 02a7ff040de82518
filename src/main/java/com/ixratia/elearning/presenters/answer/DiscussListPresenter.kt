/*
 * Turns user actions on a discussion list (delete, like, load replies, add replies, share) into
 * AnswerServer requests and forwards the results to the attached DiscussListView. Each action
 * pairs a parameter builder with a request method. The builder puts the fields in a map, encrypts
 * it with ParamsUtils.encryptParams, and wraps the single resulting string under the key "params".
 * That map is what the matching request method sends. Request methods pass ids, positions and
 * adapters back to the view callbacks unchanged. Because the view is reached with a safe call, a
 * result is dropped when no view is attached.
 */
package com.ixratia.elearning.presenters.answer

import android.content.Context

import com.ixratia.elearning.answer.adapter.ChildReplyAdapter
import com.ixratia.elearning.answer.bean.CommentReplyDetail
import com.ixratia.elearning.answer.bean.ReplyBean
import com.ixratia.elearning.answer.bean.ReplyListBean
import com.ixratia.elearning.api.AnswerServer
import com.ixratia.elearning.model.answer.DiscussListView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

/**
 * Keeps no request state between calls. Every method either builds a parameter map or fires one
 * request whose callback reads the inherited context and view.
 */
class DiscussListPresenter constructor(context: Context, view: DiscussListView?) :
    BasePresenter<DiscussListView>(context, view) {
    val TYPE_QUESTION = 1
    val TYPE_COMMENT = 2
    val TYPE_REPLY = 3
    /**
     * 删除评论
     */
    fun delComment(
        map: HashMap<String, Any>?,
        id: Int
    ) {
        // The id argument is not part of the request; it is only echoed to onDelSuccess with the
        // response. The caller must pass the same id it used in getDelParams so the view removes
        // the right item.
        RequestManager.getInstance()
            .execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).delComment(map),
                object : BaseObserver<Any>(context, true, true) {
                    override fun onSuccess(data: Any) {
                        view?.onDelSuccess(data, id)
                    }

                    override fun onError(e: ResponseException) {

                    }
                })
    }
    /**
     * 评论/问点赞
     */
    fun commentAndQuestionLike(
        map: HashMap<String, Any>?,
        id: Int,
        type: Int
    ) {
        // The id and type are not read from the map; they only reach onClickLikeSuccess so the
        // view knows which item and kind to update. Errors are ignored, so the view hears nothing
        // on failure.
        RequestManager.getInstance()
            .execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).commentAndQuestionLike(map),
                object : BaseObserver<Any>(context, false, true) {
                    override fun onSuccess(data: Any) {
                        view?.onClickLikeSuccess(data, id, type)
                    }

                    override fun onError(e: ResponseException) {

                    }
                })
    }
    /**
     * 评论/问点赞参数
     */
    fun getLikeParams(isLike: Int, questionId: String?, commentId: String?, commentReplyId: String?, toMemberId: String?): HashMap<String, Any> {
        // A null id becomes an empty string, so all five keys are always present in the encrypted
        // payload. For example, liking a question gives questionId set and commentId,
        // commentReplyId and toMemberId all "".
        val cryptoMap: MutableMap<String, Any> = HashMap(6)
        cryptoMap["isLike"] = isLike
        cryptoMap["questionId"] = questionId ?:""
        cryptoMap["commentId"] = commentId ?:""
        cryptoMap["commentReplyId"] = commentReplyId ?:""
        cryptoMap["toMemberId"] = toMemberId ?:""

        val params: String = ParamsUtils.encryptParams(cryptoMap)
        // Removes surrounding whitespace and then every newline inside the string. For example,
        // "abc\ndef\n" becomes "abc\ndef" after trim and "abcdef" after the replace. The request
        // then carries a one-line value.
        val p = params.trim().replace("\n".toRegex(), "")
        val map = HashMap<String, Any>(2)
        map["params"] = p
        return map
    }
    /**
     * 点解评论获取评论列表
     */
    fun getReplyCommentList(
        map: HashMap<String, Any>?,
        isShow: Boolean
    ) {
        // Loads a page of replies. Both success and failure reach the view, through
        // onReplyListSuccess or onReplyListFail. isShow goes straight into the BaseObserver
        // constructor.
        RequestManager.getInstance()
            .execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).replyCommentList(map),
                object : BaseObserver<ReplyBean>(context, isShow, true) {
                    override fun onSuccess(data: ReplyBean) {
                        view?.onReplyListSuccess(data)
                    }

                    override fun onError(e: ResponseException) {
                        view?.onReplyListFail()
                    }
                })
    }

    /**
     * 回复参数
     */
    fun getReplyParams(commentId: String?, page: Int, limit: Int): HashMap<String, Any> {
        // The page and limit values are passed through as given, with no range checks, and a null
        // commentId becomes "".
        val cryptoMap: MutableMap<String, Any> = HashMap(4)
        cryptoMap["commentId"] = commentId ?:""
        cryptoMap["page"] = page
        cryptoMap["limit"] = limit
        val params = ParamsUtils.encryptParams(cryptoMap)
        val p = params.trim().replace("\n".toRegex(), "")
        val map = HashMap<String, Any>(2)
        map["params"] = p
        return map
    }
    /**
     * 回复列表下拉刷新
     */
    fun refreshReplyCommentList(
        map: HashMap<String, Any>?,
        isShow: Boolean
    ) {
        // Calls the same replyCommentList endpoint as getReplyCommentList. It differs only in
        // calling onRefreshReplyListSuccess on success, and it shares onReplyListFail on error.
        RequestManager.getInstance()
            .execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).replyCommentList(map),
                object : BaseObserver<ReplyBean>(context, isShow, true) {
                    override fun onSuccess(data: ReplyBean) {
                        view?.onRefreshReplyListSuccess(data)
                    }

                    override fun onError(e: ResponseException) {
                        view?.onReplyListFail()
                    }
                })
    }

    /**
     * 回复添加/回复评论
     */
    fun addReplyComment(
        map: HashMap<String, Any>,
        bean: ReplyListBean?,
        gPos: Int,
    ) {
        // The bean and gPos are not sent. They are handed back with the created CommentReplyDetail
        // so the view can insert the new reply in the right group. A failure is reported through
        // onReplyListFail.
        RequestManager.getInstance()
            .execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).addReplyComment(map),
                object : BaseObserver<CommentReplyDetail>(context, false, true) {
                    override fun onSuccess(data: CommentReplyDetail) {
                        view?.onAddReplySuccess(data, bean, gPos)
                    }

                    override fun onError(e: ResponseException) {
                        view?.onReplyListFail()
                    }
                })
    }

    /**
     * 回复添加参数
     */
    fun addReplyParams(commentId: String?, replyId: String?, toMemberId: String?, content: String): HashMap<String, Any> {
        // Here content is non-null and is sent as given, while the nullable ids fall back to "".
        // This overload sends no commentMainId.
        val cryptoMap: MutableMap<String, Any> = HashMap(5)
        cryptoMap["commentId"] = commentId ?:""
        cryptoMap["content"] = content
        cryptoMap["replyId"] = replyId ?:""
        cryptoMap["toMemberId"] = toMemberId ?:""
        val params = ParamsUtils.encryptParams(cryptoMap)
        val p = params.trim().replace("\n".toRegex(), "")
        val map = HashMap<String, Any>(2)
        map["params"] = p
        return map
    }
    /**
     * 回复添加/回复评论参数
     */
    fun addReplyParams(commentId: String?, replyId: String?, id: String, toMemberId: String?, content: String): HashMap<String, Any> {
        // Same payload as the four-argument overload plus commentMainId, taken from id.
        val cryptoMap: MutableMap<String, Any> = HashMap(6)
        cryptoMap["commentId"] = commentId ?:""
        cryptoMap["content"] = content
        cryptoMap["replyId"] = replyId ?:""
        cryptoMap["commentMainId"] = id
        cryptoMap["toMemberId"] = toMemberId ?:""
        val params = ParamsUtils.encryptParams(cryptoMap)
        val p = params.trim().replace("\n".toRegex(), "")
        val map = HashMap<String, Any>(2)
        map["params"] = p
        return map
    }

    /**
     * 回复/评论添加/回复评论
     */
    fun addChildReplyComment(
        map: HashMap<String, Any>,
        mAdapter: ChildReplyAdapter,
        gPos: Int
    ) {
        // Uses the same addReplyComment endpoint as addReplyComment. The success result goes to
        // onAddChildReplySuccess together with the child adapter and group position. Errors also
        // end in onReplyListFail.
        RequestManager.getInstance()
            .execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).addReplyComment(map),
                object : BaseObserver<CommentReplyDetail>(context, false, true) {
                    override fun onSuccess(data: CommentReplyDetail) {
                        view?.onAddChildReplySuccess(data, mAdapter, gPos)
                    }

                    override fun onError(e: ResponseException) {
                        view?.onReplyListFail()
                    }
                })
    }

    /**
     * 回复/评论点赞
     */
    fun commentAndQuestionChildLike(
        map: HashMap<String, Any>?,
        id: Int,
        type: Int,
        mAdapter: ChildReplyAdapter
    ) {
        // Uses the same like endpoint as commentAndQuestionLike. It also hands back the child
        // adapter, so the view can update a row inside a nested reply list.
        RequestManager.getInstance()
            .execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).commentAndQuestionLike(map),
                object : BaseObserver<Any>(context, false, true) {
                    override fun onSuccess(data: Any) {
                        view?.onClickChildLikeSuccess(data, id, type, mAdapter)
                    }

                    override fun onError(e: ResponseException) {

                    }
                })
    }
    /**
     * 删除回复/评论
     */
    fun delChildComment(
        map: HashMap<String, Any>?,
        id: Int,
        mAdapter: ChildReplyAdapter,
        gPos: Int,
        cPos: Int
    ) {
        // Uses the same delete endpoint as delComment. The response body is not forwarded; only
        // id, adapter, gPos and cPos reach onDelChildSuccess to locate the row to remove.
        RequestManager.getInstance()
            .execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).delComment(map),
                object : BaseObserver<Any>(context, true, true) {
                    override fun onSuccess(data: Any) {
                        view?.onDelChildSuccess(id, mAdapter, gPos, cPos)
                    }

                    override fun onError(e: ResponseException) {
                    }
                })
    }
    /**
     * 删除评论/问参数
     */
    fun getDelParams(id: Int, type: Int): HashMap<String, Any> {
        // Both id and type are sent as integers. The same map format serves delComment and
        // delChildComment.
        val cryptoMap: MutableMap<String, Any> = HashMap(3)
        cryptoMap["id"] = id
        cryptoMap["type"] = type
        val params: String = ParamsUtils.encryptParams(cryptoMap)
        val p = params.trim().replace("\n".toRegex(), "")
        val map = HashMap<String, Any>(2)
        map["params"] = p
        return map
    }
    /**
     * 分享
     */
    fun share(map: HashMap<String, Any>?, id: String) {
        // The id argument is only echoed to onShareSuccess with the response, and errors are
        // ignored.
        RequestManager.getInstance().execute(
            this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).share(map),
            object : BaseObserver<Any>(context, false, true) {
                override fun onSuccess(data: Any) {
                    view?.onShareSuccess(data, id)
                }

                override fun onError(e: ResponseException) {
                }
            })
    }

    /**
     * 分享参数
     */
    fun getShareParams(questionId: String?, commentId: String?, commentReplyId: String?): HashMap<String, Any> {
        // Every one of the three keys is always sent, with "" standing in for any null id.
        val cryptoMap: MutableMap<String, Any> = HashMap(4)
        cryptoMap["questionId"] = questionId ?:""
        cryptoMap["commentId"] = commentId ?:""
        cryptoMap["commentReplyId"] = commentReplyId ?:""
        val params: String = ParamsUtils.encryptParams(cryptoMap)
        val p = params.trim().replace("\n".toRegex(), "")
        val map = HashMap<String, Any>(2)
        map["params"] = p
        return map
    }

}
