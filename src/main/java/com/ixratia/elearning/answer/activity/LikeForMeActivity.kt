/*
 * Shows a paged list of messages of one kind, either likes received or discussion replies, picked
 * by an int extra read in init. init sets up the title bar, wires the refresh layout and then
 * builds the adapter. loadData, onRefresh and onLoadMore each ask MineMessagePresenter for a page
 * built from intoType, page and pageSize, and the answer returns through onForumListSuccess or
 * onForumListFail. Tapping an item or the right-hand title text calls asRead, after which
 * onaAsReadSuccess either clears unread marks or opens a detail screen whose result is handled in
 * onActivityResult.
 */
package com.ixratia.elearning.answer.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.adapter.LikeForMeAdapter
import com.ixratia.elearning.answer.bean.AnswerBean
import com.ixratia.elearning.answer.bean.AnswerListBean
import com.ixratia.elearning.answer.bean.MineMsgCountBean
import com.ixratia.elearning.model.answer.MineMessageView
import com.ixratia.elearning.presenters.answer.MineMessagePresenter
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.FastClickUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class LikeForMeActivity : BaseMvpActivity<MineMessagePresenter>(), MineMessageView, OnRefreshListener, OnLoadMoreListener {
    private var mAdapter: LikeForMeAdapter? = null
    /**
     * One-based page counter; 1 makes the next successful response replace the list, larger values
     * append to it.
     */
    private var page = 1
    private var pageSize = 10
    /**
     * Stays 0 when no extra is given, which matches neither constant: the title and empty text
     * then use the like wording, while item taps take the discussion branch in onaAsReadSuccess.
     */
    private var intoType = 0
    /**
     * Set only in onLoadMore and cleared by either callback, so onForumListFail can tell a failed
     * load-more from a failed refresh.
     */
    private var isLoadingMore = false


    override fun initLayoutResID(): Int {
        return R.layout.activity_reply_for_me
    }

    override fun initPresenter(): MineMessagePresenter {
        return MineMessagePresenter(context, this)
    }

    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.mRvList).layoutManager = LinearLayoutManager(context)
        mAdapter = LikeForMeAdapter(R.layout.item_like_for_me,intoType)
        findViewById<RecyclerView>(R.id.mRvList).adapter = mAdapter
        // Must run after mAdapter is assigned, since setEmptyView attaches the view through
        // mAdapter?. and would do nothing earlier.
        setEmptyView()
        mAdapter?.setOnItemClickListener { _, _, position ->
            if (FastClickUtil.isFastClick()) return@setOnItemClickListener
            val data = mAdapter?.getData()?.get(position) as AnswerListBean
            // The target id follows likeType: 1 takes questionId, 2 takes commentId, any other
            // value takes commentIdReply; for example likeType 2 with commentId 45 gives 45.
            val entityId = when (data.likeType) {
                1 -> data.questionId
                2 -> data.commentId
                else -> data.commentIdReply
            } as Int
            // Type 1 marks one item read; the like list passes the entity id and the discussion
            // list passes commentId. These values return in onaAsReadSuccess as commentId, id and
            // likeType, where type 1 triggers navigation.
            presenter?.asRead(presenter.getReadParams(intoType.toString(), data.id.toString()), 1,
                    if (intoType == INTO_TYPE_LIKE) entityId else data.commentId,
                    data.id,
                    data.likeType,false)
        }
    }

    private fun initListener() {
        val mRefreshLayout = findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(true)
            mRefreshLayout.setEnableLoadMore(true)
            mRefreshLayout.setOnRefreshListener(this)
            mRefreshLayout.setOnLoadMoreListener(this)
            // Load-more stays off while the list is shorter than the screen.
            mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        }
        // Type 0 with zero ids and an empty item id marks every item read; onaAsReadSuccess then
        // only refreshes the unread marks without opening any screen.
        getRightView()?.setOnClickListener {
            presenter?.asRead(presenter.getReadParams(intoType.toString(),""),
                    0,
                    0,
                    0,
                    0,
                    isShow = true)
        }

    }

    override fun init() {
        setStatus()
        setBackClick()
        rightTxt = getString(R.string.answer_str_all_readed)
        setHideLines()
        leftImg = R.mipmap.icon_back_black
        rightTxtColor = R.color.color_5A636E
        leftImgPadding = DisplayUtil.dip2px(16f)
        setStatusBarPadding(0, 0, 0)
        // A missing extras bundle or key yields 0.
        intoType = intent.extras?.getInt(VALUE_INTO_TYPE_KEY, 0) ?: 0
        titleTxt =
                if (intoType == INTO_TYPE_DISCUSS) getString(R.string.answer_str_discuss) else getString(R.string.answer_str_like_for_me)
        // intoType is set above because the adapter and the empty view both read it when created.
        initListener()
        initAdapter()
    }

    override fun loadData() {
        presenter.getMyMessageList(presenter.getMyMessageParams(intoType, page, pageSize), true)
    }

    override fun onMyMessageCountSuccess(data: MineMsgCountBean) {

    }

    override fun onForumListFail() {
        // asRead failures arrive here too (MineMessagePresenter); only a failed load-more gives
        // its page back.
        if (isLoadingMore && page > 1) page -= 1
        isLoadingMore = false
        val mRefreshLayout = findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh()
            mRefreshLayout.finishLoadMore()
        }
    }

    override fun onForumListSuccess(data: AnswerBean) {
        isLoadingMore = false
        val mRefreshLayout = findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh()
            mRefreshLayout.finishLoadMore()
        }
        // A first-page result replaces the data and clears any earlier no-more-data state, so
        // paging works again after a refresh.
        if (page == 1) {
            this@LikeForMeActivity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setNoMoreData(false)
            mAdapter?.setNewData(data.list)
        } else {
            mAdapter?.addData(data.list)
        }
        // A short page marks the end: with pageSize 10 and 7 items, load-more stops; exactly 10
        // items leave it on, so the next request may come back empty.
        if (pageSize > data.list.size) {
            val mRefreshLayout = findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }


    override fun onShareSuccess(data: Any, id: String) {
    }

    override fun onClickLikeSuccess(data: Any, position: Int, commentId: Int) {

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is advanced before the request and is rolled back in onForumListFail, so a
        // failed load-more requests that page again on the next attempt.
        page += 1
        isLoadingMore = true
        presenter.getMyMessageList(presenter.getMyMessageParams(intoType, page, pageSize), false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes onForumListSuccess replace the list rather than append.
        page = 1
        presenter.getMyMessageList(presenter.getMyMessageParams(intoType, page, pageSize), false)
    }

    override fun onaAsReadSuccess(type: Int, commentId: Int, id: Int , likeType:Int) {
        // Type 0 comes from the all-read click, type 1 from an item tap.
        if (type == 0) {
            mAdapter?.refreshUnReadData()
        } else {
            val bundle =
                    Bundle()
            // For likes, likeType 1 opens the answer screen with request 10001; 2 opens the
            // discussion screen with 20001; others open it with question_type 1. The id passed is
            // the entity id chosen at click time.
            if (intoType == INTO_TYPE_LIKE){
                     when(likeType){
                        1-> {
                            bundle.putInt("question_detail_data",commentId)
                            startActivityForResult(
                                    AnswerDetailsActivity::class.java,
                                    bundle,
                                    10001
                            )
                        }
                            2->{
                                bundle.putInt("question_detail_data",commentId)
                                startActivityForResult(
                                        DiscussDetailActivity::class.java,
                                        bundle,
                                        20001
                                )

                            }
                         else -> {
                             bundle.putInt("question_type",1)
                             bundle.putInt("question_detail_data",commentId)
                             startActivityForResult(
                                     DiscussDetailActivity::class.java,
                                     bundle,
                                     20001
                             )
                         }
                    }
            }else{
                bundle.putInt("question_type",1)
                bundle.putInt("question_detail_data",commentId)
                startActivityForResult(
                        DiscussDetailActivity::class.java,
                        bundle,
                        20001
                )
                // The discussion list clears the unread dot for this item 500 ms after launching
                // the detail screen; no handler means no clearing here.
                handler?.postDelayed({
                    mAdapter?.refreshUnReadNPoint(id)
                },500)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // id is null when the closed screen sent no result data.
        val id = data?.getIntExtra("result_data_id", 0)
        // Only the like list updates unread state, and only when the result code matches its
        // request: 2 for 20001, 1 for 10001.
        if (resultCode == 2 && requestCode == 20001) {//论坛
            if (intoType == INTO_TYPE_LIKE)
            mAdapter?.refreshUnReadData(id!!)
        }else if (resultCode == 1 && requestCode == 10001){//问答
            if (intoType == INTO_TYPE_LIKE)
            mAdapter?.refreshUnReadData(id!!)
        }
    }

    fun setEmptyView() {
        // Inflated against the RecyclerView for layout params but not attached, since the adapter
        // owns where it is shown.
        val view: View = LayoutInflater.from(context).inflate(R.layout.recycler_view_empty, findViewById<RecyclerView>(R.id.mRvList), false)
        val iv_empty = view.findViewById<ImageView>(R.id.iv_empty)
        val tv_empty = view.findViewById<TextView>(R.id.tv_empty)
        iv_empty.setImageResource(R.mipmap.live_no_chat_list)
        tv_empty.text = if (intoType == INTO_TYPE_DISCUSS)getString(R.string.answer_str_no_discuss) else getString(R.string.answer_str_no_like_for_mine)
        mAdapter?.setEmptyView(view)
    }
    companion object{
        /**
         * The two type values also go to the presenter as the message kind in getMyMessageParams
         * and getReadParams.
         */
        const val VALUE_INTO_TYPE_KEY = "into_type_key"
        const val INTO_TYPE_LIKE = 3
        const val INTO_TYPE_DISCUSS = 2
    }
}
