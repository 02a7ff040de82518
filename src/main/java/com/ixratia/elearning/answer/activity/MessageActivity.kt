/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, and marks them as
 * read. Requests go through `MessagePresenter` with pages of `pageSize` items.
 * `onForumListSuccess` replaces the list for page 1 and appends for later pages. `onForumListFail`
 * undoes the page step. The title's right text marks every message read, while tapping an item
 * marks that one read and opens a detail screen chosen by its type. `init` must run `initAdapter`
 * before `initListener`, because the item click listener and the empty view are attached only when
 * `mAdapter` exists.
 */
package com.ixratia.elearning.answer.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.MessageBean
import com.ixratia.elearning.answer.bean.MessageListBean
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.mine.adaper.MessageAdapter
import com.ixratia.elearning.model.answer.MessageView
import com.ixratia.elearning.presenters.answer.MessagePresenter
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_message.*

class MessageActivity : BaseMvpActivity<MessagePresenter?>(), MessageView, OnRefreshListener, OnLoadMoreListener {
    /**
     * 变量定义
     */
    private var page = 1
    // A response shorter than this value is taken as the last page.
    private val pageSize = 10

    // Holds the total from the latest successful response; while it is 0, "mark all read" shows a
    // toast instead of calling the presenter.
    private var total: Int = 0
    private var mAdapter: MessageAdapter? = null

    private fun initAdapter() {
        mRvList!!.layoutManager = LinearLayoutManager(context)
        mAdapter = MessageAdapter(R.layout.item_message)
        if (mRvList != null) {
            mRvList!!.adapter = mAdapter
        }
        // Called after `mAdapter` is assigned, because `setEmptyView` returns without attaching
        // anything when the adapter is null.
        setEmptyView()
    }

    private fun initListener() {
        if (mRefreshLayout != null) {
            mRefreshLayout!!.setEnableRefresh(true)
            mRefreshLayout!!.setEnableLoadMore(true)
            mRefreshLayout!!.setOnRefreshListener(this)
            mRefreshLayout!!.setOnLoadMoreListener(this)
            // Stops load-more from firing when the first page does not fill the screen.
            mRefreshLayout!!.setEnableLoadMoreWhenContentNotFull(false)
        }

        //全部已读
        rightView.setSingleClickListener(600L) {
            if (total == 0) {
                showToast("暂无消息")
            } else {
                presenter!!.messageReadAll()
            }
        }

        //标记单条消息已读
        if (mAdapter != null) {
            mAdapter!!.setOnItemClickListener { adapter, _, i ->
                val messageBean = adapter.getData().get(i) as MessageListBean
                // `hasRead == 0` marks an unread message, and only that case sends a read request;
                // navigation below happens either way. The id goes both into the request params
                // and as a separate argument.
                if (messageBean.hasRead == 0) {
                    presenter!!.messageRead(presenter!!.getReadParams(messageBean.id), messageBean.id)
                }
                val bundle = Bundle()
                // Types 1, 2 and 4 open `AnswerDetailsActivity` with `questionId`, while 3, 5 and
                // 6 open `DiscussDetailActivity` with `commentId`. Both use the key
                // "question_detail_data", and any other type opens nothing.
                when (messageBean.type) {
                    1, 2, 4 -> {
                        bundle.putInt("question_detail_data", messageBean.questionId)
                        startActivity(AnswerDetailsActivity::class.java, bundle)
                    }

                    3, 5, 6 -> {
                        bundle.putInt("question_detail_data", messageBean.commentId)
                        startActivity(DiscussDetailActivity::class.java, bundle)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_message
    }

    override fun initPresenter(): MessagePresenter {
        return MessagePresenter(context, this)
    }

    override fun init() {
        setStatus()
        setBackClick()
        setTitleTxt(getString(R.string.answer_str_msg))
        setHideLines()
        setRightTxtSize(12f)
        setRightTxt(getString(R.string.mine_str_tag_has_read))
        setParentLayoutBg(R.color.white)
        setRightTxtColor(R.color.color_999999)
        setStatusBarPadding(0,0,0)

        initAdapter()
        initListener()
    }

    override fun loadData() {
        // The first load passes `true`, while refresh and load-more pass `false`.
        presenter!!.getMessageList(presenter!!.getMessageParams(page, pageSize), true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the success callback replace the list instead of appending to it.
        page = 1
        presenter!!.getMessageList(presenter!!.getMessageParams(page, pageSize), false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is raised before the request and lowered again on failure, so a failed load-more
        // requests that page again next time.
        page++
        presenter!!.getMessageList(presenter!!.getMessageParams(page, pageSize), false)
    }

    override fun onForumListSuccess(data: MessageBean) {
        // Both indicators are finished because this one callback serves refresh and load-more
        // alike.
        if (mRefreshLayout != null) {
            mRefreshLayout!!.finishRefresh()
            mRefreshLayout!!.finishLoadMore()
        }
        total = data.total
        if (page == 1) {
            // Clears any earlier "no more data" state so that load-more works again after a
            // refresh.
            mRefreshLayout!!.setNoMoreData(false)
            if (mAdapter != null) {
                mAdapter!!.setNewData(data.list)
            }
        } else {
            if (mAdapter != null) {
                mAdapter!!.addData(data.list)
            }
        }
        // For example 7 items against a page size of 10 ends paging. Exactly 10 keeps load-more
        // on, so the next request returns an empty page and ends it then.
        if (pageSize > data.list.size) {
            if (mRefreshLayout != null) {
                mRefreshLayout!!.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun onForumListFail() {
        // The `page > 1` guard keeps the page at least 1, so a failed refresh stays on page 1.
        if (page > 1) {
            page--
        }
        if (mRefreshLayout != null) {
            mRefreshLayout!!.finishRefresh()
            mRefreshLayout!!.finishLoadMore()
        }
    }

    override fun onReadSuccess(readPosition: Int) {
        if (mAdapter != null) {
            mAdapter!!.refreshReadData(readPosition)
        }
    }

    override fun onReadSuccessAll() {
        if (mAdapter != null) {
            mAdapter!!.refreshReadAllData()
        }
    }

    fun setEmptyView() {
        // Inflated against `mRvList` without attaching it, so the view gets the list's layout
        // params and the adapter shows it when the data is empty.
        val emptyView = LayoutInflater.from(context)
            .inflate(R.layout.recycler_view_empty, mRvList, false)
        val ivEmpty = emptyView.findViewById<ImageView>(R.id.iv_empty)
        val tvEmpty = emptyView.findViewById<TextView>(R.id.tv_empty)
        ivEmpty.setImageResource(R.mipmap.live_no_chat_list)
        tvEmpty.setText(getString(R.string.exam_str_no_exam_data))
        if (mAdapter == null) return
        mAdapter!!.setEmptyView(emptyView)
    }
}
