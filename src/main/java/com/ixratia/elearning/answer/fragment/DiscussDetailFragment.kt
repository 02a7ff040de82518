/*
 * Shows the paged list of replies under one comment and lets a logged-in user like, delete and
 * answer those replies and their nested child replies. Each tap is handed to DiscussListPresenter,
 * which answers through the DiscussListView callbacks further down. Those callbacks update the
 * adapters and the refresh layout, ask the hosting DiscussDetailActivity to refresh its header and
 * counts, and post RefreshCommentEvent. Every list load builds its request from the comment id,
 * page and pageSize, so page is the state that load-more, reloads and failures all share.
 */
package com.ixratia.elearning.answer.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.activity.DiscussDetailActivity
import com.ixratia.elearning.answer.adapter.ChildReplyAdapter
import com.ixratia.elearning.answer.adapter.DiscussDetailAdapter
import com.ixratia.elearning.answer.bean.CommentReplyDetail
import com.ixratia.elearning.answer.bean.DiscussDetailsBean
import com.ixratia.elearning.answer.bean.ReplyBean
import com.ixratia.elearning.answer.bean.ReplyListBean
import com.ixratia.elearning.answer.widget.BottomCommentDialog
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.BaseDialog
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.dialog.MessageDialog
import com.ixratia.elearning.dialog.ShareBottomDialog
import com.ixratia.elearning.event.LoginStateEvent
import com.ixratia.elearning.event.RefreshCommentEvent
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.model.answer.DiscussListView
import com.ixratia.elearning.presenters.answer.DiscussListPresenter
import com.ixratia.elearning.utils.AnimatorUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import kotlinx.android.synthetic.main.fragment_base_recyclerview.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiscussDetailFragment:BaseMvpFragment<DiscussListPresenter>(), DiscussListView, OnLoadMoreListener, ShareBottomDialog.OnShareClickListener {
    val TAG: String = DiscussDetailFragment.javaClass.simpleName
    private var mAdapter: DiscussDetailAdapter?=null
    /**
     * One-based page number. Every reload path sets it back to 1, and onReplyListSuccess replaces
     * the whole list when it is 1 and appends otherwise.
     */
    private var page = 1
    /**
     * Also the end-of-list test: a response with fewer items than this, for example 4 of 10, ends
     * load-more.
     */
    private var pageSize = 10
    /**
     * Set only by onRefresh; while it is true, a successful load does not collapse the activity's
     * header.
     */
    private var isRefresh=false
    /**
     * Stored by onRefresh and only handed back to onRefresh when a group loses its last child
     * reply; it stays -1 until onRefresh is first called.
     */
    private var isClickScreen=-1
    /** True while a load-more request is out; only its failure moves page back. */
    private var isLoadingMore=false


    /**
     * Read from the arguments bundle under PARAM_DATA, so the fragment has to be created through
     * newInstance for this to hold a value.
     */
    private val pramData by bindArgument<DiscussDetailsBean>(PARAM_DATA)

    /**
     * Draft text that survives closing the reply dialog; the next dialog opens with it, and it is
     * cleared after a reply succeeds or any list request fails.
     */
    private var inputCommentContent = ""//评论内容
    /**
     * The reply dialog that is currently shown, kept so the send callback and the presenter
     * callbacks can dismiss it or clear its text.
     */
    private var mKeyMapDialog: BottomCommentDialog?=null

    companion object {
        const val PARAM_DATA = "param_data"
        /**
         * Fragment tag under which the reply dialog is shown in childFragmentManager.
         */
        const val DISCUSS_COMMENT = "discuss_comment"

        /**
         * The bean is put into the bundle as Serializable; pramData reads it back from there.
         */
        fun newInstance(p:DiscussDetailsBean) = DiscussDetailFragment().apply {
            val bundle=Bundle()
            bundle.putSerializable(PARAM_DATA, p)
            arguments=bundle
        }
    }

    /**
     * initView has to run before initAllDiscussAdapter because the adapter is attached to the
     * RecyclerView that initView gives a layout manager.
     */
    override fun init() {
        mRefreshLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        initView()
        initAllDiscussAdapter()
    }

    override fun initData() {
        // Loads the first page. If the presenter returns no params, no request is sent.
        presenter?.getReplyParams(pramData.commentId.toString(), page, pageSize)?.let {
            presenter?.getReplyCommentList(it, false)
        }
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_base_recyclerview
    }

    override fun initPresenter(): DiscussListPresenter =DiscussListPresenter(context, this)

    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * Left empty; the first load happens in initData.
     */
    override fun loadData() {

    }

    private fun initView() {
        mRefreshLayout?.apply {
            // Pull-to-refresh is off, so the list reloads only through onRefresh,
            // bottomBtnAddDiscussSuccess, a login event or a reply.
            setEnableRefresh(false)
            setOnLoadMoreListener(this@DiscussDetailFragment)
            // Load-more is not offered while the first page does not fill the screen.
            setEnableLoadMoreWhenContentNotFull(false)
        }
        mRecyclerView?.layoutManager = LinearLayoutManager(context)
    }

    /**
     * 初始化全部讨论列表
     */
    private fun initAllDiscussAdapter() {
        mAdapter = DiscussDetailAdapter(R.layout.item_reply_detail)
        mRecyclerView.adapter = mAdapter
        setEmptyView()
        // Answering a top-level reply needs a login. The ids are built with string templates, so a
        // null bean or field becomes the text "null", not an empty string.
        mAdapter?.setOnItemClickListener(object : DiscussDetailAdapter.OnItemClickListener{
            override fun onItemReplyClick(bean: ReplyListBean?, gPos: Int) {
                if (!UserManager.isLogin()) {
                    DialogHelper.loginDialog(activity)
                    return
                }
                val commentId = "${bean?.commentId}"
                val tomemberId = "${bean?.fromMemberId}"
                val replyId = "${bean?.commentReplyId}"
                val name = "${bean?.fromMember?.nickName}"

                showBottomCommentDialog(commentId, tomemberId, replyId, name, bean, gPos)
            }
        })

        mAdapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { _, view, i ->
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(activity)
                return@OnItemChildClickListener
            }
            val bean = mAdapter?.data?.get(i) as? ReplyListBean
            when (view?.id) {
                R.id.llItemLike -> {
                    // The like request carries the new state: myLike 0 becomes 1, and any other
                    // value becomes 0. The animation plays only when the reply goes from unliked
                    // to liked.
                    if (bean?.myLike == 0) setAnimator(view)
                    presenter?.commentAndQuestionLike(presenter?.getLikeParams((if (bean?.myLike == 0) 1 else 0), "", "", "${bean?.commentReplyId}", "${bean?.fromMemberId}"),
                        bean?.commentReplyId!!, (if (bean?.myLike != 0) 0 else 1))
                }
                R.id.tvDelComment -> {
                    deleteComment(bean)
                }
            }
        })

        // Adapter-specific listener for the nested child replies inside each group row. Its
        // callbacks carry the child adapter and positions so results can be applied to that inner
        // list.
        mAdapter?.setOnItemChildClickListener(object : DiscussDetailAdapter.OnItemChildClickListener{
            override fun onItemDelClick(commentReplyDetail: CommentReplyDetail?, nAdapter: ChildReplyAdapter, gPos: Int, cPos: Int) {
                deleteChildComment(commentReplyDetail, nAdapter, gPos, cPos)
            }

            override fun onItemLikeClick(commentReplyDetail: CommentReplyDetail?, nAdapter: ChildReplyAdapter) {
                // Same toggle rule as top-level likes, but the result comes back through
                // onClickChildLikeSuccess with the child adapter.
                presenter?.commentAndQuestionChildLike(presenter?.getLikeParams((if (commentReplyDetail?.myLike == 0) 1 else 0), "", "", "${commentReplyDetail?.commentReplyId}", "${commentReplyDetail?.fromMemberId}"),
                    commentReplyDetail?.commentReplyId!!,(if (commentReplyDetail?.myLike != 0) 0 else 1), nAdapter)
            }

            override fun onItemReplyClick(content:String, commentReplyDetail: CommentReplyDetail?, nAdapter: ChildReplyAdapter, gPos: Int) {
                // A child reply is sent straight from the content the adapter supplies; it does
                // not go through the bottom dialog or the saved draft.
                presenter?.addReplyParams("${commentReplyDetail?.commentId}", "${commentReplyDetail?.replyId}",
                "${commentReplyDetail?.id}", "${commentReplyDetail?.fromMemberId}", content)?.let {
                    presenter?.addChildReplyComment(it, nAdapter, gPos)
                }
            }
        })
    }

    /**
     * Asks for confirmation before deleting a child reply. The dialog is 300dp wide on tablets and
     * 80% of the screen width elsewhere. The positions are passed through so onDelChildSuccess can
     * update the right rows.
     */
    private fun deleteChildComment(commentReplyDetail: CommentReplyDetail?, adap: ChildReplyAdapter, gPos: Int, cPos: Int){
        MessageDialog.Builder(context)
            .setTitle(getString(R.string.main_str_tip))
            .setMessage(getString(R.string.answer_str_delete_reply_content))
            .setConfirm(getString(R.string.common_str_confirm))
            .setCancel(getString(R.string.common_str_cancel))
            .setWidth(if (BaseUtil.isPad(context)) DisplayUtil.dip2px(300f) else (DisplayUtil.getScreenWidth(context) * 0.8).toInt())
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog) {
                    presenter?.delChildComment(presenter?.getDelParams(commentReplyDetail?.commentReplyId!!, presenter?.TYPE_REPLY!!),
                        commentReplyDetail?.commentReplyId!!, adap, gPos, cPos)
                }

                override fun onCancel(dialog: BaseDialog) {}
            })
            .show()
    }

    /**
     * Same confirmation dialog for a top-level reply. The result arrives in onDelSuccess.
     */
    private fun deleteComment(bean: ReplyListBean?){
        MessageDialog.Builder(context)
            .setTitle(getString(R.string.main_str_tip))
            .setMessage(getString(R.string.answer_str_delete_reply_content))
            .setConfirm(getString(R.string.common_str_confirm))
            .setCancel(getString(R.string.common_str_cancel))
            .setWidth(if (BaseUtil.isPad(context)) DisplayUtil.dip2px(300f) else (DisplayUtil.getScreenWidth(context) * 0.8).toInt())
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog) {
                    presenter?.delComment(presenter?.getDelParams(bean?.commentReplyId!!, presenter?.TYPE_REPLY!!),
                        bean?.commentReplyId!!)
                }

                override fun onCancel(dialog: BaseDialog) {}
            })
            .show()
    }

    /**
     * item 点赞
     */
    private fun setAnimator(view: View) {
        // The liked icon is set at once, before the server answers. The shining overlay is shown
        // only while the scale animation runs.
        view.findViewById<ImageView>(R.id.ivItemLike)?.setImageResource(R.mipmap.icon_item_like_p)
        AnimatorUtil.scaleShow(view, object : ViewPropertyAnimatorListener {
            override fun onAnimationStart(view: View?) {
                view?.let {
                    view.findViewById<ImageView>(R.id.ivItemLikeShining)?.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(view: View?) {
                view?.let {
                    view.findViewById<ImageView>(R.id.ivItemLikeShining)?.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationCancel(view: View?) {}
        })
    }

    /**
     * 回复评论弹框
     */
    private fun showBottomCommentDialog(commentId: String, toMemberId: String, replyId: String,
                                         name: String, bean: ReplyListBean?, gPos: Int) {
        // A null nickname was already turned into "null" by the caller, so the default hint
        // appears only when the nickname is an empty string.
        val s =
            if (TextUtils.isEmpty(name)) resources.getString(R.string.answer_str_input_content) else "回复给：$name"
        // Cleared before the new dialog is built so callbacks never act on a dialog that was
        // closed earlier.
        mKeyMapDialog=null
        BottomCommentDialog(s, inputCommentContent, object : BottomCommentDialog.SendBackListener {
            override fun sendContent(inputText: String) {
                // Called as the user types, so the draft is kept if the dialog closes without
                // sending.
                inputCommentContent = inputText
            }

            override fun sendBack(inputText: String) {
                // The dialog closes before the request. If the request fails, onReplyListFail
                // clears the draft.
                mKeyMapDialog?.dismiss()
                presenter?.addReplyParams(commentId, replyId, toMemberId, inputText)?.let {
                    presenter?.addReplyComment(it, bean, gPos)
                }
            }
        }).apply {
            // Assigned inside apply, after construction, so sendBack can reach the dialog it
            // belongs to.
            mKeyMapDialog=this
            show(this@DiscussDetailFragment.childFragmentManager, DISCUSS_COMMENT)
        }
    }

    /**
     * 添加发表成功后刷新回答列表数据
     */
    fun bottomBtnAddDiscussSuccess() {
        // Reloads from the first page, so the response replaces the list and shows the new reply
        // wherever the server places it.
        page = 1
        presenter?.getReplyParams(pramData.commentId.toString(), page, pageSize)?.let {
            presenter?.getReplyCommentList(it, false)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is raised before the request and lowered again if this request fails, so after a
        // failed load the next load-more asks for the same page again.
        page++
        isLoadingMore=true
        presenter?.getReplyParams(pramData.commentId.toString(), page, pageSize)?.let {
            presenter?.getReplyCommentList(it, false)
        }
    }

    /**
     * Marks any load-more as finished before checking the data, so a later failure is not mistaken
     * for a load-more failure.
     */
    override fun onReplyListSuccess(data: ReplyBean) {
        isLoadingMore=false
        mRefreshLayout.finishLoadMore()
        /* 如果是跳转过来的评论详情，且有评论数据，把评论头部折叠 */
        if (pramData?.intoType==1){
            if (data.list.isNotEmpty() && !isRefresh){
                (activity as? DiscussDetailActivity)?.setCollapsibleHeadLayout()
            }
        }

        if (page == 1) {
            // Clears an earlier no-more-data state so load-more works again after a reload.
            mRefreshLayout.setNoMoreData(false)
            mAdapter?.setNewData(data.list)
        } else {
            mAdapter?.addData(data.list)
        }
        // For example, 10 items keeps load-more enabled, and 3 items on page 2 ends it.
        if (pageSize > data.list.size) mRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    /**
     * Result of the quiet re-request after a delete. It leaves the list rows alone and only
     * updates the end-of-list state.
     */
    override fun onRefreshReplyListSuccess(data: ReplyBean) {
        if (pageSize > data.list.size) mRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun onReplyListFail() {
        mRefreshLayout.finishLoadMore()
        // Failed replies and the refresh after a delete also land here; only a failed load-more
        // moves page back.
        if (isLoadingMore && page > 1) page--
        isLoadingMore=false
        // The draft is also cleared when a reply request fails, not only when a list load fails.
        inputCommentContent = ""
        mKeyMapDialog?.clearTxt()
    }

    override fun onAddReplySuccess(data: CommentReplyDetail, bean: ReplyListBean?, gPos: Int) {
        // After a top-level reply, other screens are notified, the page header and count are
        // refreshed, and the list is reloaded from the first page instead of inserting the
        // reply locally.
        EventBus.getDefault().post(RefreshCommentEvent(0))
        (activity as? DiscussDetailActivity)?.refreshCommentDetailData()
        bottomBtnAddDiscussSuccess()
        (activity as DiscussDetailActivity?)?.refreshCountReplyNum()
        inputCommentContent = ""
        mKeyMapDialog?.clearTxt()
        showToast(getString(R.string.answer_str_reply_success))
    }

    /**
     * A child reply is inserted at the top of its group locally, with no list reload; the group
     * row at gPos is then told about the new item.
     */
    override fun onAddChildReplySuccess(data: CommentReplyDetail, nAdapter: ChildReplyAdapter, gPos: Int) {
        (activity as? DiscussDetailActivity)?.refreshCommentDetailData()

        nAdapter.addData(0, data)
        mAdapter?.refreshGroupItemChanged(gPos, data)
        EventBus.getDefault().post(RefreshCommentEvent(0))
    }

    override fun onDelSuccess(data: Any, i: Int) {
        (activity as? DiscussDetailActivity)?.refreshCommentDetailData()
        // Re-requests the current page only to update the end-of-list state, through
        // onRefreshReplyListSuccess. The row itself is removed locally on the next line.
        presenter?.refreshReplyCommentList(presenter?.getReplyParams(pramData.commentId.toString(), page, pageSize), false)
        mAdapter?.delItemData(i)
        showToast(getString(R.string.answer_str_del_success))
    }

    override fun onDelChildSuccess(i: Int, nAdapter: ChildReplyAdapter, gPos: Int, cPos: Int) {
        (activity as? DiscussDetailActivity)?.refreshCommentDetailData()

        // Removes the row from the inner list by position, then passes the presenter's value to
        // the outer adapter.
        nAdapter.remove(cPos)
        mAdapter?.delChildItemData(i)
        val item = mAdapter?.getData()?.get(gPos) as? ReplyListBean
        val commentReplyDetails = item?.commentReplyDetails

        // When the group has no child replies left, the whole list reloads from page 1 using the
        // flags last given to onRefresh.
        if (commentReplyDetails.isNullOrEmpty()) {
            LogUtil.e(TAG, "need to refresh~")
            onRefresh(isClickScreen, isRefresh)
        }

        showToast(getString(R.string.answer_str_del_success))
    }

    /**
     * Type 0 means the like was taken back and any other value means it was added. The adapter row
     * is updated with the same type.
     */
    override fun onClickLikeSuccess(data: Any, i: Int, type: Int) {
        mAdapter?.refreshLikeData(i, type)
        if (type == 0) {
            showToast(getString(R.string.answer_str_cancel_like))
        } else {
            showToast(getString(R.string.answer_str_like_success))
        }
    }

    override fun onClickChildLikeSuccess(data: Any, i: Int, type: Int, nAdapter: ChildReplyAdapter) {
        nAdapter.refreshLikeData(i, type)
        if (type == 0) {
            showToast(getString(R.string.answer_str_cancel_like))
        } else {
            showToast(getString(R.string.answer_str_like_success))
        }
    }

    /**
     * Public entry for a reload from page 1. It stores the two flags, which later decide header
     * collapsing and the reload after a child delete.
     */
    fun onRefresh(isClickScreen:Int, isRefresh:Boolean) {
        this.isClickScreen=isClickScreen
        this.isRefresh=isRefresh

        page=1
        presenter?.getReplyParams(pramData.commentId.toString(), page, pageSize)?.let {
            presenter?.getReplyCommentList(it, false)
        }
    }

    /**
     * 登录状态变化后重新加载第一页
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDataEvent(objEvent: LoginStateEvent?) {
        if (objEvent == null) return
        page=1
        presenter?.getReplyParams(pramData.commentId.toString(), page, pageSize)?.let {
            presenter?.getReplyCommentList(it, false)
        }
    }

    /**
     * The id is parsed with toInt, so it has to be numeric text.
     */
    override fun onShareSuccess(data: Any, id: String) {
        mAdapter?.refreshShareData(id.toInt())
    }

    /**
     * The inflated view is shown by the adapter whenever it has no rows.
     */
    fun setEmptyView() {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.recycler_view_empty, mRecyclerView, false)
        val ivEmpty = view.findViewById<ImageView>(R.id.iv_empty)
        val tvEmpty = view.findViewById<TextView>(R.id.tv_empty)

        ivEmpty.setImageResource(R.mipmap.live_no_chat_list)
        tvEmpty.text=getString(R.string.answer_str_no_discuss)

        mAdapter?.setEmptyView(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Scrolls the reply list back to its first row.
     */
    fun smoothScrollToPosition(){
        mRecyclerView.smoothScrollToPosition(0)
    }

    /**
     * The id fills the middle share parameter and is also passed on, so onShareSuccess can update
     * that row.
     */
    override fun onShareClick(id: String) {
        presenter?.share(presenter?.getShareParams("",id,""),id)
    }
}
