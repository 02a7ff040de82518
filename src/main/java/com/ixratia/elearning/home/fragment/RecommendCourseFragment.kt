/*
 * Shows a paged, two-column list of recommended courses and opens a detail screen when an item is
 * tapped. newInstance puts a ParamBean into the arguments, and that bean controls whether refresh
 * and load-more are on and how many items a page holds. initData, onRefresh and onLoadMore all ask
 * the presenter for a page number kept in page. The presenter answers through
 * onAllQuestionListSuccess or onAllQuestionListFail, which read and adjust that same counter. The
 * success path fills the adapter built in initAdapter.
 */
package com.ixratia.elearning.home.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.network.manage.NetworkUtil
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.home.activity.LessonComboDetailsActivity
import com.ixratia.elearning.home.activity.LessonDetailsActivity
import com.ixratia.elearning.home.adapter.RecommendCourseAdapter
import com.ixratia.elearning.home.bean.CourseComboBean
import com.ixratia.elearning.home.bean.CourseListBean
import com.ixratia.elearning.home.bean.ParamBean
import com.ixratia.elearning.model.main.CommunityView
import com.ixratia.elearning.presenters.main.CommunityPresenter
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.LogUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RecommendCourseFragment : BaseMvpFragment<CommunityPresenter>(), CommunityView,
    OnRefreshListener, OnLoadMoreListener {
    companion object {
        /**
         * Key under which newInstance stores the ParamBean and pramData reads it back.
         */
        var PARAM_DATA = "param_data"
        fun newInstance(p: ParamBean) =
            RecommendCourseFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable(PARAM_DATA, p)
                arguments = bundle
            }
    }

    /**
     * The ParamBean placed in the arguments by newInstance; its isScroll and pageSize fields drive
     * the refresh layout and the request size.
     */
    private val pramData: ParamBean by bindArgument(PARAM_DATA)
    var mRecommendCourseAdapter: RecommendCourseAdapter? = null
    /**
     * One-based number of the page last requested; it is raised before a load-more and lowered
     * again if that request fails.
     */
    var page = 1
    /**
     * Starts at 10 but is replaced by pramData.pageSize in initData; it is also the threshold for
     * detecting the last page.
     */
    var pageSize = 10

    private fun initAdapter() {
        //初始化recycleView
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.mRecycleView).layoutManager = layoutManager
        mRecommendCourseAdapter =
            RecommendCourseAdapter(R.layout.item_recommend_course, null)
        requireView().findViewById<RecyclerView>(R.id.mRecycleView).adapter =
            mRecommendCourseAdapter
        mRecommendCourseAdapter?.setOnItemClickListener { adapter, view, position ->
            if (FastClickUtil.isFastClick()) return@setOnItemClickListener
            // The tapped row is read from the adapter data by position. Type 1 opens
            // LessonDetailsActivity with intent extras, type 3 opens LessonComboDetailsActivity
            // through a bundle, and any other type or a null item does nothing.
            val data = mRecommendCourseAdapter?.data?.get(position) as CourseListBean?
            if (data!=null&&data.type==1){
                startActivity(
                    Intent(context, LessonDetailsActivity::class.java)
                        .putExtra("courseId", data.id.toString())
                        .putExtra("imageUrl", data.imageUrl)
                )
            }else if (data!=null&&data.type==3){
                val bundle=Bundle()
                bundle.putString("courseId", data.id.toString())
                bundle.putString("imageUrl", data.imageUrl.toString())
                startActivity(LessonComboDetailsActivity::class.java, bundle)
            }

        }
    }

    private fun initViews() {
        //设置smartRefreshLayout
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            .setEnableRefresh(pramData.isScroll)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            .setEnableLoadMore(pramData.isScroll)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnLoadMoreListener(this)
        // Load-more does not fire while the items do not fill the screen.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            .setEnableLoadMoreWhenContentNotFull(false)
    }

    override fun init() {
        initViews()
        initAdapter()
    }

    override fun initData() {
        pageSize = pramData.pageSize
        // Without a network nothing is requested and page stays 1; a later refresh can fetch it.
        if (NetworkUtil.isNetworkConnected(
                context
            )
        ) {
            presenter.getSelectComboList(
                presenter.getParams(
                    page,
                    pageSize
                ), true
            )
        }
    }
    override fun onAllQuestionListFail() {
        // Undoes the increment from onLoadMore so a retry asks for the same page; for example,
        // page 3 fails and goes back to 2, and the next load-more asks for 3 again. Page 1 is
        // never lowered.
        if (page > 1) page--
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
    }



    override fun onAllQuestionListSuccess(data: CourseComboBean) {
        LogUtil.e("TAG", "SUCCESS")
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
        // A first page replaces the list and clears any no-more-data state left by an earlier last
        // page; later pages are appended.
        if (page == 1) {
            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setNoMoreData(false)
            mRecommendCourseAdapter?.setNewData(data.list)
        } else {
            mRecommendCourseAdapter?.addData(data.list)
        }
        // A short page marks the end: with pageSize 10 and 7 items back, 10 > 7 stops load-more.
        // Exactly 10 items keeps load-more enabled.
        if (pageSize > data.list.size) {
            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMoreWithNoMoreData()
        }
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        presenter.getSelectComboList(
            presenter.getParams(
                page,
                pageSize
            ), false
        )
    }
    /**
     * Resetting to 1 makes the success path replace the list rather than append to it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter.getSelectComboList(
            presenter.getParams(
                page,
                pageSize
            ), false
        )
    }
    override fun loadData() {
    }

    override fun initPresenter(): CommunityPresenter {
        // The presenter receives this fragment as its CommunityView so that it can call the
        // success and failure methods above.
        return CommunityPresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_list
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
