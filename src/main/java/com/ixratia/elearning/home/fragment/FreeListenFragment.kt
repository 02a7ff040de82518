/*
 * Shows a two-column grid of free lessons fetched page by page through FreeListenPresenter, and
 * opens a video player when a lesson is tapped. A ParamBean passed in through newInstance decides
 * whether the list scrolls with pull-to-refresh and load-more, or stays a fixed block with its own
 * page size. Requests go out from initData, onRefresh, onLoadMore and onRefreshData, all sharing
 * the page counter. The presenter answers through onsetSelectFreeDataSuccess or
 * onsetSelectFreeDataFail, which close the refresh and load-more animations and then replace or
 * extend the adapter's data depending on page. Taps are sent by the lesson's videoSource to either
 * the CC or the Polyv player.
 */
package com.ixratia.elearning.home.fragment

import com.ixratia.elearning.home.bean.DownloadParams
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.DateUtils
import com.ixratia.elearning.cc.network.manage.NetworkUtil
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.home.adapter.FreeListenAdapter
import com.ixratia.elearning.home.bean.FreeLessonBean
import com.ixratia.elearning.home.bean.HomeFreeLessonBean
import com.ixratia.elearning.home.bean.ParamBean
import com.ixratia.elearning.home.enums.PlayMode
import com.ixratia.elearning.mine.activity.CCPortraitPlayActivity
import com.ixratia.elearning.mine.activity.PolyvLandScapePlayActivity
import com.ixratia.elearning.model.home.FreeListenView
import com.ixratia.elearning.presenters.home.FreeListenPresenter
import com.ixratia.elearning.study.bean.StudyPlanBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easefun.polyvsdk.PolyvBitRate
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_list.*

/**
 * description: 首页 -- 免费试听
 **/
class FreeListenFragment : BaseMvpFragment<FreeListenPresenter>(), FreeListenView, OnRefreshListener,
    OnLoadMoreListener {

    // 数据传递
    private val pramData: ParamBean by bindArgument(PARAM_DATA)

    // Built on first use, so it is created with the fragment's context once the fragment is
    // attached.
    private val mGridLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(context, 2)
    }

    private var mAdapter: FreeListenAdapter? = null

    // Starts at 1 and is set back to 1 by initData, onRefresh and onRefreshData; success handling
    // treats page 1 as a fresh list.
    private var page = 1    // 当前页码
    private var pageSize = 10   // 每页条数

    companion object {
        /**
         * Key under which newInstance stores the ParamBean and from which pramData is bound, so
         * both must use this same value.
         */
        var PARAM_DATA = "param_data"

        fun newInstance(p: ParamBean): FreeListenFragment {
            val fragment = FreeListenFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAM_DATA, p)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_list
    }

    override fun init() {
        // 初始化调用
        initViews()

        initAdapter()
    }

    // Left empty; the first request is made in initData.
    override fun loadData() {

    }

    private fun initViews() {
        // 设置是否可以滚动
        mRecycleView.isNestedScrollingEnabled = pramData.isScroll

        // Refresh and load-more are both enabled only for the scrolling variant, so a fixed block
        // never triggers onRefresh or onLoadMore from gestures.
        mRefreshLayout.setEnableRefresh(pramData.isScroll)
        mRefreshLayout.setEnableLoadMore(pramData.isScroll)
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)
        //内容不满一页时也能开启上拉加载功能
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true)
    }

    private fun initAdapter() {
        mRecycleView.layoutManager = mGridLayoutManager
        mAdapter = FreeListenAdapter(R.layout.item_home_combo)
        mRecycleView.adapter = mAdapter
        mRecycleView.isNestedScrollingEnabled = false
        mRecycleView.overScrollMode = View.OVER_SCROLL_NEVER

        mAdapter?.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    // A tap that FastClickUtil reports as too quick is dropped, so a double tap
                    // does not open two players.
                    if (FastClickUtil.isFastClick()) {
                        return
                    }
                    val freeBean = adapter.data[position] as FreeLessonBean
                    if (freeBean != null ) {
                        // An expired lesson only shows a toast and never opens a player.
                        if (DateUtils.isExpireTime(freeBean.expireTime)) {
                            showToast(getString(R.string.home_str_course_has_expired_cannot_played))
                            return
                        }
                        // A videoSource of 1 opens the CC portrait player with the lesson passed
                        // as separate extras; any other value goes to the Polyv player below. The
                        // QR text is sent as qrCodeTxt here but as appQrCodeTxt on the Polyv path.
                        if (freeBean.videoSource == 1) {
                            val intent = Intent(context, CCPortraitPlayActivity::class.java);
                            intent.putExtra("courseId", freeBean.courseId);
                            intent.putExtra("childName", freeBean.childName);
                            intent.putExtra("courseName", freeBean.name);
                            intent.putExtra("courseImg",freeBean.imageUrl);
                            intent.putExtra("childId",freeBean.childId);
                            intent.putExtra("videoId",freeBean.videoId);
                            intent.putExtra("ccId",freeBean.ccId);
                            intent.putExtra("type", "0");
                            intent.putExtra("in_type" , 1)
                            intent.putExtra("categoryId1Name",freeBean.categoryId1Name)
                            intent.putExtra("appQrCode1",freeBean.appQrCode1)
                            intent.putExtra("appQrCode2",freeBean.appQrCode2)
                            intent.putExtra("qrCodeTxt",freeBean.appQrTxt)
                            startActivity(intent)
                        } else {
                            var videoId = freeBean.videoId;
                            var bitRate = PolyvBitRate.ziDong.num;
                            var courseId = freeBean.courseId
                            var courseName = freeBean.name
                            var childName = freeBean.childName
                            // newIntent is asked for automatic bitrate, isMustFromLocal true and
                            // startNow false. The extras are attached in also, so they are added
                            // only when newIntent returns an intent.
                            context.startActivity(
                                PolyvLandScapePlayActivity.newIntent(
                                    context,
                                    PlayMode.portrait,
                                    vid = videoId,
                                    bitrate = bitRate,
                                    isMustFromLocal = true,
                                    startNow = false,
                                )?.also {
                                    it.putExtra("isVlmsOnline", false)
                                    // The empty strings, the 0 and the empty list fill the
                                    // DownloadParams positions that are not taken from freeBean.
                                    it.putExtra(PolyvLandScapePlayActivity.POLYV_DOWNLOAD_DATA, DownloadParams("", freeBean.name, freeBean.courseId, freeBean.name, freeBean.imageUrl, 0, "", freeBean.chapterName, freeBean.childId, freeBean.childName, emptyList()))
                                    it.putExtra("in_type",1)
                                    it.putExtra("childName", childName);
                                    it.putExtra("childId",freeBean.childId);
                                    it.putExtra("courseName", courseName);
                                    it.putExtra("appQrCode1",freeBean.appQrCode1)
                                    it.putExtra("appQrCode2",freeBean.appQrCode2)
                                    it.putExtra("appQrCodeTxt",freeBean.appQrTxt)
                                    it.putExtra("categoryId1Name",freeBean.categoryId1Name)
                                }
                            )
                        }
                    }
                }
            }
    }

    override fun initData() {
        // 有网络的时候 , 获取数据
        if (NetworkUtil.isNetworkConnected(context)) {
            page = 1
            // The fixed block asks with pramData.pageSize and "1" as the third parameter. The
            // scrolling list uses the local pageSize of 10 and "", and is the only call here that
            // passes true.
            if (!pramData.isScroll) {
                presenter.getHomeFreeLesson(
                    presenter.getParams(
                        page,
                        pramData.pageSize,
                        "1",
                        "",
                        0
                    ), false
                )
            } else {
                presenter.getHomeFreeLesson(presenter.getParams(page, pageSize, "", "", 0), true)
            }
        }
    }

    override fun initPresenter(): FreeListenPresenter {
        return FreeListenPresenter(context, this)
    }

    // The page number is raised before the request and lowered again on failure, so a failed
    // load-more retries that page on the next attempt.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        presenter.getHomeFreeLesson(presenter.getParams(page, pageSize, "", "", 0), false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter.getHomeFreeLesson(presenter.getParams(page, pageSize, "", "", 0), false)
    }

    // Public entry that repeats the fixed-block request from initData, resetting to page 1, but
    // always passes false.
    fun onRefreshData() {
        page = 1
        presenter.getHomeFreeLesson(presenter.getParams(page, pramData.pageSize, "1", "", 0), false)
    }

    // Decrementing only above 1 keeps page from falling below 1 when a first-page or refresh
    // request fails.
    override fun onsetSelectFreeDataFail() {
        if (page > 1) {
            page--
        }
        // Both finish calls are made, since the failed request may have come from either a refresh
        // or a load-more.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh()
            mRefreshLayout.finishLoadMore()
        }
    }


    override fun onsetSelectFreeDataSuccess(data: HomeFreeLessonBean) {
        LogUtil.e("KTR", "======SUCCESS======")
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh()
            mRefreshLayout.finishLoadMore()
        }

        // Page 1 replaces the whole list and clears any earlier no-more-data state. Later pages
        // are appended to the existing items.
        if (page == 1) {
            mRefreshLayout.setNoMoreData(false)
            mAdapter?.setNewData(data.list as List<FreeLessonBean>)
        } else {
            mAdapter?.addData(data.list as List<FreeLessonBean>)
        }

        // A short page ends paging. For example, with pageSize 10 and 7 items returned, 10 > 7, so
        // load-more is closed with no more data. A full page of 10 leaves it open.
        if (pageSize > data.list.size) {
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // This screen shows no study plan.
    override fun onGetStudyPlanDataSuccess(data: StudyPlanBean?) {
    }
}
