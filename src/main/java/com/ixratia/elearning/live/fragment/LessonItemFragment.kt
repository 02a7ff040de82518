/*
 * Shows a paged list of lessons in a RecyclerView inside a SmartRefreshLayout. Each page is
 * fetched through MoreLessonListPresenter, and the result comes back through the
 * MoreLessonListView callbacks. The shared page counter decides whether a successful result
 * replaces the list or is appended to it, and a failed request steps the counter back. Tapping a
 * row opens LessonDetailsActivity for that item.
 */
package com.ixratia.elearning.live.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.home.activity.LessonDetailsActivity
import com.ixratia.elearning.home.bean.DownloadParams
import com.ixratia.elearning.home.enums.EnterVideoEnum
import com.ixratia.elearning.live.adapter.LessonCourseAdapter
import com.ixratia.elearning.live.bean.LessonListBean
import com.ixratia.elearning.model.home.MoreLessonListView
import com.ixratia.elearning.presenters.home.MoreLessonListPresenter
import com.ixratia.elearning.study.bean.StudyCenterTestBeanItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.FastClickUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class LessonItemFragment : BaseMvpFragment<MoreLessonListPresenter>(),MoreLessonListView,
    OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private var mAdapter: LessonCourseAdapter? = null
    var page = 1
    /**
     * Number of items asked for per page; it is sent with every request through getParams.
     */
    var pageSize = 10

    /**
     * initViews must run first, because initListener attaches the tap handler to mAdapter, which
     * is still null until initViews creates it.
     */
    override fun init() {
        initViews()
        initListener()
    }

    override fun initData() {
            presenter?.getLessonList(presenter?.getParams(page, pageSize, UserManager.getExamID()), true)
    }

    private fun initListener() {
        view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.run {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener(this@LessonItemFragment)
            setOnLoadMoreListener(this@LessonItemFragment)
            // With this off, pull-up loading does not start while the list is shorter than the
            // screen.
            setEnableLoadMoreWhenContentNotFull(false)
        }
        mAdapter?.setOnItemClickListener (this)
    }

    private fun initViews() {
        view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.run {
            layoutManager = LinearLayoutManager(this@LessonItemFragment.context)
            mAdapter = LessonCourseAdapter(R.layout.item_lesson_class)
            view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter = mAdapter
            setEmptyView()
        }
    }

    override fun loadData() {

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Ignores taps that FastClickUtil judges too close to the previous one, so the detail
        // screen is not opened twice.
        if (FastClickUtil.isFastClick()) return
        val mData = mAdapter?.data?.takeIf {
            mAdapter != null
        }?.let {
            // The position indexes the adapter's current data, and the item is read as a
            // StudyCenterTestBeanItem for its product and course fields.
            it[position] as StudyCenterTestBeanItem
        }
        mData?.let {
            // productId, productName and courseName travel together in DownloadParams, while
            // childId, courseId and videoType go as separate extras.
            val params = DownloadParams(it.productId, it.productName, it.courseName)
            startActivity(
                Intent(context, LessonDetailsActivity::class.java).putExtra(
                    "into_type",
                    EnterVideoEnum.ENTER_FROM_PLAY_RECORD.type
                )
                    .putExtra("childId", it.childId).putExtra("courseId", it.courseId)
                    .putExtra("courseType", it.videoType).putExtra("video_package_data", params)
            )
        }

    }

    override fun onLessonListFail() {
        view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.run {
            finishRefresh()
            finishLoadMore()
        }
        // Keeps page equal to the last page loaded: if the request for page 3 fails, page drops to
        // 2, so the next pull-up asks for 3 again. Page 1 is never lowered.
        if (page > 1) page--
    }

    override fun onLessonListSuccess(data: LessonListBean) {
        view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.run {
            finishRefresh()
            finishLoadMore()
        }
        // Page 1 comes from initData or a refresh, so its items replace the list, and clearing
        // no-more-data lets pull-up work again after an earlier last page.
        if (page == 1) {
            view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.setNoMoreData(false)
            mAdapter?.setNewData(data.list)
        }else{
            mAdapter?.addData(data.list)
        }
        // On the last page, pull-up loading stays off until the next page-1 result clears it.
        if (data.isLastPage){
            view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number goes up before the request, and onLessonListFail steps it back if the
        // request fails.
        page++
        presenter?.getLessonList(presenter?.getParams(page, pageSize, UserManager.getExamID()), false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter?.getLessonList(presenter?.getParams(page, pageSize, UserManager.getExamID()), false)
    }

    fun setEmptyView() {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.recycler_view_empty, view?.findViewById<RecyclerView>(R.id.mRecyclerView), false)
        val ivEmpty = view.findViewById<View>(R.id.iv_empty) as ImageView
        val tvEmpty = view.findViewById<View>(R.id.tv_empty) as TextView
        ivEmpty.setImageResource(R.mipmap.live_no_chat_list)
        tvEmpty.text = getString(R.string.mine_str_no_data)
        mAdapter?.setEmptyView(view)
    }

    override fun initPresenter(): MoreLessonListPresenter {
        return MoreLessonListPresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        // This layout must contain mRefreshLayout and mRecyclerView, which every lookup in this
        // class finds by id.
        return R.layout.fragment_base_recyclerview
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
