/*
 * Shows a horizontal strip of products above a paged vertical list of courses for the selected
 * product, with pull-to-refresh and load-more. loadData asks the presenter for the products, and
 * onMyCourseListSuccess fills the strip and requests courses for the first product.
 * onCourseListSuccess either replaces or appends the course rows. The fields page, pageSize and
 * productId are shared by every course request. Tapping a product, pulling to refresh, or
 * returning from lesson details resets page to 1. onLoadMore advances page by one.
 */
package com.ixratia.elearning.mine.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.DateUtils
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.home.activity.LessonDetailsActivity
import com.ixratia.elearning.home.bean.DownloadParams
import com.ixratia.elearning.home.enums.EnterVideoEnum
import com.ixratia.elearning.mine.adaper.MineCourseItemAdapter
import com.ixratia.elearning.mine.adaper.SelectCollectionCourseAdapter
import com.ixratia.elearning.mine.bean.CourseBean
import com.ixratia.elearning.mine.bean.ListBean
import com.ixratia.elearning.mine.bean.TypeBean
import com.ixratia.elearning.model.mine.MineCourseView
import com.ixratia.elearning.presenters.mine.MineCoursePresenter
import com.ixratia.elearning.study.bean.MyCourseBean
import com.ixratia.elearning.views.CenterLayoutManager
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_item.*

class CourseItemFragment : BaseMvpFragment<MineCoursePresenter>(), MineCourseView, OnRefreshListener, OnLoadMoreListener {
    // A response with fewer rows than this value marks the list as having no more data.
    private var pageSize = 10
    private var page = 1
    // This is set from the first product when the strip loads, then from each tapped product. It
    // becomes blank if the tapped bean is null.
    private var productId = ""
    private var mAdapter: MineCourseItemAdapter? = null
    private var mSelectCourseAdapter: SelectCollectionCourseAdapter? = null
    // Undoes the increment made by onLoadMore, so page stays on the last page that loaded. The
    // page > 1 guard keeps page from dropping below 1. Both spinners stop either way.
    override fun onCourseListFail() {
        if (page > 1) page--
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
    }

    override fun onCourseListSuccess(data: CourseBean) {
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        // The first page replaces the rows and re-enables load-more. An earlier
        // finishLoadMoreWithNoMoreData would otherwise leave load-more switched off.
        if (page == 1) {
            mRefreshLayout.setNoMoreData(false)
            mAdapter?.setNewData(data.list)
        }
        if (page != 1)
            mAdapter?.addData(data.list)
        // For example, with pageSize 10 and 7 rows returned, load-more stops. With exactly 10 rows
        // returned, one more load is allowed, and it may return none.
        if (pageSize > data.list.size) {
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }


    override fun initData() {

    }

    override fun onMyCourseListSuccess(data: List<MyCourseBean>) {
        mSelectCourseAdapter?.setNewData(data)
        // The first product becomes the current one. An empty product list clears the course rows,
        // so the empty view appears.
        if (data.isNotEmpty()) {
            productId = data[0].productId
            presenter.getCollectCourseList(presenter.getParams(page, pageSize, productId))
        } else {
            mAdapter?.setNewData(null)
        }
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_item
    }

    override fun init() {
        initViews()
        initAdapter()
    }

    override fun loadData() {
        presenter?.getProductList()
    }

    override fun initPresenter(): MineCoursePresenter {
        return MineCoursePresenter(context, this)
    }

    private val pramData by bindArgument<TypeBean>(PARAM_DATA)


    private fun initAdapter() {
        val linearLayoutManager = CenterLayoutManager(context)
        linearLayoutManager.setMillisecondsPerInch(160f)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

        mTopRecyclerView.layoutManager = linearLayoutManager

        mSelectCourseAdapter = SelectCollectionCourseAdapter(R.layout.item_collection_major_type)
        mTopRecyclerView.adapter = mSelectCourseAdapter
        // Marks the tapped product as selected and scrolls it into view. Resetting page to 1 makes
        // that product's first page replace the old rows instead of being appended.
        mSelectCourseAdapter?.setOnItemClickListener { adapter, view, i ->
            val bean = mSelectCourseAdapter?.data?.get(i)
            mSelectCourseAdapter?.setSelectPos(i)
            moveToMiddle(linearLayoutManager, i)
            productId = bean?.productId ?: ""
            this.page = 1
            presenter?.getCollectCourseList(presenter?.getParams(page, pageSize, productId))
        }
    }

    private fun initViews() {
        mRefreshLayout.apply {
            setOnRefreshListener(this@CourseItemFragment)
            setOnLoadMoreListener(this@CourseItemFragment)
            setEnableLoadMore(true)
            // Stops load-more from firing when the rows do not yet fill the screen.
            setEnableLoadMoreWhenContentNotFull(false)
        }

        mRecycleView.layoutManager = LinearLayoutManager(context)
        mAdapter = MineCourseItemAdapter(R.layout.item_mine_course)
        mRecycleView.adapter = mAdapter
        setEmptyView()
        mAdapter?.setOnItemClickListener { adapter1, view, i ->
            val bean: ListBean? = mAdapter?.data?.get(i)
            // An expired course only shows a toast and does not open.
            if (DateUtils.isExpireTime(bean?.expireTime)) {
                showToast(getString(R.string.home_str_course_has_expired_cannot_played))
                return@setOnItemClickListener
            }
            val data = DownloadParams(bean?.productId, bean?.productName, bean?.courseName)
            // onActivityResult matches request code 2001 and reloads the first page whenever
            // lesson details closes, whatever the result code.
            startActivityForResult(
                Intent(context, LessonDetailsActivity::class.java)
                    .putExtra("into_type", EnterVideoEnum.ENTER_FROM_PLAY_RECORD.type)
                    .putExtra("childId", bean?.childId)
                    .putExtra("courseId", bean?.courseId)
                    .putExtra("courseType", bean?.videoType)
                    .putExtra("video_package_data", data),
                2001
            )
        }
    }

    private fun moveToMiddle(linearLayoutManager: CenterLayoutManager?, position: Int) {
        // A fresh RecyclerView.State is built because smoothScrollToPosition takes one as a
        // parameter.
        linearLayoutManager?.smoothScrollToPosition(mTopRecyclerView, RecyclerView.State(), position)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.page = 1
        presenter.getCollectCourseList(presenter.getParams(page, pageSize, productId))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page counter moves before the request; onCourseListFail rolls it back, so a failed
        // load-more retries that page on the next attempt.
        this.page++
        presenter.getCollectCourseList(presenter.getParams(page, pageSize, productId))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            2001 -> {
                page = 1
                presenter.getCollectCourseList(presenter.getParams(page, pageSize, productId))
            }
        }
    }

    // The adapter shows this view when it has no rows. It must run after mAdapter is created;
    // otherwise the safe call sets nothing.
    fun setEmptyView() {
        val view = LayoutInflater.from(activity).inflate(R.layout.recycler_view_empty, this.mRecycleView, false)
        val view_title = view.findViewById<TextView>(R.id.tv_empty)
        view_title.text = resources.getString(R.string.mine_str_no_course)
        mAdapter?.setEmptyView(view)
    }

    companion object {
        var PARAM_DATA = "param_data"

        /**
         * Stores the TypeBean in the arguments under PARAM_DATA, where pramData reads it lazily.
         */
        fun newInstance(p: TypeBean): CourseItemFragment {
            val instance = CourseItemFragment()
            val b = Bundle()
            b.putSerializable(PARAM_DATA, p)
            instance.arguments = b
            return instance
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
