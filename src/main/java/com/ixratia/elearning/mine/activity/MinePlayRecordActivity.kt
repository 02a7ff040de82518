/*
 * Shows the user's watch history as a paged list with pull-to-refresh and load-more. mCurrentPage
 * drives every request: page 1 replaces the list, and higher pages are appended. loadData requests
 * page 1 and sets isFirstLoad, which stops onResume from requesting again; onPause clears the
 * flag, so each later resume reloads page 1. On failure the page counter is moved back. Tapping a
 * record either shows a toast if it has expired or opens lesson details with its ids.
 */
package com.ixratia.elearning.mine.activity

import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.DateUtils
import com.ixratia.elearning.cc.network.bean.PlayRecordBean
import com.ixratia.elearning.home.activity.LessonDetailsActivity
import com.ixratia.elearning.home.bean.DownloadParams
import com.ixratia.elearning.home.enums.EnterVideoEnum
import com.ixratia.elearning.mine.adaper.PlayRecordAdapter
import com.ixratia.elearning.mine.bean.PlayRecordResponse
import com.ixratia.elearning.model.mine.PlayRecordView
import com.ixratia.elearning.presenters.mine.PlayRecordPresenter
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_play_record.*

class MinePlayRecordActivity : BaseMvpActivity<PlayRecordPresenter>(), PlayRecordView,
  OnRefreshListener, OnLoadMoreListener {

  // True only between loadData and the next onPause; while it is set, onResume skips its page-1
  // reload.
  private var isFirstLoad = false
  // One-based number of the most recently requested page; it also picks between replacing and
  // appending in the success callback.
  private var mCurrentPage = 1
  private val mPageSize = 20
  var mAdapter: PlayRecordAdapter? = null

  override fun init() {
    setStatus()
    setBackClick()
    setHideLines()
    setTitleTxt(getString(R.string.mine_str_watch_record))
    setStatusBarPadding(0, 0, 0)
    initAdapter()
    initListener()
  }

  override fun initPresenter(): PlayRecordPresenter {
    return PlayRecordPresenter(context, this)
  }

  override fun initLayoutResID(): Int {
    return R.layout.activity_play_record
  }

  override fun loadData() {
    // A request is sent only if getParams returns non-null; this first load passes true, while
    // refresh, load-more and resume pass false.
    presenter?.getParams(mCurrentPage, mPageSize)
      ?.let { presenter?.getPlayRecord(it, true) }
    isFirstLoad = true
  }

  private fun initAdapter() {
    mRecycleView.apply {
      layoutManager = LinearLayoutManager(this@MinePlayRecordActivity)
    }
    mAdapter = PlayRecordAdapter(R.layout.recycle_item_mine_play_record)
    mRecycleView.adapter = mAdapter
    // Runs after the adapter is created because setEmptyView attaches the view through mAdapter;
    // with a null adapter the call would be skipped.
    setEmptyView()
  }

  private fun initListener() {
    refreshLayout.setOnRefreshListener(this)
    refreshLayout.setOnLoadMoreListener(this)

    mAdapter?.setOnItemClickListener { adapter, view, position ->
      val bean = adapter.data[position] as PlayRecordBean
      // An expired record only shows a toast and never opens the lesson screen.
      if (DateUtils.isExpireTime(bean.expireTime)) {
        showToast(getString(R.string.home_str_course_has_expired_cannot_played))
      } else {
        val mDownloadParams = DownloadParams(bean.productId, bean.productName, bean.courseName)
        startActivity(
          Intent(context, LessonDetailsActivity::class.java)
            .putExtra("into_type", EnterVideoEnum.ENTER_FROM_PLAY_RECORD.type)
            .putExtra("childId", bean.childId)
            .putExtra("courseId", bean.courseId)
            .putExtra("courseType", bean.videoType)
            .putExtra("video_package_data", mDownloadParams)
        )
      }
    }
  }

  override fun onGetPlayRecordFail() {
    // Undoes the increment made in onLoadMore but never goes below 1. For example, a failed load
    // of page 3 returns the counter to 2. Both finish calls stop whichever indicator is running.
    if (mCurrentPage > 1) --mCurrentPage
    refreshLayout.finishRefresh()
    refreshLayout.finishLoadMore()
  }

  override fun onGetPlayRecordSuccess(data: PlayRecordResponse) {
    // Drops responses that arrive after the activity is destroyed.
    if (isDestroyed) return
    refreshLayout.finishRefresh()
    refreshLayout.finishLoadMore()
    // A page-1 result clears any earlier no-more-data state so load-more works again, then
    // replaces the list.
    if (mCurrentPage == 1) {
      refreshLayout.setNoMoreData(false)
      mAdapter?.setNewData(data.list)
    } else {
      mAdapter?.addData(data.list!!)
    }
    // On the last page load-more is disabled until a later page-1 result resets it.
    if (data.isLastPage) {
      refreshLayout.finishLoadMoreWithNoMoreData()
    }
  }

  override fun onLoadMore(refreshLayout: RefreshLayout) {
    // The page number is incremented before the request and is rolled back on failure, so a
    // failed load-more retries that page on the next attempt.
    ++mCurrentPage
    presenter?.getParams(mCurrentPage, mPageSize)
      ?.let { presenter?.getPlayRecord(it, false) }
  }

  override fun onPause() {
    super.onPause()
    isFirstLoad = false
  }

  override fun onRefresh(refreshLayout: RefreshLayout) {
    // Resetting to 1 makes the success callback replace the list instead of appending.
    mCurrentPage = 1
    presenter?.getParams(mCurrentPage, mPageSize)
      ?.let { presenter?.getPlayRecord(it, false) }
  }

  override fun onResume() {
    super.onResume()
    if (isFirstLoad.not()) {
      // Reloads from page 1, which replaces the list.
      mCurrentPage = 1
      presenter?.getParams(mCurrentPage, mPageSize)
        ?.let { presenter?.getPlayRecord(it, false) }
    }
  }

  // Builds the empty-state view from recycler_view_empty with its own image and text, and gives it
  // to the adapter to show when the list has no items.
  fun setEmptyView() {
    val emptyView = LayoutInflater.from(this)
      .inflate(R.layout.recycler_view_empty, mRecycleView, false)
    val ivEmpty = emptyView.findViewById<ImageView>(R.id.iv_empty)
    val tvEmpty = emptyView.findViewById<TextView>(R.id.tv_empty)
    ivEmpty.setImageResource(R.mipmap.live_no_chat_list)
    tvEmpty.text = getString(R.string.exam_str_no_exam_data)
    mAdapter?.setEmptyView(emptyView)
  }
}
