/*
 * A fragment that shows a paged list of questions for one topic and switches between a hot feed, a
 * latest feed and a followed feed based on the tab title string. init builds the RecyclerView and
 * adapter, wires load-more and click listeners, then asks the presenter for the first page. The
 * presenter answers through the HotAnswerView callbacks, which replace or append adapter data and
 * close the refresh and load-more states. The fields page and title are shared by every request
 * path: page is advanced before a load-more request, rolled back on failure, and reset to 1 on a
 * tab switch, a login event or a follow change. Row clicks open the details screen with request
 * code 10001, and onActivityResult patches the affected rows from the extras it returns.
 */
package com.ixratia.elearning.answer.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.activity.AnswerDetailsActivity
import com.ixratia.elearning.answer.activity.ImageOrVideoActivity
import com.ixratia.elearning.answer.activity.TopicDetailActivity
import com.ixratia.elearning.answer.adapter.HomeAnswerAdapter
import com.ixratia.elearning.answer.bean.AnswerBean
import com.ixratia.elearning.answer.bean.AnswerListBean
import com.ixratia.elearning.answer.bean.TopicDetailsBean
import com.ixratia.elearning.answer.bean.VideoForType
import com.ixratia.elearning.answer.bean.VideoOrImgType
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.dialog.ShareBottomDialog
import com.ixratia.elearning.event.LoginStateEvent
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.model.answer.HotAnswerView
import com.ixratia.elearning.presenters.answer.HotAnswerPresenter
import com.ixratia.elearning.utils.AnimatorUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.LogUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import kotlinx.android.synthetic.main.fragment_base_recyclerview.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is its own listener for adapter row and child clicks, load-more and the share
 * dialog, so all user actions end in presenter calls whose results come back to the HotAnswerView
 * methods below.
 */
class AnswerHomeFragment : BaseMvpFragment<HotAnswerPresenter>(),
    HotAnswerView, ShareBottomDialog.OnShareClickListener,
    BaseQuickAdapter.OnItemChildClickListener, OnLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener {


    private val TAG: String = AnswerHomeFragment::class.java.simpleName

    private var refreshLayout: SmartRefreshLayout? = null
    private var mAdapter: HomeAnswerAdapter? = null
    /**
     * One-based page index sent with every list request, paired with pageSize rows per page.
     */
    private var page = 1
    private var pageSize = 10
    /**
     * Selects the feed in getQuestionList and the empty text in setEmptyView. It changes only
     * through toRefreshHotList.
     */
    private var title = "热门"
    private var intoType = 0


    /**
     * Lazily read from the arguments bundle under PARAM_DATA, which newInstance fills. Only its
     * topicId and intoType are used here.
     */
    private val pramData by bindArgument<TopicDetailsBean>(PARAM_DATA)

    /**
     * Builds the viewer list from thumbImages: type 1 entries carry the original image, type 2
     * entries carry the videoId, and any other type is dropped. A null bean or null thumbImages
     * gives an empty list.
     */
    private fun getOriginalList(bean: AnswerListBean?): ArrayList<VideoOrImgType> {
        val mutableList = bean?.thumbImages

        val dataList = ArrayList<VideoOrImgType>()
        if (mutableList != null) {
            for (image in mutableList) {
                if (image.type == 1) {
                    dataList.add(VideoOrImgType(image.type, image.original))
                } else if (image.type == 2) {
                    dataList.add(VideoOrImgType(image.type, image.videoId))
                }
            }
        }
        return dataList
    }

    /**
     * 获取列表
     */
    private fun getQuestionList(isShow: Boolean) {
        // "热门" requests sort value "1" and "最新" requests "2", both scoped to the topic. Any other
        // title loads questions from followed users by the current user ID, with no topic.
        when (title) {
            "热门" -> {
                val requestParams = presenter?.setHotAnswerParams(
                    pramData.topicId,
                    "1", page, pageSize
                )
                if (requestParams != null) {
                    presenter?.getHotQuestionList(requestParams, isShow ?: true)
                }
            }
            "最新" -> {
                val requestParams = presenter?.setHotAnswerParams(
                    pramData.topicId,
                    "2", page, pageSize
                )
                if (requestParams != null) {
                    presenter?.getHotQuestionList(requestParams, isShow ?: true)
                }
            }
            else -> {
                // 显示关注人的提问
                val requestParams = presenter?.setQuestionFollowParams(
                    UserManager.getUserID(),
                    page, pageSize
                )
                if (requestParams != null) {
                    presenter?.getQuestionFollowList(requestParams, isShow ?: true)
                }
            }
        }
    }

    private fun initListener() {
        // Pull-to-refresh is off on this layout; an outer layout can be supplied through
        // setRefreshLayout. Load-more only triggers once the rows fill the screen.
        mRefreshLayout.setEnableRefresh(false)
        mRefreshLayout.setOnLoadMoreListener(this)
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        mAdapter?.onItemClickListener = this
        mAdapter?.onItemChildClickListener = this
    }

    private fun initView() {
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = HomeAnswerAdapter(R.layout.layout_content_item)
        mRecyclerView.adapter = mAdapter

        // Must run after the adapter is created, because it installs the empty view on mAdapter.
        setEmptyView()
    }

    // 控制点赞动画
    private fun setAnimator(view: View) {
        // The like icon switches to its pressed image at once. The separate ivLikeAnim overlay is
        // shown while the scale animation runs and hidden when it ends.
        val icLike = view.findViewById<ImageView>(R.id.ivLike)
        icLike?.setImageResource(R.mipmap.icon_item_like_p)
        val ivLikeAnim = view.findViewById<ImageView>(R.id.ivLikeAnim)
        AnimatorUtil.scaleShow(ivLikeAnim, object : ViewPropertyAnimatorListener {
            override fun onAnimationStart(view: View?) {
                view?.findViewById<ImageView>(R.id.ivLikeAnim)?.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(view: View?) {
            }

            override fun onAnimationEnd(view: View?) {
                view?.findViewById<ImageView>(R.id.ivLikeAnim)?.visibility = View.INVISIBLE
            }

        })
    }

    /**
     * Type 1 (the reply button) adds question_type=1 so the details screen can tell it apart from
     * a plain row click. A null bean sends question id 0.
     */
    private fun startAnswerDetailActivityForResult(type: Int, bean: AnswerListBean?) {
        val bundle = Bundle()
        if (type == 1) {
            bundle.putInt("question_type", 1)
        }
        bundle.putInt(
            "question_detail_data",
            bean?.questionId ?: 0
        )
        startActivityForResult(
            AnswerDetailsActivity::class.java, bundle,
            10001
        )
    }


    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * Order matters: initListener attaches listeners to mAdapter, which initView creates, and the
     * data request comes last.
     */
    override fun init() {
        initView()
        initListener()
        initData()
    }

    override fun initData() {
        if (presenter != null) {
            // The first load always uses the hot sort "1" for the topic, whatever title is set. A
            // null presenter skips the load.
            val requestParams =
                presenter?.setHotAnswerParams(pramData.topicId, "1", page, pageSize)
            presenter?.getHotQuestionList(requestParams, true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both extras are read before the codes are checked and default to 0. Here data?. yields
        // null when no Intent comes back.
        val position = data?.getIntExtra("result_data_id", 0)
        var memberId = data?.getIntExtra("result_memberId", 0)
        // Result code 1 means the details screen reports like state, like, reply and share counts,
        // and follow state. The !! unwraps mean this branch expects an Intent to be present.
        if (resultCode == 1 && requestCode == 10001) {
            // 关注或点赞
            val likeStatus = data?.getIntExtra("result_is_like", 0)
            val likeNum = data?.getIntExtra("result_like_num", 0)
            val replyNum = data?.getIntExtra("result_reply_num", 0)
            val shareNum = data?.getIntExtra("result_share_num", 0)
            val replyFollow = data?.getIntExtra("result_reply_follow", 0)
            LogUtil.e(TAG, "likeNum:$likeNum--<>--shareNum:$shareNum--<>--commentNum:$replyNum")
            // 点赞，关注，问题评论
            mAdapter?.refreshLikeNumData(
                position,
                likeStatus!!, likeNum!!, replyNum!!, shareNum!!
            )

            // On the follow tab, a reply follow value of 0 can remove rows, so the follow list
            // reloads from page 1. In any other case only the member's follow flag is patched.
            if (title == "关注" && replyFollow == 0) {
                page = 1
                val params = presenter?.setQuestionFollowParams(
                    UserManager.getUserID(),
                    page, pageSize
                )
                if (params != null) {
                    presenter?.getQuestionFollowList(params, true)
                }
            } else {
                mAdapter?.refreshFollowData(memberId!!, replyFollow!!)
            }

        } else if (resultCode == 2 && requestCode == 10001) {
            // 删除问题
            val questionId = data?.getIntExtra("result_del_id", 0)
            mAdapter?.refreshDelData(questionId)

        }
    }

    /**
     * 取消和添加关注回调
     */
    override fun onClickFollowSuccess(memberId: Int, type: Int) {
        // On the follow tab, a follow change can add or remove rows, so the list reloads from
        // page 1. Elsewhere the adapter's follow flag is patched in place.
        if (title == "关注") {
            page = 1
            val params = presenter?.setQuestionFollowParams(
                UserManager.getUserID(),
                page, pageSize
            )
            if (params != null) {
                presenter?.getQuestionFollowList(params, true)
            }
        } else {
            mAdapter?.refreshFollowData(memberId, type)
        }

        // A type of 0 means the member was unfollowed; any other value is reported as a successful
        // follow.
        if (type == 0) {
            showToast(getString(R.string.answer_str_cancel_follow))
        } else {
            showToast(getString(R.string.answer_str_follow_success))
        }
    }

    /**
     * 问题点赞和取消点赞接口回调
     */
    override fun onClickLikeSuccess(questionId: Int, type: Int) {
        // Updates the row's like state in place. A type of 0 is an unlike and any other value a
        // like.
        mAdapter?.refreshLikeData(
            questionId, type
        )
        if (type == 0) {
            showToast(getString(R.string.answer_str_cancel_like))
        } else {
            showToast(getString(R.string.answer_str_like_success))
        }
    }

    // 登录状态监听
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDataEvent(objEvent: LoginStateEvent?) {
        // Being sticky, the last LoginStateEvent posted before registration is delivered as soon
        // as the fragment subscribes. It reloads page 1 of the current feed.
        objEvent ?: return
        page = 1
        getQuestionList(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHotAnswerListFail() {
        // Undoing the increment from onLoadMore makes the next load-more retry the same page. A
        // failed first page stays at 1.
        if (page > 1) page--
        refreshLayout?.finishRefresh()
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
    }

    override fun onHotAnswerListSuccess(data: AnswerBean) {
        refreshLayout?.finishRefresh()
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        // Page 1 replaces all rows and clears any earlier no-more-data state. For intoType 2 the
        // footer is first replaced with a blank TextView so that an earlier topic footer is
        // cleared.
        if (page == 1) {
            if (pramData.intoType == 2) {
                mAdapter?.setFooterView(TextView(activity))
            }
            mRefreshLayout?.setNoMoreData(false)
            mAdapter?.setNewData(data.list)
        } else {
            // Later pages append, so rows keep their order across pages.
            mAdapter?.addData(data.list)
        }

        // After the last page, load-more is disabled until a page-1 load resets it.
        if (data.isLastPage) {
            mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }

        // The topic footer appears only for intoType 2 on the last page with more than two rows in
        // total. For example, three rows get the footer, while two keep the blank view set on page
        // 1.
        if (pramData.intoType == 2 && data.isLastPage) {
            if (mAdapter?.data?.size!! > 2) {
                // 最后一页且条目多于两条时显示话题底部布局
                val view = LayoutInflater.from(context).inflate(R.layout.layout_topic_footer, null)
                mAdapter?.setFooterView(view)
            }

        }

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Repeated rapid taps are ignored so that one tap cannot start two screens or two
        // requests.
        if (FastClickUtil.isFastClick()) return
        // The bean is taken by adapter position. It stays null only when the adapter or its data
        // is missing.
        val currBean: AnswerListBean? = if (mAdapter == null || mAdapter?.data == null) {
            null
        } else {
            mAdapter?.data?.get(position) as AnswerListBean?
        }

        when (view?.id) {
            // Opens the viewer at attachment 0. When that attachment is a video, a sticky
            // VideoForType with startNow is posted so the viewer can pick it up after it starts.
            R.id.imageOne -> {
                // 跳到第一条附件
                ImageOrVideoActivity.start(context, getOriginalList(currBean), 0)
                if (currBean?.thumbImages?.get(0)!!.type == 2) {
                    EventBus.getDefault().postSticky(VideoForType(startNow))
                }
            }
            R.id.imageTwo -> {
                // 跳到第二条附件
                ImageOrVideoActivity.start(context, getOriginalList(currBean), 1)
                if (currBean?.thumbImages?.get(1)!!.type == 2) {
                    EventBus.getDefault().postSticky(VideoForType(startNow))
                }
            }
            R.id.imageThree -> {
                // With more than three viewer entries this slot opens the details screen instead.
                // For example, four attachments open details, while three open the viewer at index
                // 2.
                if (getOriginalList(currBean).size > 3) {
                    // 长度大于三则跳转到问答详情页面
                    startAnswerDetailActivityForResult(0, currBean)
                } else {
                    ImageOrVideoActivity.start(context, getOriginalList(currBean), 2)
                    if (currBean?.thumbImages?.get(2)!!.type == 2) {
                        EventBus.getDefault().postSticky(VideoForType(startNow))
                    }
                }
            }
            R.id.llShare -> {           // 分享
                // This fragment is passed as the dialog listener, so the share choice comes back
                // through onShareClick.
                presenter?.showShareDialog(this, activity, currBean?.questionId!!)
            }
            R.id.llReply -> {           // 评论
                startAnswerDetailActivityForResult(1, currBean)
            }
            R.id.iv_answer_follow -> {          // 关注
                if (!UserManager.isLogin()) {
                    DialogHelper.loginDialog(activity)
                    return
                }
                // The request flips the follow state: myFollow 0 sends 1 (follow), and anything
                // else sends 0. The same value reaches onClickFollowSuccess as type.
                val params =
                    presenter?.setFollowParams(
                        if (currBean?.myFollow == 0) 1 else 0,
                        currBean?.memberId.toString()
                    )
                presenter?.memberFollow(
                    params,
                    currBean?.memberId!!, if (currBean!!.myFollow == 0) 1 else 0
                )
            }
            R.id.llLike -> {
                if (!UserManager.isLogin()) {
                    DialogHelper.loginDialog(activity)
                    return
                }
                // 如果未点赞，进行动画
                if (currBean?.myLike == 0) {
                    setAnimator(view)
                }
                // Like follow, the flag is toggled from myLike, and the result arrives in
                // onClickLikeSuccess keyed by questionId.
                val params =
                    presenter?.setLikeParams(
                        if (currBean?.myLike == 0) 1 else 0,
                        currBean?.questionId.toString(), currBean?.memberId.toString()
                    )
                presenter?.commentAndQuestionLike(
                    params, currBean?.questionId!!, if (currBean?.myLike == 0) 1 else 0
                )
            }
            R.id.topicName -> {
                // 应该跳转到当前精选的话题的话题详情
                if (pramData.intoType != 2) {
                    TopicDetailActivity.startActivity(context, currBean?.topicId)
                }
            }
        }
    }

    // 点击每条进入问答详情
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (FastClickUtil.isFastClick()) return
        val bean: AnswerListBean? = if (mAdapter == null || mAdapter?.data == null) {
            null
        } else {
            mAdapter?.data?.get(position) as AnswerListBean?
        }

        // 跳转到问答详情
        startAnswerDetailActivityForResult(0, bean)
    }

    /**
     * 上拉加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page moves forward before the request and is rolled back in onHotAnswerListFail. A
        // false isShow is passed for load-more requests.
        page++
        getQuestionList(false)
    }

    /**
     * 点击分享回调
     */
    override fun onShareClick(questionId: String) {
        // Called by the share dialog. The presenter's toShare result comes back in onShareSuccess
        // with the same id.
        val params = presenter?.setShareParams(questionId)
        presenter?.toShare(params, questionId)
    }

    /**
     * 分享回调
     */
    override fun onShareSuccess(questionId: String) {
        // The id arrives as a string and is parsed with toInt, which throws NumberFormatException
        // for non-numeric text.
        mAdapter?.refreshShareData(questionId.toInt())
    }

    /**
     * Rebuilt on each tab switch so that the empty message matches the feed: the follow tab gets
     * its own text, and the other feeds share one.
     */
    fun setEmptyView() {
        val emptyView = LayoutInflater.from(context).inflate(
            R.layout.recycler_view_empty,
            mRecyclerView, false
        )
        val ivEmpty: ImageView = emptyView.findViewById(R.id.iv_empty)
        val tvEmpty: TextView = emptyView.findViewById(R.id.tv_empty)
        ivEmpty.setImageResource(R.mipmap.live_no_chat_list)
        if (title == "关注") {
            tvEmpty.text = getString(R.string.answer_str_no_follow)
        } else {
            tvEmpty.text = getString(R.string.exam_str_no_exam_data)
        }
        mAdapter?.setEmptyView(emptyView)
    }

    /**
     * An outer refresh layout that the list callbacks finish together with this fragment's own
     * mRefreshLayout.
     */
    fun setRefreshLayout(mRefreshLayout: SmartRefreshLayout?) {
        this.refreshLayout = mRefreshLayout
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_base_recyclerview
    }

    override fun initPresenter(): HotAnswerPresenter {
        return HotAnswerPresenter(context, this)
    }

    /**
     * Left empty; loading starts from init via initData.
     */
    override fun loadData() {
    }

    /**
     * Public entry point for tab switches. It stores the title, rebuilds the empty view, resets to
     * page 1 and then requests the matching feed.
     */
    fun toRefreshHotList(tabTitle: String, isShow: Boolean) {
        this.title = tabTitle
        setEmptyView()
        page = 1
        getQuestionList(isShow)
    }

    companion object {

        const val PARAM_DATA = "param_data"
        /**
         * Payload of the sticky VideoForType event posted when a video attachment is opened.
         */
        const val startNow = "START_PLAY"

        /**
         * Stores the topic bean as a Serializable under PARAM_DATA, where pramData reads it.
         */
        @JvmStatic
        fun newInstance(p: TopicDetailsBean) =
            AnswerHomeFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAM_DATA, p)
                }
            }
    }


}
