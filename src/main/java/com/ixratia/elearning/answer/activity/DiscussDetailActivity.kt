/*
 * Shows one discussion comment with its images, author badge and like count, and hosts a fragment
 * listing its replies. The comment id comes from the starting intent. The presenter loads the
 * detail and hands it back to onCommentDetailSuccess, which fills the header views and caches the
 * bean in detailData. Like, reply, share and delete actions go through the presenter, and their
 * success callbacks change detailData's counters in place. finish returns those counters to the
 * caller. EventBus carries login changes in and reply/delete notices out, and pull-to-refresh
 * reloads both the header and the fragment's list.
 */
package com.ixratia.elearning.answer.activity

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.adapter.AnswerDetailPicAdapter
import com.ixratia.elearning.answer.bean.CommentListBean
import com.ixratia.elearning.answer.bean.CommentReplyDetail
import com.ixratia.elearning.answer.bean.DiscussDetailsBean
import com.ixratia.elearning.answer.bean.ThumbImageBO
import com.ixratia.elearning.answer.bean.VideoForType
import com.ixratia.elearning.answer.bean.VideoOrImgType
import com.ixratia.elearning.answer.fragment.DiscussDetailFragment
import com.ixratia.elearning.answer.widget.BottomCommentDialog
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.network.bean.ShareBean
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.BaseDialog
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.dialog.MessageDialog
import com.ixratia.elearning.dialog.ShareBottomDialog
import com.ixratia.elearning.event.DelCommentEvent
import com.ixratia.elearning.event.LoginStateEvent
import com.ixratia.elearning.event.RefreshCommentEvent
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.ixratia.elearning.model.answer.DiscussDetailView
import com.ixratia.elearning.presenters.answer.DiscussDetailPresenter
import com.ixratia.elearning.utils.AnimatorUtil
import com.ixratia.elearning.views.CircleImageView
import com.ixratia.elearning.views.popwindow.BubblePopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.GridItemDecoration
import com.hty.common_lib.widget.MediumBoldTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiscussDetailActivity : BaseMvpActivity<DiscussDetailPresenter>(), DiscussDetailView, OnRefreshListener, ShareBottomDialog.OnShareClickListener {

    /**
     * Intent keys and timing constants. INTO_TYPE, REPLY_TYPE and REPLY_DETAIL_DATA are read in
     * init, the RESULT_* keys are written in finish, REPLY_COMMENT tags the bottom input dialog,
     * and REPLY_MILLIS delays the app bar collapse.
     */
    companion object {
        const val INTO_TYPE = "into_type"
        const val REPLY_COMMENT = "reply_comment"
        const val REPLY_DETAIL_DATA = "question_detail_data"
        const val REPLY_MILLIS = 200L
        const val REPLY_TYPE = "question_type"
        const val RESULT_DATA_ID = "result_data_id"
        const val RESULT_IS_COLL = "result_is_coll"
        const val RESULT_IS_LIKE = "result_is_like"
        const val RESULT_LIKE_NUM = "result_like_num"
        const val RESULT_REPLY_NUM = "result_reply_num"
        const val RESULT_SHARE_NUM = "result_share_num"
    }

    private var intoFlag = 0
    private var intoType = 0
    /**
     * Null until the first detail response arrives. The like, reply and share callbacks change its
     * counters in place, and finish reads them back for the caller.
     */
    private var detailData: CommentListBean? = null
    /**
     * Set only by onDelSuccess, so that finish skips building a result for a comment that no
     * longer exists.
     */
    private var isClickedDelete = false
    private var isRefresh = false
    /**
     * Created once in initFragment. The reply and refresh paths forward events to it.
     */
    private var mDiscussDetailFragment: DiscussDetailFragment? = null
    private var mImgAdapter: AnswerDetailPicAdapter? = null
    private var leftBottomWindow: BubblePopupWindow? = null
    /**
     * Read from the REPLY_DETAIL_DATA extra, defaulting to 0 when absent. Every detail request and
     * the fragment's bean are built from it.
     */
    private var commentId: Int = 0
    private var mKeyMapDialog: BottomCommentDialog? = null
    /**
     * Passed unchanged to the fragment's onRefresh. No shown code assigns it another value.
     */
    private var isClickScreen: Int = -1
    /**
     * Draft text kept between openings of the bottom dialog. It is emptied after a reply succeeds
     * or fails.
     */
    private var inputCommentContent = ""
    /**
     * Stays "0" until a detail load succeeds. It is sent as the target member when replying to the
     * main comment.
     */
    private var fromMemberId: String = "0"

    /**
     * Builds the list for the media viewer. Type 1 keeps the original image field, type 2 keeps
     * the videoId, and any other type is dropped. A null list gives an empty list.
     */
    private fun getOriginalList(list: List<ThumbImageBO>?): ArrayList<VideoOrImgType> {
        val oList: ArrayList<VideoOrImgType> = ArrayList()
        list?.let {
            for (item in list) {
                if (item.type == 1) {
                    oList.add(VideoOrImgType(item.type, item.original))
                } else if (item.type == 2) {
                    oList.add(VideoOrImgType(item.type, item.videoId))
                }
            }
        }
        return oList
    }

    private fun initData() {
        val tvSendReply = findViewById<TextView>(R.id.tvSendReply)
        tvSendReply.text = getString(R.string.answer_str_send_comment)
    }

    private fun initFragment() {
        if (mDiscussDetailFragment == null)
            // The bean is built from commentId and intoType, so init must read the extras before
            // calling this method.
            mDiscussDetailFragment = DiscussDetailFragment.newInstance(DiscussDetailsBean(commentId, intoType))
        supportFragmentManager.beginTransaction().add(R.id.fl_container, mDiscussDetailFragment!!).commit()
    }

    private fun initListener() {
        val mRefreshLayout = findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setEnableLoadMore(false)
        val tvSendReply = findViewById<TextView>(R.id.tvSendReply)
        // All four listeners share this debounce, which compares against the last accepted click
        // on the same view. With accepted clicks at 1000 ms and then 1400 ms, the second is
        // ignored (400 ≤ 600). A click at 1700 ms passes (700 > 600). Checkable views skip the
        // check.
        tvSendReply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() > 600L || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    val tvSendReply = view as TextView
                    if (!UserManager.isLogin()) {
                        DialogHelper.loginDialog(this@DiscussDetailActivity)
                        return
                    }
                    // Replies to the main comment itself. The target is the comment author, or "0"
                    // before the detail has loaded.
                    showBottomCommentDialog(commentId.toString(), fromMemberId)
                }
            }
        })
        val tvReplyNum = findViewById<TextView>(R.id.tvReplyNum)
        tvReplyNum.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() > 600L || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    val tvReplyNum = view as TextView
                    if (!UserManager.isLogin()) {
                        DialogHelper.loginDialog(this@DiscussDetailActivity)
                        return
                    }
                    showBottomCommentDialog(commentId.toString(), fromMemberId)
                }
            }
        })
        val rlLike = findViewById<RelativeLayout>(R.id.rlLike)
        rlLike.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() > 600L || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    val rlLike = view as RelativeLayout
                    if (!UserManager.isLogin()) {
                        DialogHelper.loginDialog(this@DiscussDetailActivity)
                        return
                    }
                    // The animation plays only when liking, not when unliking. The same myLike
                    // test picks the requested state, 1 to like or 0 to unlike, both for the
                    // request parameters and for the isLike echoed to onClickLikeSuccess.
                    if (detailData?.myLike == 0) {
                        setAnimator()
                    }
                    presenter?.commentAndQuestionLike(presenter?.getLikeParams(if (detailData?.myLike == 0) 1 else 0, "", detailData?.commentId.toString(), "", detailData?.fromMemberId.toString()), if (detailData?.myLike == 0) 1 else 0)
                }
            }
        })
        val ivMore = findViewById<ImageView>(R.id.mRightImg)
        ivMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() > 600L || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    val ivMore = view as ImageView
                    leftBottomPop(ivMore)
                }
            }
        })
    }

    private fun initView() {
        leftBottomWindow = BubblePopupWindow(context)
    }

    /**
     * Inflates fresh bubble content on each open. Confirming sends a TYPE_COMMENT delete for the
     * loaded comment, and the result arrives in onDelSuccess. If nothing has loaded, no request is
     * sent, but the popup is still dismissed.
     */
    private fun leftBottomPop(view: View) {
        val inflater = LayoutInflater.from(context).inflate(R.layout.layout_popup_view, null)
        val tvDelNotes: TextView = inflater.findViewById(R.id.tvContent)
        tvDelNotes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                MessageDialog.Builder(this@DiscussDetailActivity)
                        .setTitle(getString(R.string.main_str_tip))
                        .setMessage(getString(R.string.answer_str_delete_answer_content))
                        .setConfirm(getString(R.string.common_str_confirm))
                        .setCancel(getString(R.string.common_str_cancel))
                        .setWidth(if (BaseUtil.isPad(context)) DisplayUtil.dip2px(300f) else (DisplayUtil.getScreenWidth(context) * 0.8).toInt())
                        .setListener(object : MessageDialog.OnListener {
                            override fun onConfirm(dialog: BaseDialog) {
                                detailData?.let { presenter?.delComment(presenter?.getDelParams(it.commentId, presenter!!.TYPE_COMMENT), it.commentId) }
                                leftBottomWindow?.dismiss()
                            }

                            override fun onCancel(dialog: BaseDialog) {}
                        })
                        .show()
            }
        })
        leftBottomWindow?.setBubbleView(inflater)
        leftBottomWindow?.show(view, Gravity.BOTTOM, 300f)

    }

    /**
     * Switches the icon to the liked state immediately, before the server confirms. The shining
     * overlay is visible only from the start to the end of the scale animation.
     */
    private fun setAnimator() {
        val ivRightImg = findViewById<ImageView>(R.id.ivReplyLike)
        ivRightImg.setImageResource(R.mipmap.icon_item_like_p)
        val rlLike = findViewById<RelativeLayout>(R.id.rlLike)
        AnimatorUtil.scaleShow(rlLike, object : ViewPropertyAnimatorListener {
            override fun onAnimationCancel(view: View?) {}

            override fun onAnimationEnd(view: View?) {
                val ivReplyLikeShining = findViewById<ImageView>(R.id.ivReplyLikeShining)
                ivReplyLikeShining.visibility = View.INVISIBLE
            }

            override fun onAnimationStart(view: View?) {
                val ivReplyLikeShining = findViewById<ImageView>(R.id.ivReplyLikeShining)
                ivReplyLikeShining.visibility = View.VISIBLE
            }

        })
    }

    /**
     * The grid, its decoration, its adapter and its click listener are set up on the first call
     * only. Later calls just replace the adapter data. An empty or null image list hides the grid.
     */
    private fun setHeaderImgData(data: CommentListBean) {
        val thumbImages = data.thumbImages
        if (thumbImages == null || thumbImages.isEmpty()) {
            val rcAnswerImg = findViewById<RecyclerView>(R.id.rcAnswerImg)
            rcAnswerImg.visibility = View.GONE
        }
        if (mImgAdapter == null) {
            val rcAnswerImg1 = findViewById<RecyclerView>(R.id.rcAnswerImg)
            rcAnswerImg1?.layoutManager = GridLayoutManager(context, 3)
            val rcAnswerImg2 = findViewById<RecyclerView>(R.id.rcAnswerImg)
            rcAnswerImg2?.addItemDecoration(GridItemDecoration.Builder(context)
                    .setHorizontalSpan(R.dimen.dp_4)
                    .setVerticalSpan(R.dimen.dp_4)
                    .setShowLastLine(false)
                    .build())
            mImgAdapter = AnswerDetailPicAdapter(R.layout.item_answer_detail_pic)
            val rcAnswerImg3 = findViewById<RecyclerView>(R.id.rcAnswerImg)
            rcAnswerImg3?.adapter = mImgAdapter
            mImgAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    if (FastClickUtil.isFastClick()) return
                    // The viewer receives the converted list and the tapped position. For a video
                    // item, a sticky VideoForType is posted so that a subscriber registering after
                    // the launch still receives it.
                    ImageOrVideoActivity.start(context, getOriginalList(thumbImages), position)
                    if (thumbImages!![position].type == 2) {
                        EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                    }
                }
            })
        }
        mImgAdapter?.setNewData(thumbImages)
    }

    /**
     * Three level ids each show their own badge image. Any other id hides the badge.
     */
    private fun setLevelForTeacher(data: CommentListBean) {
        //level_id 1：发言人、2：讲师、10：助教
        when (data.fromMember.levelId) {
            1 -> {
                val tvTeacherType = findViewById<ImageView>(R.id.tvTeacherType)
                tvTeacherType.setBackgroundResource(R.mipmap.ic_answer_speaker_gradient)
                val tvTeacherType1 = findViewById<ImageView>(R.id.tvTeacherType)
                tvTeacherType1.visibility = View.VISIBLE
            }
            2 -> {
                val tvTeacherType2 = findViewById<ImageView>(R.id.tvTeacherType)
                tvTeacherType2.setBackgroundResource(R.mipmap.ic_answer_lecturer_gradient)
                val tvTeacherType3 = findViewById<ImageView>(R.id.tvTeacherType)
                tvTeacherType3.visibility = View.VISIBLE
            }
            10 -> {
                val tvTeacherType4 = findViewById<ImageView>(R.id.tvTeacherType)
                tvTeacherType4.setBackgroundResource(R.mipmap.ic_answer_assistant_gradient)
                val tvTeacherType5 = findViewById<ImageView>(R.id.tvTeacherType)
                tvTeacherType5.visibility = View.VISIBLE
            }
            else -> {
                val tvTeacherType6 = findViewById<ImageView>(R.id.tvTeacherType)
                tvTeacherType6.visibility = View.GONE
            }
        }
    }

    /**
     * Builds a new dialog each time, pre-filled with the cached draft. sendContent keeps the draft
     * up to date. sendBack closes the dialog and submits the reply, and the outcome arrives in
     * onAddReplySuccess or onAddReplyFail.
     */
    private fun showBottomCommentDialog(commentId: String, toMemberId: String) {
        val inputTxtMsg = resources.getString(R.string.answer_str_input_content)
        mKeyMapDialog = null
        mKeyMapDialog = BottomCommentDialog(inputTxtMsg, inputCommentContent, object : BottomCommentDialog.SendBackListener {
            override fun sendContent(inputText: String) {
                //缓存当前输入内容
                inputCommentContent = inputText
            }

            override fun sendBack(inputText: String) {
                mKeyMapDialog?.dismiss()
                val addReplyParams = presenter?.addReplyParams(commentId, toMemberId, inputText)
                if (addReplyParams != null) {
                    presenter?.addReplyComment(addReplyParams)
                }
            }
        })
        if (mKeyMapDialog != null) {
            mKeyMapDialog!!.show(supportFragmentManager, REPLY_COMMENT)
        }
    }

    /**
     * Share type is fixed at "5" and the id comes from the argument. This activity is the click
     * listener, so choosing a target leads to onShareClick.
     */
    private fun showShareDialog(shareId: Int) {
        val shareBean = ShareBean()
        shareBean.shareType = "5"
        shareBean.shareId = shareId.toString()
        shareBean.shareTitle = getString(R.string.app_name)
        shareBean.summary = getString(R.string.common_str_share_content)
        shareBean.imageUrl = ""
        val bottomDialog = ShareBottomDialog()
        bottomDialog.setOnShareClickListener(this)
        bottomDialog.showBottomDialog(this, shareBean)
    }

    /**
     * Hands the cached id, like, collection and counter values back with result code 2, so the
     * caller can update its own list row. If no detail has loaded, the extras hold nulls.
     */
    override fun finish() {
        if (!isClickedDelete) {
            val intent = Intent()
            intent.putExtra(RESULT_DATA_ID, detailData?.commentId)
            intent.putExtra(RESULT_IS_LIKE, detailData?.myLike)
            intent.putExtra(RESULT_IS_COLL, detailData?.myCollection)
            intent.putExtra(RESULT_LIKE_NUM, detailData?.likeNum)
            intent.putExtra(RESULT_REPLY_NUM, detailData?.replyNum)
            intent.putExtra(RESULT_SHARE_NUM, detailData?.shareNum)
            setResult(2, intent)
        }
        super.finish()
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * Extras default to 0 when missing. initView creates the bubble window that leftBottomPop
     * later uses.
     */
    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setParentLayoutBg(R.color.color_F7F7F7)
        setLeftImg(R.drawable.icon_back)
        setTitleTxt(getString(R.string.exam_str_comment_details))
        setRightTxtColor(R.color.color_FF2B3C)
        setStatusBarPadding(0, 0, 0)
        setLeftImgPadding(DisplayUtil.dip2px(16f))
        intoFlag = intent.extras?.getInt(INTO_TYPE, 0) ?: 0
        intoType = intent.extras?.getInt(REPLY_TYPE, 0) ?: 0
        commentId = intent.extras?.getInt(REPLY_DETAIL_DATA, 0) ?: 0

        initListener()
        initView()
        initData()
        initFragment()
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_discuss_detail
    }

    override fun initPresenter(): DiscussDetailPresenter {
        return DiscussDetailPresenter(context, this)
    }

    /**
     * The initial load passes true as the second argument, while the refresh and login paths pass
     * false.
     */
    override fun loadData() {
        presenter?.run {
            getCommentDetail(presenter?.addCommentDetailParams(commentId.toString()), true)
        }
    }

    /**
     * Stops the pull-to-refresh indicator and discards the draft and the dialog text.
     */
    override fun onAddReplyFail() {
        val mRefreshLayout = findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        mRefreshLayout.finishRefresh()
        inputCommentContent = ""
        mKeyMapDialog?.clearTxt()
    }

    /**
     * Posts RefreshCommentEvent with intoType and requests a fresh detail. It also bumps replyNum
     * locally, and that value is replaced by the server value when onRefreshCommentDetailSuccess
     * arrives.
     */
    override fun onAddReplySuccess(data: CommentReplyDetail) {
        EventBus.getDefault().post(RefreshCommentEvent(intoType))
        refreshCommentDetailData()
        mDiscussDetailFragment?.bottomBtnAddDiscussSuccess()
        if (detailData != null) {
            detailData?.replyNum = detailData?.replyNum!! + 1
        }
        inputCommentContent = ""
        mKeyMapDialog?.clearTxt()
        showToast(getString(R.string.answer_str_reply_success))
    }

    override fun onClickCollSuccess(data: Any, item: Int, isCollect: Int) {

    }

    /**
     * isLike 0 means the like was removed. The cached count moves by one and the icon follows. A
     * count of zero is shown as empty text, so unliking at 1 gives 0 and an empty label.
     */
    override fun onClickLikeSuccess(data: Any, isLike: Int) {
        detailData?.myLike = isLike
        if (isLike == 0) {
            detailData?.likeNum = detailData?.likeNum!! - 1
            val ivReplyLike = findViewById<ImageView>(R.id.ivReplyLike)
            ivReplyLike.setImageResource(R.mipmap.icon_item_like_n)
            showToast(getString(R.string.answer_str_cancel_like))
        } else {
            detailData?.likeNum = detailData?.likeNum!! + 1
            val ivReplyLike1 = findViewById<ImageView>(R.id.ivReplyLike)
            ivReplyLike1.setImageResource(R.mipmap.icon_item_like_p)
            showToast(getString(R.string.answer_str_like_success))
        }
        val tvLikeNum = findViewById<TextView>(R.id.tvLikeNum)
        tvLikeNum.text = if (detailData!=null && detailData?.likeNum == 0) "" else detailData?.likeNum.toString()
    }

    /**
     * A response with commentId 0 is treated as unviewable: after 500 ms a toast is shown and the
     * screen closes, leaving the header untouched. Otherwise the bean is cached and every header
     * view is refilled.
     */
    override fun onCommentDetailSuccess(data: CommentListBean) {
        val mRefreshLayout = findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        mRefreshLayout.finishRefresh(500)
        if (data.commentId == 0) {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    showToast(getString(R.string.answer_str_no_look_reply))
                    finish()
                }
            }, 500)
            return
        }
        val tvBarTxt = findViewById<TextView>(R.id.tvBarTxt)
        tvBarTxt.text = "全部" + data.replyNum + "条回复"
        detailData = data
        fromMemberId = data.fromMemberId.toString()
        if (data.fromMember != null) {
            val ivHead = findViewById<CircleImageView>(R.id.ivHead)
            ImageLoaderUtils.displayImage(data.fromMember.avatar, ivHead, R.mipmap.icon_default_avatar)
            val tvName = findViewById<MediumBoldTextView>(R.id.tvName)
            tvName?.text = data.fromMember.nickName
            // A non-empty color must be a string Color.parseColor accepts, or it throws
            // IllegalArgumentException. An empty color falls back to the default text color.
            if (StringUtil.isNotEmpty(data.fromMember.color)) {
                val tvName1 = findViewById<MediumBoldTextView>(R.id.tvName)
                tvName1?.setTextColor(Color.parseColor(data.fromMember.color))
            } else {
                val tvName2 = findViewById<MediumBoldTextView>(R.id.tvName)
                tvName2?.setTextColor(ContextCompat.getColor(context, R.color.color_212832))
            }
        }
        val tvDesc = findViewById<TextView>(R.id.tvDesc)
        tvDesc?.text = data.content
        val tvTime = findViewById<TextView>(R.id.tvTime)
        tvTime?.text = data.publishTime
        if (data.myLike == 1) {
            val ivReplyLike = findViewById<ImageView>(R.id.ivReplyLike)
            ivReplyLike.setImageResource(R.mipmap.icon_item_like_p)
        } else {
            val ivReplyLike1 = findViewById<ImageView>(R.id.ivReplyLike)
            ivReplyLike1.setImageResource(R.mipmap.icon_item_like_n)
        }
        val tvLikeNum = findViewById<TextView>(R.id.tvLikeNum)
        // Zero likes are shown as empty text rather than "0".
        tvLikeNum.text = if (data.likeNum == 0) "" else data.likeNum.toString()
        setHeaderImgData(data)
        setLevelForTeacher(data)
    }

    /**
     * Registered as sticky on the main thread, so a login event posted before this screen
     * subscribed is still delivered. The detail is reloaded so per-user fields such as myLike
     * reflect the new login. Null events are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDataEvent(objEvent: LoginStateEvent?) {
        if (objEvent == null) return
        presenter?.run {
            getCommentDetail(presenter?.addCommentDetailParams(commentId.toString()), false)
        }
    }

    /**
     * The flag must be set before finish so that no stale result is returned. DelCommentEvent
     * carries the type reported by the presenter.
     */
    override fun onDelSuccess(data: Any, type: Int) {
        isClickedDelete = true
        showToast(getString(R.string.answer_str_del_success))
        EventBus.getDefault().post(DelCommentEvent(type))
        finish()
    }

    /**
     * Reloads the header detail and the fragment's reply list together. isRefresh stays true after
     * the first pull.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        isRefresh = true
        presenter?.run {
            getCommentDetail(presenter?.addCommentDetailParams(commentId.toString()), false)
        }
        mDiscussDetailFragment?.onRefresh(isClickScreen, isRefresh) //刷新讨论列表
    }

    /**
     * Replaces the cached bean and updates the reply-count title only. Like state, content and
     * fromMemberId are not redrawn on this path.
     */
    override fun onRefreshCommentDetailSuccess(data: CommentListBean) {
        detailData = data
        val tvBarTxt = findViewById<TextView>(R.id.tvBarTxt)
        tvBarTxt.text = "全部" + data.replyNum + "条回复"
    }

    override fun onShareClick(id: String) {
        presenter?.run {
            share(presenter?.getShareParams("", id, ""), id)
        }
    }

    /**
     * Only the cached share counter changes. It reaches the caller through finish.
     */
    override fun onShareSuccess(data: Any, id: String) {
        if (detailData != null) {
            detailData?.shareNum = detailData?.shareNum!! + 1
        }
    }

    /**
     * Uses the presenter's refresh request, whose answer goes to onRefreshCommentDetailSuccess
     * rather than to the full header redraw.
     */
    fun refreshCommentDetailData() {
        presenter?.run {
            refreshCommentDetail(presenter?.addCommentDetailParams(commentId.toString()))
        }
    }

    /**
     * Increments only the cached counter that finish returns. The title text is left unchanged.
     */
    fun refreshCountReplyNum() {
        if (detailData != null) {
            detailData?.replyNum = detailData?.replyNum!! + 1
        }
    }

    /**
     * 设置顶部作者回复内容折叠
     */
    fun setCollapsibleHeadLayout() {
        // Collapses the header after REPLY_MILLIS (200 ms). If the handler or the app bar is
        // missing, nothing happens.
        handler?.postDelayed(object : Runnable {
            override fun run() {
                val appBarLayout = findViewById<AppBarLayout>(R.id.mAppBarLayout)
                appBarLayout?.setExpanded(false)
            }
        }, REPLY_MILLIS)
    }
}
