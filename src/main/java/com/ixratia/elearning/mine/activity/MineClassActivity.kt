/*
 * Shows the user's classes as a paged list, 20 per page, with pull-to-refresh and load-more, and
 * opens MineTeacherInfoActivity for a tapped class. Requests go through MineClassPresenter, whose
 * success and failure callbacks update mCurrentPage, the adapter and refreshLayout.
 */
package com.ixratia.elearning.mine.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixratia.elearning.R
import com.ixratia.elearning.network.bean.ClassBean
import com.ixratia.elearning.cc.network.response.ClassListResponse
import com.ixratia.elearning.mine.adaper.MineClassAdapter
import com.ixratia.elearning.model.mine.MineClassView
import com.ixratia.elearning.presenters.mine.MineClassPresenter
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_mine_class.*

class MineClassActivity : BaseMvpActivity<MineClassPresenter>(),MineClassView, OnRefreshListener,OnLoadMoreListener{
    override fun initPresenter(): MineClassPresenter{
        return MineClassPresenter(context,this)
    }
    // 1-based page sent with each request; page 1 makes onMineClassListSuccess replace the list
    // instead of appending.
    private var mCurrentPage: Int = 1
    private val mPageSize: Int=20
    private var isFirstLoad=false
    private var adapter:MineClassAdapter?=null

    override fun initLayoutResID(): Int {
        return R.layout.activity_mine_class
    }

    private fun initAdapter() {
        mRecycleView.layoutManager = LinearLayoutManager(this@MineClassActivity.context)
        adapter=MineClassAdapter(R.layout.item_mine_class)
        mRecycleView.adapter=adapter
        // The tapped row's ClassBean is parcelled under MineTeacherInfoActivity.CLASS_TEACHER_DATA
        // for the next screen.
        adapter?.setOnItemClickListener{adapter, view, position->
            val bean=adapter.data[position] as ClassBean
            val bundle= Bundle()
            bundle.putParcelable(MineTeacherInfoActivity.CLASS_TEACHER_DATA,bean)
            startActivity(MineTeacherInfoActivity::class.java,bundle)
        }
    }

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setTitleTxt(getString(R.string.mine_str_class))
        setStatusBarPadding(0,0,0)
        initAdapter()
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
    }

    override fun loadData() {
        val params=presenter?.getParams(mCurrentPage,mPageSize)
        // When getParams gives null, no request is sent.
        if(null != params) presenter?.getTeacherDetail(params)
        isFirstLoad=true
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request is sent; a failed load lowers it again, so the
        // next load-more asks for the same page.
        mCurrentPage ++
        val params=presenter?.getParams(mCurrentPage,mPageSize)
        if(null != params) presenter?.getTeacherDetail(params)
    }

    override fun onMineClassListFail(code: String?) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // Only pages after the first are lowered, so the page never drops below 1.
        if (mCurrentPage > 1) mCurrentPage--
    }

    override fun onMineClassListSuccess(data: ClassListResponse) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // Both indicators are already stopped here, so the layout is released even when the screen
        // has gone.
        if (isDestroyed) return
        // Page 1 replaces the list and clears an earlier no-more-data flag; later pages append.
        if(mCurrentPage == 1) {
            refreshLayout.setNoMoreData(false)
            adapter?.setNewData(data.list)
        } else {
            adapter?.addData(data.list)
        }
        // A short page ends paging: a reply of 7 items marks no more data, while exactly 20 leaves
        // load-more on until a later reply of 0 items.
        if (mPageSize>data.list.size){
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onPause() {
        super.onPause()
        isFirstLoad=false
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Restarting at page 1 makes the success callback replace the list rather than append.
        mCurrentPage=1
        val params=presenter?.getParams(mCurrentPage,mPageSize)
        if(null != params) presenter?.getTeacherDetail(params)
    }
}
