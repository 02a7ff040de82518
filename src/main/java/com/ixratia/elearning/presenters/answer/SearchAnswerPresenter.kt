/*
 * Runs the network calls behind the question search screen and reports results to a
 * SearchAnswerView. Each request method sends a params map through the shared RequestManager,
 * using an AnswerServer API from RetrofitManager, and passes the parsed reply to a view callback.
 * The param builders put the real fields into one map, pass it through ParamsUtils.encryptParams,
 * and return a new map whose only entry is "params". So callers build the params first and then
 * hand them to the matching request. Only success reaches the view. Errors are dropped, except in
 * toShare, which logs them.
 */
package com.ixratia.elearning.presenters.answer

import android.content.Context

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.activity.AnswerSearchActivity
import com.ixratia.elearning.answer.bean.AnswerBean
import com.ixratia.elearning.answer.bean.SearchAnswerHotBean
import com.ixratia.elearning.api.AnswerServer
import com.ixratia.elearning.cc.network.bean.ShareBean
import com.ixratia.elearning.dialog.ShareBottomDialog
import com.ixratia.elearning.model.answer.SearchAnswerView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import com.hty.common_lib.utils.LogUtil

/**
 * 问吧搜索
 */
class SearchAnswerPresenter(context: Context, view: SearchAnswerView?) : BasePresenter<SearchAnswerView>(context, view) {

    /**
     * 获取热搜关键字
     */
    fun getHotKey() {
        // Needs no caller input, because getHotKeyParams always asks for page "1" with size "10".
        // The decoded SearchAnswerHotBean goes unchanged to onSearchHotKeySuccess.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)
                .getAnswerHotKey(getHotKeyParams()), object : BaseObserver<SearchAnswerHotBean>(context, false, false) {
            override fun onSuccess(data: SearchAnswerHotBean) {
                // The ?. call skips the callback when the presenter holds no view.
                view?.onSearchHotKeySuccess(data)
            }

            // On failure the view gets no callback at all, so the screen cannot tell an empty hot
            // list from a failed request.
            override fun onError(e: ResponseException) {

            }
        })
    }

    /**
     * 搜索
     * @param map HashMap<String, Any>
     * @param isShow Boolean
     */
    fun getSearchQuestionList(map: HashMap<String, Any>?, isShow: Boolean) {
        // The map should come from getSearchQuestionParams. isShow goes straight to BaseObserver's
        // second argument. Results are reported through onHotAnswerListSuccess, the view's
        // answer-list callback.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)
                .searchQuestionList(map), object : BaseObserver<AnswerBean>(context, isShow, true) {
            override fun onSuccess(data: AnswerBean) {
                view?.onHotAnswerListSuccess(data)
            }

            override fun onError(e: ResponseException) {
            }
        })
    }

    /**
     * Uses fixed paging values, stored as strings. getSearchQuestionParams stores its page and
     * limit as Ints instead.
     */
    private fun getHotKeyParams(): HashMap<String, Any> {
        val params: MutableMap<String, Any> = HashMap(3)
        params["pageNum"] = "1"
        params["pageSize"] = "10"

        //参数加密
        val encryptParams = ParamsUtils.encryptParams(
                params
        ).trim().replace(Regex("\n"), "")
        // The encrypted string, trimmed and stripped of every "\n", becomes the only entry, under
        // "params".
        val finalParams: MutableMap<String, Any> = HashMap(2)
        finalParams["params"] = encryptParams
        // The cast always holds because finalParams was created as a HashMap.
        return finalParams as HashMap<String, Any>
    }

    /**
     * 获取搜索请求的公共参数
     * @param keyWord String
     * @param page Int
     * @param limit Int
     * @return HashMap<String, Any>
     */
    fun getSearchQuestionParams(keyWord: String, page: Int, limit: Int): HashMap<String, Any> {
        // For example, ("java", 2, 10) gives {page=2, limit=10, content="java"} before encryption,
        // and {params=<encrypted string>} after.
        val params: MutableMap<String, Any> = HashMap(4)
        params["page"] = page
        params["limit"] = limit
        params["content"] = keyWord

        //参数加密
        val encryptParams = ParamsUtils.encryptParams(params).trim().replace(Regex("\n"), "")
        val finalParams: MutableMap<String, Any> = HashMap(2)
        finalParams["params"] = encryptParams

        return finalParams as HashMap<String, Any>

    }

    /**
     * 关注或取消关注
     */
    fun memberFollow(map: HashMap<String, Any>?, memberId: Int, type: Int) {
        // memberId and type are not sent. The server gets only the map from setFollowParams. The
        // two values are handed back to onClickFollowSuccess so the view knows which member and
        // state to update.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)
                .memberFollow(map), object : BaseObserver<Any>(context, false, true) {
            override fun onSuccess(data: Any) {
                view?.onClickFollowSuccess(memberId, type)
            }

            override fun onError(e: ResponseException) {
            }
        })
    }

    /**
     * 关注或取消关注-请求参数
     */
    fun setFollowParams(isFollow: Int, followeeId: String?): HashMap<String, Any> {
        // A null followeeId is sent as an empty string. isFollow is passed through unchanged.
        val params: MutableMap<String, Any> = HashMap(3)
        params["isFollow"] = isFollow
        params["followeeId"] = followeeId ?: ""
        //参数加密
        val encryptParams = ParamsUtils.encryptParams(
                params
        ).trim().replace(Regex("\n"), "")
        val finalParams: MutableMap<String, Any> = HashMap(2)
        finalParams["params"] = encryptParams
        return finalParams as HashMap<String, Any>
    }

    /**
     * 问题或评论的点赞
     */
    fun commentAndQuestionLike(map: HashMap<String, Any>?, id: Int, type: Int) {
        // Same pattern as memberFollow: the map from setLikeParams is sent, while id and type only
        // travel back to onClickLikeSuccess.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)
                .commentAndQuestionLike(map), object : BaseObserver<Any>(context, false, true) {
            override fun onSuccess(data: Any) {
                view?.onClickLikeSuccess(id, type)
            }

            override fun onError(e: ResponseException) {
            }
        })
    }

    /**
     * 点赞或取消点赞-请求参数
     */
    fun setLikeParams(isLike: Int, questionId: String?, toMemberId: String?): HashMap<String, Any> {
        // commentId and commentReplyId are always sent as empty strings here. A null questionId or
        // toMemberId also becomes an empty string.
        val params = HashMap<String, Any>(6)
        params["isLike"] = isLike
        params["questionId"] = questionId ?: ""
        params["commentId"] = ""
        params["commentReplyId"] = ""
        params["toMemberId"] = toMemberId ?: ""
        //参数加密
        val encryptParams = ParamsUtils.encryptParams(params).trim().replace(Regex("\n"), "")
        val finalParams: MutableMap<String, Any> = HashMap(2)
        finalParams["params"] = encryptParams
        return finalParams as HashMap<String, Any>
    }

    /**
     * 分享
     */
    fun toShare(map: HashMap<String, Any>?, questionId: String) {
        // questionId is not read from the map; it is echoed to onShareSuccess after the server
        // accepts the share.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).share(
                map
        ), object : BaseObserver<Any>(context, false, true) {
            override fun onSuccess(data: Any) {
                view?.onShareSuccess(questionId)
            }

            override fun onError(e: ResponseException) {
                // The failure is only logged. The view is not told.
                LogUtil.v(e.errorMessage.toString())
            }
        })
    }

    /**
     * 分享或取消分享-请求参数
     */
    fun setShareParams(questionId: String?): HashMap<String, Any> {
        // Sends the same question and comment keys as setLikeParams, minus isLike and toMemberId,
        // with both comment ids always empty.
        val params = HashMap<String, Any>(4)
        params["questionId"] = questionId ?: ""
        params["commentId"] = ""
        params["commentReplyId"] = ""
        //参数加密
        val encryptParams = ParamsUtils.encryptParams(params).trim().replace(Regex("\n"), "")
        val finalParams: MutableMap<String, Any> = HashMap(2)
        finalParams["params"] = encryptParams
        return finalParams as HashMap<String, Any>
    }

    /**
     * The activity serves as both the context for string resources and the share-click listener,
     * so share button events go back to AnswerSearchActivity.
     */
    fun showShareDialog(context: AnswerSearchActivity, questionId: Int) {//分享
        //问吧分享: TYPE=5, ID=问题ID
        val bean = ShareBean()
        bean.shareType = "5"
        // The Int question id is turned into a string because ShareBean carries it as shareId
        // text.
        bean.shareId = questionId.toString()
        bean.shareTitle = context.getString(R.string.app_name)
        bean.summary = context.getString(R.string.common_str_share_content)
        bean.imageUrl = ""
        // A new dialog is built on every call, so nothing carries over from an earlier share.
        val bottomDialog = ShareBottomDialog()
        bottomDialog.setOnShareClickListener(context)
        bottomDialog.showBottomDialog(context, bean)
    }
}
