/*
 * Handles the network calls and the image picker for a question's answer and comment screen, and
 * reports every result to an optional CommentView. Each request method works in two steps. First
 * the caller builds a map with one of the param builders: that builder encrypts the plain fields
 * through ParamsUtils and wraps the result under a single "params" key. The request method then
 * sends that map through RequestManager, using this presenter and the AnswerServer API. Results go
 * to the view through null-safe calls, so nothing is delivered while the view is null.
 */
package com.ixratia.elearning.presenters.answer

import android.app.Activity
import android.content.Context

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.AnswerListBean
import com.ixratia.elearning.answer.bean.CommentBean
import com.ixratia.elearning.answer.bean.CommentReplyDetail
import com.ixratia.elearning.api.AnswerServer
import com.ixratia.elearning.model.answer.CommentView
import com.ixratia.elearning.utils.GlideEngine
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

import java.util.HashMap

class CommentPresenter(context: Context, view: CommentView?) :
    BasePresenter<CommentView>(context, view) {
    val TYPE_QUESTION = 1
    val TYPE_COMMENT = 2
    val TYPE_REPLY = 3

    /**
     * Opens a multi-select image gallery with the camera tile, preview and compression enabled,
     * allowing between 1 and maxSelectNum images. The chosen images come back to the activity's
     * result handler under PictureConfig.CHOOSE_REQUEST, not to this presenter.
     */
    fun showAlbum(activity: Activity, maxSelectNum: Int) {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(maxSelectNum) // 最大图片选择数量
            .minSelectNum(1) // 最小选择数量
            .imageSpanCount(4) // 每行显示个数
            .theme(R.style.MyPictureStyle)
            .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎
            .selectionMode(PictureConfig.MULTIPLE)
            .isPreviewImage(true)
            .isCamera(true)
            .isZoomAnim(true)
            .isEnableCrop(false)
            .minimumCompressSize(2048)
            .compressQuality(100)
            .isCompress(true) // 是否拍照压缩
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }


    /**
     * Sends a follow or unfollow request built by setFollowParams. The type value is not sent to
     * the server; it is only passed back in onClickFollowSuccess so the caller can tell which
     * control triggered the request.
     */
    fun memberFollow(map: HashMap<String, Any>?, type: Int) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).memberFollow(map),
            object : BaseObserver<Any>(context, true, true) {
                override fun onSuccess(data: Any) {
                    view?.onClickFollowSuccess(data, type)
                }

                // A failure triggers no view callback, so the view keeps its current follow state.
                override fun onError(e: ResponseException) {

                }
            }
        )
    }

    /**
     * Sends a share request built by getShareParams and passes id back unchanged on success.
     */
    fun share(map: HashMap<String, Any>?, id: String) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).share(map),
            object : BaseObserver<Any>(context, false, true) {
                override fun onSuccess(data: Any) {
                    view?.onShareSuccess(data, id)
                }

                override fun onError(e: ResponseException) {

                }
            }
        )
    }

    /**
     * Sends a like request built by getLikeParams. The id and type values stay local and are
     * returned with onClickLikeSuccess so the view can update the matching item.
     */
    fun commentAndQuestionLike(map: HashMap<String, Any>?, id: Int, type: Int) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).commentAndQuestionLike(map),
            object : BaseObserver<Any>(context, true, true) {
                override fun onSuccess(data: Any) {
                    view?.onClickLikeSuccess(data, id, type)
                }

                override fun onError(e: ResponseException) {

                }
            }
        )
    }

    /**
     * Deletes the item described by getDelParams. The id value is only echoed to onDelSuccess.
     */
    fun delComment(map: HashMap<String, Any>?, id: Int) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).delComment(map),
            object : BaseObserver<Any>(context, true, true) {
                override fun onSuccess(data: Any) {
                    view?.onDelSuccess(data, id)
                }

                override fun onError(e: ResponseException) {

                }
            }
        )
    }

    fun getQuestionDetail(map: HashMap<String, Any>?) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).getQuestionDetail(map),
            object : BaseObserver<AnswerListBean>(context, true, true) {
                // A failed detail load reports through the same callback as a failed comment list.
                override fun onError(e: ResponseException) {
                    view?.onCommentListFail()
                }

                override fun onSuccess(data: AnswerListBean) {
                    view?.onQuestionDetailSuccess(data)
                }
            }
        )
    }

    /**
     * Fetches one page of comments. The isShow value is passed through as the observer's second
     * flag; every other request fixes that flag in code.
     */
    fun getCommentList(map: HashMap<String, Any>?, isShow: Boolean) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).commentList(map),
            object : BaseObserver<CommentBean>(context, isShow, true) {
                override fun onError(e: ResponseException) {
                    view?.onCommentListFail()
                }

                override fun onSuccess(data: CommentBean) {
                    view?.onCommentListSuccess(data)
                }
            }
        )
    }

    /**
     * Uses the same endpoint as getQuestionDetail, but with the observer's second flag set to
     * false. Success goes to a separate refresh callback so the view can tell a reload from the
     * first load.
     */
    fun refreshQuestionDetail(map: HashMap<String, Any>?) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).getQuestionDetail(map),
            object : BaseObserver<AnswerListBean>(context, false, true) {
                override fun onError(e: ResponseException) {
                    view?.onCommentListFail()
                }

                override fun onSuccess(data: AnswerListBean) {
                    view?.onRefreshQuestionDetailSuccess(data)
                }
            }
        )
    }

    fun publishAnswer(map: HashMap<String, Any>?) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).saveComment(map),
            object : BaseObserver<Any>(context, false, true) {
                // Passes the server's error message on so the view can show why publishing failed.
                override fun onError(e: ResponseException) {
                    view?.onPublishAnswerFail(e.msg)
                }

                override fun onSuccess(data: Any) {
                    view?.onPublishAnswerSuccess(data)
                }
            }
        )
    }

    //回复评论 提交评论
    fun addReplyComment(map: HashMap<String, Any>) {
        // Unlike the other request methods, this one takes a non-null map, which should come from
        // addReplyParams.
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).addReplyComment(map),
            object : BaseObserver<CommentReplyDetail>(context, false, true) {
                override fun onError(e: ResponseException) {
                    view?.onAddReplyFail()
                }

                override fun onSuccess(data: CommentReplyDetail) {
                    view?.onAddReplySuccess(data)
                }
            }
        )
    }

    /**
     * Each param builder follows the same shape: it collects plain fields, encrypts them as a
     * whole, then returns a one-entry map. trim removes whitespace at both ends and the regex
     * removes every newline in between, so the "params" value is a single line.
     */
    fun setFollowParams(isFollow: Int, followeeId: String): HashMap<String, Any> {
        val map = HashMap<String, Any>(3)
        map["isFollow"] = isFollow
        map["followeeId"] = followeeId
        val params = ParamsUtils.encryptParams(map)
        val result = HashMap<String, Any>(2)
        result["params"] = params.trim().replace(Regex("\n"), "")
        return result
    }

    /**
     * Builds the map for commentAndQuestionLike. Every key except commentId is always present. For
     * example, commentId "0" gives four keys and leaves commentId out, while commentId "15" gives
     * five keys.
     */
    fun getLikeParams(
        isLike: Int,
        questionId: String,
        commentId: String,
        commentReplyId: String,
        toMemberId: String
    ): HashMap<String, Any> {
        val map = HashMap<String, Any>(6)
        map["isLike"] = isLike
        map["questionId"] = questionId
        // Only the exact string "0" is skipped. An empty commentId is still sent. commentReplyId
        // is sent even when it is "0".
        if (("0" != commentId)) {
            map["commentId"] = commentId
        }
        map["commentReplyId"] = commentReplyId
        map["toMemberId"] = toMemberId
        val params = ParamsUtils.encryptParams(map)
        val result = HashMap<String, Any>(2)
        result["params"] = params.trim().replace(Regex("\n"), "")
        return result
    }

    /**
     * Null arguments become empty strings, so all three keys are always present in the encrypted
     * payload.
     */
    fun getShareParams(
        questionId: String?,
        commentId: String?,
        commentReplyId: String?
    ): HashMap<String, Any> {
        val map = HashMap<String, Any>(4)
        map["questionId"] = questionId ?: ""
        map["commentId"] = commentId ?: ""
        map["commentReplyId"] = commentReplyId ?: ""
        val params = ParamsUtils.encryptParams(map)
        val result = HashMap<String, Any>(2)
        result["params"] = params.trim().replace(Regex("\n"), "")
        return result
    }

    /**
     * The question id is sent as an Int, while the like and share builders take it as a String.
     */
    fun getQuestionDetailParams(questionId: Int): HashMap<String, Any> {
        val map = HashMap<String, Any>(2)
        map["questionId"] = questionId
        val params = ParamsUtils.encryptParams(map)
        val result = HashMap<String, Any>(2)
        result["params"] = params.trim().replace(Regex("\n"), "")
        return result
    }

    /**
     * Builds the map for delComment. The type value is sent to the server here, unlike the type
     * argument of memberFollow.
     */
    fun getDelParams(id: Int, type: Int): HashMap<String, Any> {
        val map = HashMap<String, Any>(3)
        map["id"] = id
        map["type"] = type
        val params = ParamsUtils.encryptParams(map)
        val result = HashMap<String, Any>(2)
        result["params"] = params.trim().replace(Regex("\n"), "")
        return result
    }

    /**
     * The type argument is sent under the key "sortType". The page and limit values are passed
     * through without any range checks.
     */
    fun getCommentListParams(
        questionId: Int,
        type: Int,
        page: Int,
        limit: Int
    ): HashMap<String, Any> {
        val map = HashMap<String, Any>(5)
        map["questionId"] = questionId
        map["sortType"] = type
        map["page"] = page
        map["limit"] = limit
        val params = ParamsUtils.encryptParams(map)
        val result = HashMap<String, Any>(2)
        result["params"] = params.trim().replace(Regex("\n"), "")
        return result
    }

    /**
     * Builds the map for publishAnswer. A null toMemberId becomes an empty string. The images
     * value is sent as one String exactly as the caller formats it.
     */
    fun setPublishAnswerParams(
        questionId: Int,
        content: String,
        toMemberId: String?,
        images: String
    ): HashMap<String, Any> {
        val map = HashMap<String, Any>(5)
        map["questionId"] = questionId
        map["content"] = content
        map["toMemberId"] = toMemberId ?: ""
        map["images"] = images
        val params = ParamsUtils.encryptParams(map)
        val result = HashMap<String, Any>(2)
        result["params"] = params.trim().replace(Regex("\n"), "")
        return result
    }

    /**
     * Builds the map for addReplyComment. A null commentId or toMemberId is sent as an empty
     * string rather than being left out.
     */
    fun addReplyParams(commentId: String?, toMemberId: String?, content: String): HashMap<String, Any> {
        val map = HashMap<String, Any>(4)
        map["commentId"] = commentId ?: ""
        map["content"] = content
        map["toMemberId"] = toMemberId ?: ""
        val params = ParamsUtils.encryptParams(map)
        val result = HashMap<String, Any>(2)
        result["params"] = params.trim().replace(Regex("\n"), "")
        return result
    }
}
