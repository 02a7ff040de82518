/*
 * Shows paged ranking data in a RecyclerView with pull-to-refresh and load-more. The activity owns
 * the page counter, and every request goes through the presenter. Its onRankingListSuccess or
 * onRankingListFail callback then settles the page, the adapter and the refresh layout.
 */
package com.ixratia.elearning.home.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.home.adapter.HistoryRollAdapter
import com.ixratia.elearning.home.bean.RankingListBean
import com.ixratia.elearning.model.home.HistoryRollView
import com.ixratia.elearning.presenters.home.HistoryRollPresenter
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_history_roll.*

/**
 * 历史榜单: the member's rank in each past weekly test of the exam category, paged.
 */
class HistoryRollActivity : BaseMvpActivity<HistoryRollPresenter>(), HistoryRollView, OnRefreshListener, OnLoadMoreListener {

    private val mAdapter = HistoryRollAdapter(R.layout.item_history_roll)
    private var page = 1
    private val pageSize = 10

    override fun initLayoutResID(): Int = R.layout.activity_history_roll

    override fun initPresenter(): HistoryRollPresenter = HistoryRollPresenter(context, this)

    override fun init() {
        setStatus()
        setHideLines()
        setBackClick()
        setTitleTxt(getString(R.string.home_str_history_roll))
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)
    }

    override fun loadData() {
        // Only this first load passes true. The exam id is read from UserManager for every
        // request.
        presenter.getRankingList(presenter.getParams(page, pageSize, UserManager.getExamID(), 1), true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter.getRankingList(presenter.getParams(page, pageSize, UserManager.getExamID(), 1), false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // ++page moves on before asking; if the request fails, onRankingListFail steps back. So
        // when page 2 fails, the counter returns to 1 and the next load-more asks for 2 again.
        presenter.getRankingList(presenter.getParams(++page, pageSize, UserManager.getExamID(), 1), false)
    }

    override fun onRankingListSuccess(data: RankingListBean) {
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        if (page == 1) {
            // Page 1 means a first load or a refresh. The list is replaced, and load-more is
            // turned back on in case an earlier last page switched it off.
            mRefreshLayout.setNoMoreData(false)
            mAdapter.setNewData(data.list)
        } else {
            mAdapter.addData(data.list)
        }
        if (data.isLastPage) mRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun onRankingListFail() {
        // The counter never goes below 1, so a failed refresh still asks from the start next time.
        if (page > 1) page--
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
    }
}
