/*
 * Builds request parameters and runs question-and-answer network calls for a hot-questions screen,
 * reporting results to an optional HotAnswerView. Each set*Params method fills a map, passes it
 * through ParamsUtils.encryptParams and returns a new map holding only that string under "params".
 * Each request method takes such a map, gets the AnswerServer API from RetrofitManager and hands
 * the call and a BaseObserver to RequestManager, with this presenter as owner. Results reach the
 * view through view?., so nothing is delivered when the view is null.
 */
package com.ixratia.elearning.presenters.answer

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.AnswerBean
import com.ixratia.elearning.answer.fragment.AnswerHomeFragment
import com.ixratia.elearning.api.AnswerServer
import com.ixratia.elearning.cc.network.bean.ShareBean
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.ShareBottomDialog
import com.ixratia.elearning.model.answer.HotAnswerView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import com.hty.common_lib.utils.LogUtil

/**
 *
 * @Description:     答疑热门版块presenter
 */
class HotAnswerPresenter(context: Context, view: HotAnswerView?) : BasePresenter<HotAnswerView>(context, view) {

    /**
     *提问列表
     */
    fun getHotQuestionList(map: HashMap<String, Any>?, isShow: Boolean) {
        // The !! throws if RetrofitManager returns no AnswerServer instance, and isShow is passed
        // unchanged as BaseObserver's second argument.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)!!.hotQuestionList(map)
                , object : BaseObserver<AnswerBean>(context, isShow, true) {
            // getQuestionFollowList uses these same two view callbacks, so the view cannot tell
            // which list request produced a result.
            override fun onError(e: ResponseException) {
                view?.onHotAnswerListFail()
            }

            override fun onSuccess(data: AnswerBean) {
                view?.onHotAnswerListSuccess(data)
            }
        })
    }

    /**
     * 最新/我关注的 提问列表
     */
    fun getQuestionFollowList(map: HashMap<String, Any>?, isShow: Boolean) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)!!.questionFollowList(map)
                , object : BaseObserver<AnswerBean>(context, isShow, true) {
            override fun onError(e: ResponseException) {
                view?.onHotAnswerListFail()
            }

            override fun onSuccess(data: AnswerBean) {
                view?.onHotAnswerListSuccess(data)
            }
        })
    }

    /**
     * 我关注的提问列表 参数
     */
    fun setQuestionFollowParams(memberId: String?, page: Int, limit: Int): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap()
        // A null memberId is sent as an empty string, so the map never holds null. For example,
        // (null, 1, 10) gives memberId="", page=1, limit=10.
        map["memberId"] = memberId ?: ""
        map["page"] = page
        map["limit"] = limit
        // The encoder's output is trimmed and every newline is removed, so no line break reaches
        // the request. Every params builder here repeats this clean-up.
        val params = ParamsUtils.encryptParams(map).trim().replace("\n".toRegex(), "")
        val map2: MutableMap<String, Any> = HashMap()
        map2["params"] = params
        // The cast succeeds because map2 was created as a HashMap. Callers receive a one-entry map
        // keyed "params".
        return map2 as HashMap<String, Any>
    }

    /**
     *关注 参数
     */
    fun setFollowParams(isFollow: Int, followeeId: String?): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap()
        map["isFollow"] = isFollow
        map["followeeId"] = followeeId ?: ""
        val params = ParamsUtils.encryptParams(map).trim().replace("\n".toRegex(), "")
        val map2: MutableMap<String, Any> = HashMap()
        map2["params"] = params
        return map2 as HashMap<String, Any>
    }

    /**
     *关注
     */
    fun memberFollow(map: HashMap<String, Any>?, id: Int, type: Int) {
        // id and type are never sent to the server; they are only passed back to
        // onClickFollowSuccess. Errors are dropped, so the view hears only of success.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)!!.memberFollow(map)
                , object : BaseObserver<Any>(context, false, true) {
            override fun onError(e: ResponseException) {
            }

            override fun onSuccess(data: Any) {
                view?.onClickFollowSuccess(id, type)
            }
        })
    }

    /**
     *点赞/踩 参数
     *fromMemberId 点赞人 Id
     *toMemberId   被赞人 Id
     */
    fun setLikeParams(isLike: Int, questionId: String?, toMemberId: String?): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap()
        // likeType is fixed, and fromMemberId is read from UserManager when the map is built, so
        // callers supply only isLike, questionId and toMemberId.
        map["likeType"] = "1"
        map["isLike"] = isLike
        map["questionId"] = questionId ?: ""
        map["fromMemberId"] = UserManager.getUserID()
        map["toMemberId"] = toMemberId ?: ""
        val params = ParamsUtils.encryptParams(map).trim().replace("\n".toRegex(), "")
        val map2: MutableMap<String, Any> = HashMap()
        map2["params"] = params
        return map2 as HashMap<String, Any>
    }

    /**
     *点赞回复 与 提问
     */
    fun commentAndQuestionLike(map: HashMap<String, Any>?, id: Int, type: Int) {
        // As in memberFollow, id and type stay local and go only to onClickLikeSuccess, and a
        // failure triggers no view call.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)!!.commentAndQuestionLike(map),
                object : BaseObserver<Any>(context, false, true) {
                    override fun onSuccess(data: Any) {
                        view?.onClickLikeSuccess(id, type)
                    }

                    override fun onError(e: ResponseException) {
                    }
                })
    }


    /**
     *分享弹窗
     *
     */
    fun showShareDialog(context: AnswerHomeFragment, activity: FragmentActivity?, questionId: Int) {
        // The parameter named context is the fragment and shadows the presenter's own context. It
        // supplies both share strings and is set as the share-click listener before
        // showBottomDialog, so clicks in the shown dialog go to it.
        val shareBean = ShareBean()
        shareBean.shareType = "5"
        shareBean.shareId = questionId.toString()
        shareBean.shareTitle = context.getString(R.string.app_name)
        shareBean.summary = context.getString(R.string.common_str_share_content)
        shareBean.imageUrl = ""

        val shareBottomDialog = ShareBottomDialog()
        shareBottomDialog.setOnShareClickListener(context)
        shareBottomDialog.showBottomDialog(activity, shareBean)
    }

    /**
     * 分享
     * questionId	问题id
     * commentId	评论id
     * commentReplyId	回复id
     */
    fun setShareParams(questionId: String?): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap()
        // Only questionId varies. commentId and commentReplyId are always sent empty, and a null
        // questionId also becomes empty.
        map["questionId"] = questionId ?: ""
        map["commentId"] = ""
        map["commentReplyId"] = ""
        val params = ParamsUtils.encryptParams(map).trim().replace("\n".toRegex(), "")
        val map2: MutableMap<String, Any> = HashMap()
        map2["params"] = params
        return map2 as HashMap<String, Any>
    }

    /**
     *分享成功
     */
    fun toShare(map: HashMap<String, Any>?, questionId: String) {
        // questionId is not read from map; it is only passed back to onShareSuccess. Errors are
        // logged with LogUtil.v and reach no view method.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)!!.share(map)
                , object : BaseObserver<Any>(context, false, true) {
            override fun onError(e: ResponseException) {
                LogUtil.v("" + e.errorMessage)
            }

            override fun onSuccess(data: Any) {
                view?.onShareSuccess(questionId)
            }
        })
    }

    /**
     * 热门答疑和最新答疑和我关注的 参数
     * topicId 话题Id
     * type 类型
     * page 页码
     * limit 每页条数
     */
    fun setHotAnswerParams(topicId: String?, type: String, page: Int, limit: Int): HashMap<String, Any> {
        // topicId falls back to an empty string and type is sent unchanged. For example, (null, t,
        // 2, 20) yields topicId="", type=t, page=2, limit=20 before encoding.
        val map: MutableMap<String, Any> = HashMap()
        map["topicId"] = topicId ?: ""
        map["type"] = type
        map["page"] = page
        map["limit"] = limit
        val params = ParamsUtils.encryptParams(map).trim().replace("\n".toRegex(), "")
        val map2: MutableMap<String, Any> = HashMap()
        map2["params"] = params
        return map2 as HashMap<String, Any>
    }
}
