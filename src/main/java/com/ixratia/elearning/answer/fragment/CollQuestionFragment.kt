/*
 * Shows a paged, pull-to-refresh list of collected questions and discussion comments for one
 * TypeBean category, fetched through MineAnswerPresenter. initData asks for the first page,
 * onRefresh resets page to 1 and onLoadMore moves it forward. onForumListSuccess or
 * onForumListFail then stop the refresh layout's animations and either replace or append the
 * adapter's data. Taps on rows and on their child views branch on item type 1 (question) or 2
 * (comment) to open detail screens or the image/video viewer, show the share dialog, or send like
 * requests. The detail screens report back through onActivityResult, which patches counts in the
 * adapter and removes entries that are no longer collected.
 */
package com.ixratia.elearning.answer.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.activity.AnswerDetailsActivity
import com.ixratia.elearning.answer.activity.DiscussDetailActivity
import com.ixratia.elearning.answer.activity.ImageOrVideoActivity
import com.ixratia.elearning.answer.adapter.CollAnswerMultiAdapter
import com.ixratia.elearning.answer.bean.AnswerBean
import com.ixratia.elearning.answer.bean.AnswerListBean
import com.ixratia.elearning.answer.bean.AnswerMultiEntity
import com.ixratia.elearning.answer.bean.CommentListBean
import com.ixratia.elearning.answer.bean.ThumbImageBO
import com.ixratia.elearning.answer.bean.VideoForType
import com.ixratia.elearning.answer.bean.VideoOrImgType
import com.ixratia.elearning.cc.network.bean.ShareBean
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.dialog.ShareBottomDialog
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.mine.bean.TypeBean
import com.ixratia.elearning.model.answer.MineAnswerView
import com.ixratia.elearning.presenters.answer.MineAnswerPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_base_recyclerview.*
import org.greenrobot.eventbus.EventBus

class CollQuestionFragment : BaseMvpFragment<MineAnswerPresenter>(),
    MineAnswerView,
    OnRefreshListener,
    OnLoadMoreListener,
    ShareBottomDialog.OnShareClickListener {
    companion object {
        const val PARAM_DATA = "param_data"

        /**
         * Stores the TypeBean as a Serializable under PARAM_DATA; pramData reads it back through
         * bindArgument, so a fragment made any other way has no category to request.
         */
        fun newInstance(p: TypeBean): CollQuestionFragment {
            return CollQuestionFragment().apply {
                val args = Bundle()
                args.putSerializable(PARAM_DATA, p)
                arguments = args
            }
        }
    }

    /**
     * Built in initAdapter. Every use goes through ?., so a call that comes before the adapter
     * exists does nothing instead of throwing.
     */
    private var mAdapter: CollAnswerMultiAdapter? = null

    private val pramData by bindArgument<TypeBean>(PARAM_DATA)

    private val TAG = CollQuestionFragment::class.java.simpleName
    /**
     * Page numbers start at 1. When page is 1, the next successful response replaces the list
     * instead of appending to it.
     */
    var page = 1
    /**
     * Also used as the end-of-data threshold: a response with fewer items than this marks the list
     * as having no more pages.
     */
    var pageSize = 10

    override fun initLayoutResID(): Int {
        return R.layout.fragment_base_recyclerview
    }

    /**
     * 获取原图集合
     */
    private fun getOriginalList(imgList: MutableList<ThumbImageBO>?): ArrayList<VideoOrImgType> {
        // Converts thumbnails into viewer entries. Type 1 carries the original image and type 2
        // carries the videoId; null elements and other types are dropped, so the result can be
        // shorter than imgList. For example, [type 1, type 3, type 2] gives two entries: an image,
        // then a video. A null imgList gives an empty list.
        val list = ArrayList<VideoOrImgType>()
        imgList?.forEach {
            if (it?.type == 1) {
                list.add(VideoOrImgType(it.type, it.original))
            } else if (it?.type == 2) {
                list.add(VideoOrImgType(it.type, it.videoId))
            }
        }
        return list
    }

    /**
     * Only wires up listeners and the adapter; the first request is made in initData.
     */
    override fun init() {
        initListener()
        initAdapter()
    }

    override fun initPresenter(): MineAnswerPresenter {
        return MineAnswerPresenter(context, this)
    }

    override fun initData() {
        // Uses the current page (1 at start) and the category's type to build the request
        // parameters.
        presenter?.getMyForumList(presenter.getMyAnswerParams(pramData.type, page, pageSize), false)
    }

    private fun initAdapter() {
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter starts with no data. setEmptyView must run after this line because it
        // assigns the empty view on mAdapter, and through ?. it would be skipped if the adapter
        // were still null.
        mAdapter = CollAnswerMultiAdapter(null)
        mRecyclerView.adapter = mAdapter
        setEmptyView()
        // A tap on a row opens the detail screen. Type 1 sends the questionId to
        // AnswerDetailsActivity with request code 10001. Type 2 sends the commentId to
        // DiscussDetailActivity with 20001. Both use the "question_detail_data" key, and
        // onActivityResult matches on these codes. Other item types do nothing, and the !! throws
        // if the row lacks its question or comment.
        mAdapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                if (FastClickUtil.isFastClick()) return@OnItemClickListener
                val item = mAdapter?.data?.get(position) as AnswerMultiEntity?
                val bundle = Bundle()
                when (item?.itemType) {
                    1 -> {
                        val bean = item?.listBean?.question
                        bundle.putInt("question_detail_data", bean!!.questionId)
                        startActivityForResult(AnswerDetailsActivity::class.java, bundle, 10001)
                    }
                    2 -> {
                        val bean = item?.listBean?.comment
                        bundle.putInt("question_detail_data", bean!!.commentId)
                        startActivityForResult(DiscussDetailActivity::class.java, bundle, 20001)
                    }
                }
            }

        // Child-view taps take the same type branch and pass a fresh Bundle to the matching
        // helper, which decides by view id.
        mAdapter?.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
                if (FastClickUtil.isFastClick()) return@OnItemChildClickListener
                val item = mAdapter?.data?.get(position) as AnswerMultiEntity?
                val bundle = Bundle()

                when (item?.itemType) {
                    1 -> {
                        val bean = item?.listBean?.question
                        setQuestionViewListener(view, bean, bundle)
                    }
                    2 -> {
                        val bean = item?.listBean?.comment
                        setReplyViewListener(view, bean, bundle)
                    }
                }
            }
    }

    private fun initListener() {

        mRefreshLayout?.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener(this@CollQuestionFragment)
            setOnLoadMoreListener(this@CollQuestionFragment)
            // Keeps load-more from firing when the first page does not fill the screen.
            setEnableLoadMoreWhenContentNotFull(false)
        }
    }

    override fun loadData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * 问题视图点击事件
     */
    private fun setQuestionViewListener(view: View?, bean: AnswerListBean?, bundle: Bundle) {
        when (view?.id) {
            // Opens the viewer at entry 0. If thumbnail 0 is a video, it then posts a sticky
            // START_PLAY event; because it is sticky, a subscriber that registers after this post
            // still receives it.
            R.id.imageOne -> {
                //查看图片
                ImageOrVideoActivity.start(
                    context,
                    getOriginalList(bean?.thumbImages),
                    0
                )
                val bo = bean?.thumbImages?.get(0)
                if (bo!!.type == 2) {
                    EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                }
            }
            R.id.imageTwo -> {
                //查看图片
                ImageOrVideoActivity.start(
                    context,
                    getOriginalList(bean?.thumbImages),
                    1
                )
                val bo = bean?.thumbImages?.get(1)
                if (bo!!.type == 2) {
                    EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                }
            }
            // With more than three viewable entries, the third thumbnail acts as a link to the
            // question detail screen; otherwise it opens the viewer at entry 2. For example, 5
            // entries lead to the detail screen, while 3 open the viewer. Only type 1 and 2
            // thumbnails count toward the size.
            R.id.imageThree -> {
                val size = getOriginalList(bean?.thumbImages).size
                if (size > 3) {
                    //跳转详情页
                    bundle.putInt("question_detail_data", bean?.questionId ?: 0)
                    startActivityForResult(AnswerDetailsActivity::class.java, bundle, 10001)
                } else {
                    ImageOrVideoActivity.start(
                        context,
                        getOriginalList(bean?.thumbImages),
                        2
                    )
                    val bo = bean?.thumbImages?.get(2)
                    if (bo!!.type == 2) {
                        EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                    }
                }
            }
            R.id.llShare -> {
                //分享
                showShareDialog(bean?.questionId!!)
            }
            // A user who is not logged in gets the login dialog and no request is sent. Otherwise
            // the like state is toggled: myLike 0 sends 1, and any other value sends 0. The same
            // target value goes into the parameters and is also passed separately to
            // commentAndQuestionLike.
            R.id.ivLike -> {
                //登录判断
                if (!UserManager.isLogin()) {
                    DialogHelper.loginDialog(activity);
                    return
                }
                //点赞
                presenter?.let {
                    //0否1是
                    val myLike = (if (bean?.myLike == 0) 1 else 0)
                    // A question id goes in the second parameter slot and the comment slot is left
                    // empty; setReplyViewListener does the reverse.
                    val map = presenter?.getLikeParams(myLike, bean?.questionId.toString(), "", "", bean?.fromMember?.memberId.toString())
                    it.commentAndQuestionLike(map, bean?.questionId ?: 0, if (bean?.myLike == 0) 1 else 0)
                }

            }
            // Unlike a plain row tap, this also puts question_type 1 into the bundle before
            // opening the detail screen with code 10001.
            R.id.llReply -> {
                //回复详情
                bundle.putInt("question_type", 1)
                bundle.putInt("question_detail_data", bean?.questionId ?: 0)
                startActivityForResult(AnswerDetailsActivity::class.java, bundle, 10001)

            }
        }
    }

    /**
     * 讨论视图点击事件
     */
    private fun setReplyViewListener(view: View?, bean: CommentListBean?, bundle: Bundle) {
        // Mirrors setQuestionViewListener for comments. It uses commentId instead of questionId,
        // DiscussDetailActivity with request code 20001, and the comment slot of the like
        // parameters.
        when (view?.id) {
            R.id.imageOne -> {
                //查看图片
                ImageOrVideoActivity.start(
                    context,
                    getOriginalList(bean?.thumbImages),
                    0
                )
                val bo = bean?.thumbImages?.get(0)
                if (bo!!.type == 2) {
                    EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                }
            }
            R.id.imageTwo -> {
                //查看图片
                ImageOrVideoActivity.start(
                    context,
                    getOriginalList(bean?.thumbImages),
                    1
                )
                val bo = bean?.thumbImages?.get(1)
                if (bo!!.type == 2) {
                    EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                }
            }
            R.id.imageThree -> {
                val size = getOriginalList(bean?.thumbImages).size
                if (size > 3) {
                    //跳转详情页
                    bundle.putInt("question_detail_data", bean!!.commentId)
                    startActivityForResult(DiscussDetailActivity::class.java, bundle, 20001)
                } else {
                    ImageOrVideoActivity.start(
                        context,
                        getOriginalList(bean?.thumbImages),
                        2
                    )
                    val bo = bean?.thumbImages?.get(2)
                    if (bo!!.type == 2) {
                        EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                    }
                }
            }
            R.id.llShare -> {
                //分享
                showShareDialog(bean!!.commentId)
            }
            R.id.ivLike -> {
                //登录判断
                if (!UserManager.isLogin()) {
                    DialogHelper.loginDialog(activity);
                    return
                }
                //点赞
                presenter?.let {
                    //0否1是
                    val myLike = (if (bean?.myLike == 0) 1 else 0)
                    val map = presenter?.getLikeParams(myLike, "", bean?.commentId.toString(), "", bean?.fromMember?.memberId.toString())
                    it.commentAndQuestionLike(map, bean!!.commentId, if (bean?.myLike == 0) 1 else 0)
                }

            }
            R.id.llReply -> {
                //回复详情
                bundle.putInt("question_type", 1)
                bundle.putInt("question_detail_data", bean!!.commentId)
                startActivityForResult(DiscussDetailActivity::class.java, bundle, 20001)
            }
        }
    }

    /**
     * Only two result/request pairs are handled: RESULT_FIRST_USER with 10001, and
     * RESULT_FIRST_USER + 1 with 20001. Every other combination, including RESULT_OK and
     * cancellation, is ignored. A missing extra reads as 0, and the !! in both branches needs data
     * to be non-null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val id = data?.getIntExtra("result_data_id", 0)
        if (resultCode == Activity.RESULT_FIRST_USER && requestCode == 10001) {
            val intentIsLike = data?.getIntExtra("result_is_like", 0) //是否被点赞过
            val intentIsColl = data?.getIntExtra("result_is_coll", 0) //是否被收藏
            val intentLikeCount = data?.getIntExtra("result_like_num", 0) //点赞数
            val intentReplyCount = data?.getIntExtra("result_reply_num", 0) //回复数
            val intentShareCount = data?.getIntExtra("result_share_num", 0) //分享数
            LogUtil.e(TAG, "likeNum:$intentLikeCount<->shareNum:$intentShareCount" +
                    "<->replyNum:$intentReplyCount")
            mAdapter?.refreshLikeNumData(
                id,
                intentIsLike!!,
                intentLikeCount!!,
                intentReplyCount!!,
                intentShareCount!!
            )
            // A result_is_coll of 0, including when that extra is absent, means the entry was
            // uncollected on the detail screen, so the row is removed after its counts are
            // refreshed.
            val b = intentIsColl == 0
            if (b) {
                mAdapter?.delItemData(id!!)
            }
        } else if (resultCode == Activity.RESULT_FIRST_USER + 1 && requestCode == 20001) {
            val intentIsLike = data?.getIntExtra("result_is_like", 0) //是否被点赞过
            val intentIsColl = data?.getIntExtra("result_is_coll", 0) //是否被收藏
            val intentLikeCount = data?.getIntExtra("result_like_num", 0) //点赞数
            val intentShareCount = data?.getIntExtra("result_share_num", 0) //分享数
            val intentReplyCount = data?.getIntExtra("result_reply_num", 0) //回复数
            LogUtil.e(TAG, "likeNum:$intentLikeCount<->shareNum:$intentShareCount" +
                    "<->replyNum:$intentReplyCount")
            mAdapter?.refreshLikeNumData(
                id,
                intentIsLike!!,
                intentLikeCount!!,
                intentReplyCount!!,
                intentShareCount!!
            )
            val b = intentIsColl == 0
            if (b) {
                mAdapter?.delItemData(id!!)
            }
        }
    }

    /**
     * A type of 0 means the like was removed and shows the cancel toast; any other value shows the
     * success toast.
     */
    override fun onClickLikeSuccess(data: Any, position: Int, type: Int) {
        mAdapter?.refreshLikeData(position, type)
        if (type == 0) {
            showToast(getString(R.string.answer_str_cancel_like))
        } else {
            showToast(getString(R.string.answer_str_like_success))
        }
    }

    /**
     * Both animations are stopped. The page is stepped back to undo the increment in onLoadMore,
     * so the next load-more asks for the same page again; page 1 is never lowered.
     */
    override fun onForumListFail() {
        mRefreshLayout?.finishRefresh()
        mRefreshLayout?.finishLoadMore()
        if (page > 1) page--
    }

    override fun onForumListSuccess(data: AnswerBean) {
        mRefreshLayout?.finishRefresh()
        mRefreshLayout?.finishLoadMore()
        val list = ArrayList<AnswerMultiEntity>()
        data.list.forEach {
            // collectionType becomes the item type, and that value drives the 1/2 branches in the
            // click listeners.
            list.add(AnswerMultiEntity(it.collectionType, it))
        }
        if (page == 1) {
            // A first page clears any earlier no-more-data flag so that load-more works again
            // after a refresh.
            mRefreshLayout?.setNoMoreData(false)
            mAdapter?.setNewData(list)
        } else {
            mAdapter?.addData(list)
        }
        // With pageSize 10, a page of 7 items ends loading. A full page of 10 allows another
        // load-more; if that returns 0 items, 0 < 10 then ends it.
        if (pageSize > data.list.size) {
            mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request is sent. onForumListFail moves it back on
        // failure.
        page++
        presenter.getMyForumList(presenter.getMyAnswerParams(pramData.type, page, pageSize), false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the success handler replace the data instead of appending to it.
        page = 1
        presenter.getMyForumList(presenter.getMyAnswerParams(pramData.type, page, pageSize), false)
    }

    /**
     * 分享弹窗
     *
     */
    private fun showShareDialog(id: Int) {
        // The id goes into the share data as a string, with shareType "5" and an empty image URL.
        val bean = ShareBean().apply {
            shareType = "5"
            shareId = id.toString()
            shareTitle = getString(R.string.app_name)
            summary = getString(R.string.common_str_share_content)
            imageUrl = ""
        }

        val dialog = ShareBottomDialog().apply {
            // The fragment registers itself as the listener, so the dialog's choice comes back
            // through onShareClick.
            setOnShareClickListener(this@CollQuestionFragment)
        }
        dialog.showBottomDialog(activity, bean)
    }

    /**
     * 分享回调监听
     *
     * @param id 分享id
     */
    override fun onShareClick(id: String) {
        // The shared id is passed both inside the share parameters and as a separate argument to
        // the presenter's share call.
        presenter?.let {
            it.share(presenter?.getShareParams(id, "", ""), id)
        }
    }

    override fun onShareSuccess(data: Any, id: String) {
        // toInt throws NumberFormatException if the id is not numeric.
        mAdapter?.refreshShareData(id.toInt())
    }

    fun setEmptyView() {
        // The empty view is inflated against mRecyclerView without attaching to it, so it takes
        // the parent's layout params while the adapter controls when it is added; the adapter
        // shows it in place of the list when there are no items.
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.recycler_view_empty, mRecyclerView, false)
        val ivEmpty = view.findViewById<ImageView>(R.id.iv_empty)
        val tvEmpty = view.findViewById<TextView>(R.id.tv_empty)
        ivEmpty.setImageResource(R.mipmap.live_no_chat_list)
        tvEmpty.text = getString(R.string.answer_str_no_coll)
        mAdapter?.emptyView = view
    }
}
