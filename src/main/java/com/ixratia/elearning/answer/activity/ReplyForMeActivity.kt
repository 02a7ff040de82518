/*
 * Shows a paged list of replies addressed to the user. Data comes from MineMessagePresenter, which
 * calls back into the MineMessageView methods here. Refresh resets page to 1, while load-more
 * advances page and sets isLoadingMore. onForumListSuccess then replaces or appends the adapter
 * data depending on page, and onForumListFail gives back a failed load-more page. Item and reply
 * taps first go through presenter.asRead, and onaAsReadSuccess either refreshes unread state or
 * opens DiscussDetailActivity. onActivityResult copies like, reply and share counts from that
 * screen back into the adapter.
 */
package com.ixratia.elearning.answer.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.adapter.ReplyForMeAdapter
import com.ixratia.elearning.answer.bean.AnswerBean
import com.ixratia.elearning.answer.bean.AnswerListBean
import com.ixratia.elearning.answer.bean.MineMsgCountBean
import com.ixratia.elearning.answer.bean.VideoForType
import com.ixratia.elearning.answer.bean.VideoOrImgType
import com.ixratia.elearning.cc.network.bean.ShareBean
import com.ixratia.elearning.dialog.ShareBottomDialog
import com.ixratia.elearning.model.answer.MineMessageView
import com.ixratia.elearning.presenters.answer.MineMessagePresenter
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_reply_for_me.*

import org.greenrobot.eventbus.EventBus

/**
 * 帮我回答界面
 */
class ReplyForMeActivity : BaseMvpActivity<MineMessagePresenter>(), MineMessageView,
        OnRefreshListener, OnLoadMoreListener, ShareBottomDialog.OnShareClickListener {
    private val TAG = ReplyForMeActivity::class.java.simpleName

    private var mAdapter: ReplyForMeAdapter? = null
    /**
     * 1-based page number sent to getMyMessageParams; it is reset by onRefresh and incremented by
     * onLoadMore.
     */
    private var page: Int = 1
    private var pageSize: Int = 10
    /**
     * Set only by onLoadMore and cleared on both success and failure, so onForumListFail can tell
     * a failed load-more from any other failure.
     */
    private var isLoadingMore = false
    override fun init() {
        setStatus()
        setBackClick()
        setTitleTxt(getString(R.string.answer_str_reply_for_me))
        setRightTxt(getString(R.string.answer_str_all_readed))
        setHideLines()
        setLeftImg(R.mipmap.icon_back_black)
        setRightTxtColor(R.color.color_5A636E)
        setLeftImgPadding(DisplayUtil.dip2px(16F))
        setStatusBarPadding(0, 0, 0)
        // initAdapter runs last and calls setEmptyView only after mAdapter is assigned; otherwise
        // mAdapter?.setEmptyView would be skipped silently.
        initListener()
        initAdapter()
    }

    override fun loadData() {
        var map = presenter.getMyMessageParams(1, page, pageSize)
        // Passes true as the second argument, while onRefresh and onLoadMore pass false.
        presenter.getMyMessageList(map, true)
    }

    override fun initPresenter(): MineMessagePresenter {
        return MineMessagePresenter(context, this)
    }

    override fun initLayoutResID(): Int = R.layout.activity_reply_for_me
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        var map = presenter.getMyMessageParams(1, page, pageSize)
        presenter.getMyMessageList(map, false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request. If it fails, onForumListFail steps back, so
        // page 3 becomes 4 and returns to 3.
        page++
        isLoadingMore = true
        var map = presenter.getMyMessageParams(1, page, pageSize)
        presenter.getMyMessageList(map, false)
    }

    /**
     * type is the value given to asRead: 0 from the "all read" right text, 1 from an item tap, 2
     * from the reply button. Only type 2 adds question_type 1 to the bundle.
     */
    override fun onaAsReadSuccess(type: Int, commentId: Int, id: Int, likeType: Int) {
        if (type == 0) {
            mAdapter?.refreshUnReadData()
        } else {
            val bundle = Bundle()
            if (type == 2) {
                bundle.putInt("question_type", 1)
            }
            bundle.putInt("question_detail_data", commentId)

            // Request code 20001 is the one onActivityResult checks for updated counts.
            startActivityForResult(DiscussDetailActivity::class.java, bundle, 20001)
        }
    }

    override fun onClickLikeSuccess(data: Any, id: Int, type: Int) {
        mAdapter?.refreshLikeData(id, type)
        // type is the new like state passed to commentAndQuestionLike, so 0 means the like was
        // just removed.
        if (type == 0) {
            showToast(getString(R.string.answer_str_cancel_like))
        } else {
            showToast(getString(R.string.answer_str_like_success))
        }
    }

    override fun onForumListSuccess(data: AnswerBean) {
        isLoadingMore = false

        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        // Page 1 means a first load or a refresh, so the no-more-data flag is cleared and the list
        // is replaced rather than appended.
        if (page == 1) {
            mRefreshLayout.setNoMoreData(false)
            mAdapter?.setNewData(data.list)
        } else {
            mAdapter?.addData(data.list)
        }
        // A short page ends paging: with pageSize 10, a page of 7 calls
        // finishLoadMoreWithNoMoreData. A full page of 10 leaves load-more on, and the next page
        // may come back empty.
        if (pageSize > data.list?.size!!)
            mRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun onForumListFail() {
        // asRead failures arrive here too (MineMessagePresenter); only a failed load-more gives
        // its page back.
        if (isLoadingMore && page > 1) page--
        isLoadingMore = false
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
    }

    override fun onMyMessageCountSuccess(data: MineMsgCountBean) {
    }

    /**
     * 分享成功，刷新列表页
     */
    override fun onShareSuccess(data: Any, id: String) {
        // The share id is a string here, and a non-numeric value makes toInt throw
        // NumberFormatException.
        mAdapter?.refreshShareData(id.toInt())
    }

    override fun onShareClick(id: String) {
        // The dialog's id is passed through to share as well, so onShareSuccess can refresh the
        // matching item.
        presenter?.share(presenter.getShareParams("", id, ""), id)
    }

    private fun initListener() {
        mRefreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener(this@ReplyForMeActivity)
            setOnLoadMoreListener(this@ReplyForMeActivity)
            // Load-more stays off while the list is shorter than the screen.
            setEnableLoadMoreWhenContentNotFull(false)
        }
        getRightView().setOnClickListener {
            // Marks everything read with an empty id and type 0, so onaAsReadSuccess refreshes
            // unread data instead of navigating.
            presenter?.asRead(presenter.getReadParams("1", ""), 0, 0, 0, 0, true)
        }
    }

    private fun initAdapter() {
        mRvList.layoutManager = LinearLayoutManager(context)
        mAdapter = ReplyForMeAdapter(R.layout.item_reply_for_me)
        mRvList.adapter = mAdapter
        setEmptyView()
        mAdapter?.setOnItemClickListener { adapter, _, i ->
            if (FastClickUtil.isFastClick()) return@setOnItemClickListener
            val item: AnswerListBean = (adapter.data[i] as AnswerListBean)
            // Navigation waits for asRead to succeed; the commentId!! throws if the item has no
            // commentId.
            presenter?.asRead(presenter.getReadParams("1", item.id.toString()), 1, item.commentId!!, item.id, 0, false)
        }
        mAdapter?.setOnItemChildClickListener { adapter, view, i ->
            if (FastClickUtil.isFastClick()) return@setOnItemChildClickListener
            val item: AnswerListBean = (adapter.data[i] as AnswerListBean)
            when (view?.id) {
                R.id.tvReplyContent -> {
                    startAnswerDetailActivityForResult(item)
                }
                R.id.llReply -> {
                    //跳转回复界面
                    presenter?.asRead(presenter.getReadParams("1", item.id.toString()), 2, item.commentId!!, item.id, 0, false)
                }
                R.id.llLike -> {
                    //点赞
                    if (presenter != null) {
                        // Toggles the like: myLike 0 sends 1 (like), any other value sends 0. The
                        // same value goes to commentAndQuestionLike and comes back as type in
                        // onClickLikeSuccess.
                        val map = presenter.getLikeParams(if (item != null && item.myLike == 0) {
                            1
                        } else {
                            0
                        }, "", item.commentId!!.toString(), "", item.memberId.toString())
                        presenter.commentAndQuestionLike(map, item.commentId!!, if (item.myLike != 0) {
                            0
                        } else {
                            1
                        })
                    }
                }

                R.id.llShare -> {
                    //分享
                    showShareDialog(item.commentId!!)
                }
                R.id.imageOne -> {
                    // Opens the viewer at index 0. The START_PLAY event is sticky so it still
                    // reaches a receiver that registers after this post.
                    ImageOrVideoActivity.start(context, getOriginalList(item), 0)
                    if (item.thumbImages?.get(0)!!.type == 2) {
                        EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                    }
                }
                R.id.imageTwo -> {
                    ImageOrVideoActivity.start(context, getOriginalList(item), 1)
                    if (item.thumbImages?.get(1)!!.type == 2) {
                        EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                    }
                }
                R.id.imageThree -> {
                    // With more than three media items, the third tile opens the answer details
                    // instead of the viewer.
                    if (getOriginalList(item).size > 3) {
                        startAnswerDetailActivityForResult(item)
                    } else {
                        ImageOrVideoActivity.start(context, getOriginalList(item), 2)
                        if (item.thumbImages?.get(2)!!.type == 2) {
                            EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Read before the request check, with 0 when the extra is absent.
        val id = data?.getIntExtra("result_data_id", 0)
        // Only resultCode 2 for request 20001 updates counts; results for 10001 are not handled
        // here.
        if (resultCode == 2 && requestCode == 20001) {
            val isLike = data?.getIntExtra("result_is_like", 0)//1:已经点赞 0：未点赞
            val likeNum = data?.getIntExtra("result_like_num", 0)
            val shareNum = data?.getIntExtra("result_share_num", 0)
            val replyNum = data?.getIntExtra("result_reply_num", 0)
            LogUtil.e(TAG, "likeNum:$likeNum<->shareNum:$shareNum<->replyNum:$replyNum")
            mAdapter?.refreshLikeNumData(id, isLike!!, likeNum!!, replyNum!!, shareNum!!)
        }
    }

    /**
     * Builds the viewer list from thumbImages. Type 1 items use original and type 2 items use
     * videoId. Other types are dropped, and a null bean or list gives an empty list.
     */
    private fun getOriginalList(bean: AnswerListBean?): ArrayList<VideoOrImgType> {
        val thumbImages = bean?.thumbImages
        var list = ArrayList<VideoOrImgType>()
        thumbImages?.let {
            it.forEach {
                if (it?.type == 1) {
                    list.add(VideoOrImgType(it?.type, it.original))
                } else if (it?.type == 2) {
                    list.add(VideoOrImgType(it?.type, it.videoId))
                }
            }
        }
        return list
    }

    fun setEmptyView() {
        // Inflated with mRvList as parent but not attached, so the adapter can own it as its empty
        // view.
        var notetEmptyView = LayoutInflater.from(context).inflate(R.layout.recycler_view_empty, mRvList, false)
        notetEmptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.live_no_chat_list)
        notetEmptyView.findViewById<TextView>(R.id.tv_empty).setText(R.string.answer_str_no_answer)
        mAdapter?.setEmptyView(notetEmptyView)
    }

    /**
     * 帮ta回答跳转
     */
    private fun startAnswerDetailActivityForResult(bean: AnswerListBean?) {
        val bundle = Bundle()
        // Uses questionId, not commentId, and throws NullPointerException when it is missing.
        // Request code 10001 is not matched in onActivityResult.
        bundle.putInt("question_detail_data", bean!!.questionId ?: throw NullPointerException())
        startActivityForResult(AnswerDetailsActivity::class.java, bundle, 10001)
    }

    /**
     * 分享
     */
    private fun showShareDialog(commentId: Int) {
        val shareBean = ShareBean()
        shareBean.shareType = "5"
        // The comment id travels as a string shareId.
        shareBean.shareId = commentId.toString()
        shareBean.shareTitle = getString(R.string.app_name)
        shareBean.summary = getString(R.string.common_str_share_content)
        shareBean.imageUrl = ""
        val shareDialog = ShareBottomDialog()
        // Registering this activity routes the dialog's share taps to onShareClick.
        shareDialog.setOnShareClickListener(this)
        shareDialog.showBottomDialog(this, shareBean)
    }
}
