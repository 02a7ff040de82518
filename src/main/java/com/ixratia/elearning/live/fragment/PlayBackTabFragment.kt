/*
 * Shows a paged list of live courses requested with the "playback" status through
 * LiveListPresenter, with pull-up paging from the refresh layout. initData loads page 1 on first
 * show, onResume reloads page 1 on later returns, and onLoadMore asks for the next page. Results
 * come back through onLiveListSuccess, which replaces or appends based on the shared page counter,
 * while onLiveListFail rolls that counter back. Tapping an item checks login and opens
 * LiveHomeActivity in playback or live mode depending on the item's watchStatus.
 */
package com.ixratia.elearning.live.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.network.manage.NetworkUtil
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.live.activity.LiveHomeActivity
import com.ixratia.elearning.live.adapter.LiveCourseAdapter
import com.ixratia.elearning.live.bean.LiveDetailBean
import com.ixratia.elearning.live.bean.LiveListBean
import com.ixratia.elearning.live.bean.LiveTopBean
import com.ixratia.elearning.model.live.LiveListView
import com.ixratia.elearning.polyv.util.PolyvVlmsHelper
import com.ixratia.elearning.presenters.live.LiveListPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient
import com.easefun.polyv.linkmic.PolyvLinkMicClient
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.common.Constants
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import kotlinx.android.synthetic.main.fragment_base_recycleview.*

class PlayBackTabFragment : BaseMvpFragment<LiveListPresenter>(), LiveListView, OnLoadMoreListener {
    // Null until initAdapter runs; every use goes through ?. so calls made before then change
    // nothing.
    private var mLiveCourseAdapter: LiveCourseAdapter? = null
    private var vlmsHelper: PolyvVlmsHelper? = null
    // Passed to getParams on every list request this fragment makes.
    private val playBackStatus: String = "playback"
    // One-based page number shared by all requests and callbacks: reset to 1 on reload, raised by
    // load more, lowered again on failure.
    private var page = 1
    // Stays false until the first resume with network, so that resume leaves the first load to
    // initData.
    private var isFirstLoading = false

    companion object {
        fun getInstance(): PlayBackTabFragment {
            return PlayBackTabFragment()
        }
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_base_recycleview
    }

    // initListener and initAdapter use mRefreshLayout and mRecyclerView, so the layout must
    // already be inflated.
    override fun init() {
        initPolyvVodSdkClient()
        vlmsHelper = PolyvVlmsHelper()
        initListener()
        initAdapter()
    }

    override fun initData() {
        if (NetworkUtil.isNetworkConnected(context)) {
            page = 1
            presenter?.getLiveList(presenter?.getParams(playBackStatus, page), false)
        }
    }



    private fun initAdapter() {
        val linearLayoutManager = LinearLayoutManager(context)
        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.setHasFixedSize(true)
        // setEmptyView must follow this assignment, because it attaches the view through
        // mLiveCourseAdapter.
        mLiveCourseAdapter = LiveCourseAdapter(R.layout.item_live_class, null)
        mRecyclerView.adapter = mLiveCourseAdapter
        setEmptyView()
        //条目点击
        mLiveCourseAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                //防快速点击
                if (FastClickUtil.isFastClick()) {
                    // Rapid repeated taps are dropped here.
                    return
                }
                //判断是否登录
                if (!UserManager.isLogin()) {
                    // A logged-out user only gets the login dialog; no screen opens.
                    DialogHelper.loginDialog(activity)
                } else {
                    // The cast assumes every item in the adapter is a LiveDetailBean.
                    val liveDetailBean = mLiveCourseAdapter?.data?.get(position) as LiveDetailBean?
                    if (liveDetailBean?.watchStatus == "playback") {
                        startActivityForPlayback(
                            liveDetailBean?.playbackVid,
                            liveDetailBean?.channelId,
                            Constants.POLYV_SDK.viewerId,
                            liveDetailBean?.scene ?: null != "ppt",
                            liveDetailBean
                        )
                    } else {
                        startActivityForLive(
                            Constants.POLYV_SDK.viewerId,
                            liveDetailBean?.scene ?: null != "ppt",
                            "${liveDetailBean?.channelId ?: null}",
                            "agora",
                            liveDetailBean
                        )
                    }
                }
            }
        }
    }


    /**
     * 初始化保利威SDK
     */
    private fun initPolyvVodSdkClient() {
        LogUtil.e("HHH", "" + Constants.POLYV_SDK.appKey)

        //设置APPID和通信秘钥
        PolyvLinkMicClient.getInstance().setAppIdSecret(Constants.POLYV_SDK.appKey, Constants.POLYV_SDK.appSecret)
        // 设置保利威SDK的APPID和通信秘钥
        PolyvLiveSDKClient.getInstance().setAppIdSecret(Constants.POLYV_SDK.appKey, Constants.POLYV_SDK.appSecret)
        PolyvVodSDKClient.getInstance().initConfig(Constants.POLYV_SDK.appKey, Constants.POLYV_SDK.appSecret)
    }


    /**
     * 加载更多数据
     */
    private fun loadMoreData() {
        // The page is raised before the request, so onLiveListFail can undo it. For example, if
        // page 3 fails, the counter returns to 2 and the next pull asks for 3 again.
        page += 1
        presenter?.getLiveList(presenter?.getParams(playBackStatus, page), false, 1)
    }

    override fun onLiveListSuccess(data: LiveListBean) {
        LogUtil.v("=======LIVE==SUCCESS=======")
        mRefreshLayout?.run {
            finishRefresh()
            finishLoadMore()
        }
        // On page 1 the list is replaced and the no-more-data flag is cleared. On later pages the
        // results are appended.
        if (page == 1) {
            mRefreshLayout.setNoMoreData(false)
            mLiveCourseAdapter?.setNewData(data.list)
        } else {
            mLiveCourseAdapter?.addData(data.list)
        }

        // A short page ends paging. With pageSize 10, a reply of 7 items shows the no-more-data
        // footer.
        if (presenter?.pageSize!! > data.list.size) {
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    // Does the same work as the single-argument overload, so the result is the same whichever one
    // the presenter calls.
    override fun onLiveListSuccess(data: LiveListBean, type: Int) {
        LogUtil.v("=======LIVE==SUCCESS=======")
        mRefreshLayout?.run {
            finishRefresh()
            finishLoadMore()
        }
        if (page == 1) {
            mRefreshLayout.setNoMoreData(false)
            mLiveCourseAdapter?.setNewData(data.list)
        } else {
            mLiveCourseAdapter?.addData(data.list)
        }

        if (presenter?.pageSize!! > data.list.size) {
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onLiveListFail() {
        mRefreshLayout?.run {
            finishRefresh()
            finishLoadMore()
        }
        // The counter never drops below 1. A failed page-1 reload keeps the list that is already
        // shown.
        if (page > 1) {
            page -= 1
        }
    }

    override fun onCourseCategorySuccess(data: List<LiveTopBean>) {
    }

    override fun onRefreshLiveListSuccess(data: LiveListBean) {
    }

    override fun loadData() {
    }


    // Called by the refresh layout, which initListener registers.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadMoreData()
    }

    override fun onResume() {
        super.onResume()
        // The flag is only set while online. If the first resume happens offline, the next online
        // resume still skips the reload.
        if (NetworkUtil.isNetworkConnected(context)) {
            //首次显示时由initData加载，之后每次回到页面重新请求
            if (isFirstLoading) {
                page = 1
                presenter?.getLiveList(presenter?.getParams(playBackStatus, page), false)
            }
            isFirstLoading = true
        }
    }

    /**
     * 上拉刷新 监听
     */
    private fun initListener() {
        mRefreshLayout.setOnLoadMoreListener(this@PlayBackTabFragment)
        // Pull-up paging is offered only when the items fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
    }

    /**
     * 打开回放画面
     * @param videoId                    视频ID
     * @param channelId                  频道号
     * @param userId                     用户ID
     * @param isNormalLivePlayBack       是否普通直播回放
     */
    private fun startActivityForPlayback(
        videoId: String?,
        channelId: String?,
        userId: String?,
        isNormalLivePlayBack: Boolean,
        liveBean: LiveDetailBean?
    ) {
        // The fixed 0 and the bean are passed through unchanged to LiveHomeActivity.
        LiveHomeActivity.startActivityForPlayBack(
            activity,
            videoId,
            channelId,
            userId,
            isNormalLivePlayBack,
            0,
            liveBean
        )
    }
    /**
     *  打开直播画面
     * @param userId                     用户ID
     * @param isNormalLive               是否普通直播
     * @param channelId                  频道号
     * @param rtcType                    RTC类型
     */
    private fun startActivityForLive(userId: String?, isNormalLive: Boolean, channelId: String?, rtcType: String?,liveBean: LiveDetailBean?) {
        // The fixed false is passed through unchanged along with the rtcType and the bean.
        LiveHomeActivity.startActivityForLiveWithParticipant(
            activity,
            channelId,
            userId,
            isNormalLive,
            false,
            rtcType,
            liveBean
        )
    }

    /**
     * 刷新数据
     */
    fun refreshData() {
        page = 1
        // Reloads page 1 like onResume does, but passes the extra argument 1 that loadMoreData
        // uses.
        presenter?.getLiveList(presenter?.getParams(playBackStatus, page), false, 1)
    }

    // The adapter shows this inflated layout, with the no-playback text, whenever it holds no
    // items.
    fun setEmptyView() {
        //缺省页
        val emptyView: View = LayoutInflater.from(activity).inflate(R.layout.recycler_live_empty, mRecyclerView, false)
        val tvEmpty = emptyView.findViewById<TextView>(R.id.tv_empty)
        tvEmpty.setText(getString(R.string.mine_str_no_playback))
        mLiveCourseAdapter?.setEmptyView(emptyView)
    }

    override fun initPresenter(): LiveListPresenter {
        // The fragment is passed in as the LiveListView, so every list callback returns to this
        // class.
        return LiveListPresenter(context, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
