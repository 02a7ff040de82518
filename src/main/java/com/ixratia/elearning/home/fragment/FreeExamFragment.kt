/*
 * Shows free exams in a two-column grid with pull-to-refresh and paged loading, and opens an exam
 * sheet when an item is tapped. The isScroll flag of the ParamBean argument decides whether
 * refresh and load-more are turned on. Every request goes through the presenter with the current
 * page. On success, page 1 replaces the list and later pages append to it, while a failure steps
 * the page back. A page shorter than pageSize marks the end of the data.
 */
package com.ixratia.elearning.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.network.manage.NetworkUtil
import com.ixratia.elearning.exam.activity.ExamSheetActivity
import com.ixratia.elearning.exam.bean.FreeExamBean
import com.ixratia.elearning.exam.bean.FreeExamListBean
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.home.adapter.FreeExamAdapter
import com.ixratia.elearning.home.bean.ParamBean
import com.ixratia.elearning.model.exam.FreeExamView
import com.ixratia.elearning.presenters.exam.FreeExamPresenter
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_list.*

class FreeExamFragment : BaseMvpFragment<FreeExamPresenter>(), FreeExamView, OnRefreshListener,
    OnLoadMoreListener {
    companion object {
        var PARAM_DATA = "param_data"
        fun newInstance(p: ParamBean) =
            FreeExamFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAM_DATA, p)
                }
            }
    }

    var mFreeExamAdapter: FreeExamAdapter? = null
    private val pramData by bindArgument<ParamBean>(PARAM_DATA)
    // Current page, starting at 1; initData and onRefresh reset it and onLoadMore advances it.
    var page = 1
    // Expected page length; a response shorter than this stops further loading.
    var pageSize = 10
    private val mGridLayoutManager by lazy { GridLayoutManager(context, 2) }

    override fun initPresenter(): FreeExamPresenter {
        return FreeExamPresenter(context, this)
    }


    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        mRecycleView.layoutManager = mGridLayoutManager
        mFreeExamAdapter = FreeExamAdapter(R.layout.item_free_exam, null)
        mRecycleView.adapter = mFreeExamAdapter
        // Because init runs initViews first, this false replaces the isScroll value set there.
        mRecycleView.isNestedScrollingEnabled = false
        mRecycleView.overScrollMode = View.OVER_SCROLL_NEVER

        mFreeExamAdapter?.setOnItemClickListener { adapter, view, position ->
            val isFastClick = FastClickUtil.isFastClick()
            if (!isFastClick) {
                // The tapped row is cast to FreeExamListBean; if it is null, the title and id are
                // put into the bundle as null.
                val examListBean = mFreeExamAdapter?.data?.get(position) as FreeExamListBean?
                val bundle = Bundle()
                bundle.putString("title_name", examListBean?.name)
                bundle.putString("chapterId", examListBean?.id)
                bundle.putInt("in_type", 1)
                startActivity(ExamSheetActivity::class.java, bundle)
            }
        }
    }

    private fun initViews() {

        mRecycleView.isNestedScrollingEnabled = pramData.isScroll

        mRefreshLayout.apply {
            setEnableRefresh(pramData.isScroll)
            setEnableLoadMore(pramData.isScroll)
            setOnRefreshListener(this@FreeExamFragment)
            setOnLoadMoreListener(this@FreeExamFragment)
            // With this false, load-more is not triggered while the items do not fill the view.
            setEnableLoadMoreWhenContentNotFull(false)
        }
    }

    override fun init() {
        initViews()
        initAdapter()
    }

    override fun initLayoutResID() = R.layout.fragment_list

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun loadData() {
    }

    override fun initData() {
        // Without a connection nothing is requested and page keeps its value.
        if (NetworkUtil.isNetworkConnected(context)) {
            page = 1
            if (!pramData.isScroll) {
                presenter.selectFree(presenter.getParams(page), true)
            } else {
                presenter.selectFree(presenter.getParams(page), true)
            }
        }
    }


    override fun onFreeExamListFail() {
        // Only a page past the first is rolled back, so a failed load of page 3 returns to 2,
        // while a failed refresh stays at 1.
        if (page > 1) page--
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
    }

    override fun onFreeExamListSuccess(data: FreeExamBean?) {
        LogUtil.e("XYZ", "SUCCESS")
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()

        // Page 1 clears the no-more flag and replaces the adapter data, so a refresh after
        // reaching the end can load more again; later pages are appended.
        if (page == 1) {
            mRefreshLayout.setNoMoreData(false)
            mFreeExamAdapter?.setNewData(data?.list)
        } else {
            data?.list?.let { mFreeExamAdapter?.addData(it) }
        }

        // A missing list counts as 0 items; with pageSize 10, a page of 7 ends loading, while a
        // page of exactly 10 leaves it open for another request.
        if (pageSize > (data?.list?.size ?: 0)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request; onFreeExamListFail rolls it back on failure.
        page++
        presenter.selectFree(presenter.getParams(page), false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the success handler replace the list rather than append to it.
        page = 1
        presenter.selectFree(presenter.getParams(page), false)
    }
}
