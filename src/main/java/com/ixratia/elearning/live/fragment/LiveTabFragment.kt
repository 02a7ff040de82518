/*
 * Shows a paged list of live courses: page 1 loads on start, and more pages are appended as the
 * user pulls up to load more. The presenter answers through the LiveListView callbacks. These stop
 * the refresh layout's spinners, replace or append adapter data depending on page, and close
 * load-more once a page comes back shorter than the presenter's page size. Every load path shares
 * the page counter, and isLoadingMore lets a failed load-more step it back. Tapping an item asks
 * for login, then opens either a playback or a live room, and each later resume reloads all pages
 * fetched so far in one request.
 */
package com.ixratia.elearning.live.fragment

import android.view.LayoutInflater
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
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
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

class LiveTabFragment : BaseMvpFragment<LiveListPresenter>(),
    LiveListView,
    OnLoadMoreListener {

    // Page last requested, starting at 1; loadMoreData raises it before the request and a failed
    // load-more lowers it again.
    private var page = 1
    // Set while a load-more is on its way, so only its failure steps page back.
    private var isLoadingMore = false

    private var vlmsHelper: PolyvVlmsHelper? = null

    // Stays false until the first onResume that finds a network connection, so that resume skips
    // the reload because initData has already fetched page 1.
    private var isFirstLoading = false
    private var mLiveCourseAdapter: LiveCourseAdapter? = null
    // Requests page 1 only when online; with no connection nothing is asked for here.
    override fun initData() {
        if (NetworkUtil.isNetworkConnected(context)) {
            page = 1
            presenter?.getLiveList(presenter?.getParams("", page), false)
        }
    }

    companion object {
        fun getInstance(): LiveTabFragment {
            return LiveTabFragment()
        }
    }

    override fun initPresenter(): LiveListPresenter {
        return LiveListPresenter(context, this)
    }

    // The Polyv keys are set before the adapter and its click listener exist, so they are in place
    // before any tap can open a player.
    override fun init() {
        initPolyvVodSdkClient()
        vlmsHelper = PolyvVlmsHelper()
        initListener()
        initAdapter()
    }

    private fun initListener() {
        mRefreshLayout.setOnLoadMoreListener(this)
        // Keeps pull-up loading off while the list is shorter than the screen, so a short first
        // page cannot start page 2 by itself.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
    }

    private fun initAdapter() {
        val linearLayoutManager = LinearLayoutManager(context)
        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.setHasFixedSize(true)
        mLiveCourseAdapter = LiveCourseAdapter(R.layout.item_live_class, null)
        mRecyclerView.adapter = mLiveCourseAdapter
        setEmptyView()
        mLiveCourseAdapter?.onItemClickListener =
            OnItemClickListener { _, _, position ->
                if (FastClickUtil.isFastClick()) return@OnItemClickListener
                // A guest gets the login dialog and nothing opens.
                if (!UserManager.isLogin()) {
                    DialogHelper.loginDialog(activity)
                    return@OnItemClickListener
                }
                val liveDetailBean =
                    mLiveCourseAdapter?.data?.get(position)
                // An item whose watchStatus is playback opens its recorded video by playbackVid;
                // anything else, a null item included, opens the live room. A scene other than ppt
                // counts as normal live, so a null scene does too.
                if (liveDetailBean?.watchStatus == "playback") {
                    startActivityForPlayback(
                        liveDetailBean?.playbackVid,
                        liveDetailBean?.channelId, Constants.POLYV_SDK.viewerId, liveDetailBean?.scene != "ppt",
                        liveDetailBean
                    )
                } else {
                    // The live room is opened with the agora RTC type on every tap.
                    val rtcType = "agora"

                    startActivityForLive(
                        Constants.POLYV_SDK.viewerId,
                        liveDetailBean?.scene != "ppt", liveDetailBean?.channelId.toString(),
                        rtcType, liveDetailBean
                    )
                }
            }
    }

    /**
     * 初始化保利威视SDK
     */
    private fun initPolyvVodSdkClient() {
        // All three Polyv clients get the same key pair: link-mic and live through setAppIdSecret,
        // VOD through initConfig.
        PolyvLinkMicClient.getInstance()
            .setAppIdSecret(Constants.POLYV_SDK.appKey, Constants.POLYV_SDK.appSecret)
        PolyvLiveSDKClient.getInstance()
            .setAppIdSecret(Constants.POLYV_SDK.appKey, Constants.POLYV_SDK.appSecret)
        PolyvVodSDKClient.getInstance()
            .initConfig(Constants.POLYV_SDK.appKey, Constants.POLYV_SDK.appSecret)
    }

    private fun loadMoreData() {
        // Raised before the request so the success callback sees page > 1 and appends. For
        // example, 2 becomes 3 and the reply goes after the existing rows.
        page++
        isLoadingMore = true
        presenter?.getLiveList(presenter?.getParams("", page), false, 1)
    }


    /**
     * 打开直播观看页面
     *
     * @param userId            观看者id
     * @param isNormalLive      是否是普通直播
     * @param channelId         频道id
     * @param rtcType           rtc类型
     */
    private fun startActivityForLive(
        userId: String,
        isNormalLive: Boolean,
        channelId: String,
        rtcType: String,
        liveBean: LiveDetailBean?
    ) {
        LiveHomeActivity.startActivityForLiveWithParticipant(
            activity,
            channelId,
            userId,
            isNormalLive,
            false,
            rtcType,  liveBean
        )
    }


    private fun startActivityForPlayback(
        videoId: String?,
        channelId: String?,
        userId: String,
        isNormalLivePlayBack: Boolean, liveBean: LiveDetailBean?
    ) {
        LiveHomeActivity.startActivityForPlayBack(
            activity,
            videoId,
            channelId,
            userId,
            isNormalLivePlayBack,
            0, liveBean
        )
    }

    override fun initLayoutResID() = R.layout.fragment_base_recycleview

    override fun onCourseCategorySuccess(data: List<LiveTopBean>) {
    }

    override fun onLiveListSuccess(data: LiveListBean) {
        LogUtil.v("=======LIVE==SUCCESS=======")
        // The synthetic view lookup can return null once the fragment's view is gone, so the
        // spinners are only stopped when it exists.
        if (mRefreshLayout != null) {
            mRefreshLayout?.finishRefresh()
            mRefreshLayout?.finishLoadMore()
        }
        if (page == 1) {
            // Page 1 starts the list over, so load-more that an earlier short page closed is
            // opened again.
            mRefreshLayout.setNoMoreData(false)
            mLiveCourseAdapter?.setNewData(data.list)
        } else {
            mLiveCourseAdapter?.addData(data.list)
        }
        // A short page ends paging. With pageSize 10, a reply of 7 rows closes load-more, while a
        // full 10 keeps it open until a later shorter or empty page. The !! throws if presenter is
        // null.
        if (presenter?.pageSize!! > data.list.size) {
            mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onLiveListSuccess(data: LiveListBean, type: Int) {
        LogUtil.v("=======LIVE==SUCCESS=======")
        // Apart from clearing isLoadingMore, this overload is the same as the one above.
        isLoadingMore = false
        if (mRefreshLayout != null) {
            mRefreshLayout?.finishRefresh()
            mRefreshLayout?.finishLoadMore()
        }
        if (page == 1) {
            mRefreshLayout.setNoMoreData(false)
            mLiveCourseAdapter?.setNewData(data.list)
        } else {
            mLiveCourseAdapter?.addData(data.list)
        }
        if (presenter?.pageSize!! > data.list.size) {
            mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onLiveListFail() {
        // Only a failed load-more steps page back; the first load, refreshData and onResume's
        // refreshLiveList fail with page unchanged.
        if (isLoadingMore && page > 1) page--
        isLoadingMore = false
        if (mRefreshLayout != null) {
            mRefreshLayout?.finishRefresh()
            mRefreshLayout?.finishLoadMore()
        }
    }

    override fun onRefreshLiveListSuccess(data: LiveListBean) {
        mRefreshLayout.setNoMoreData(false)
        // Swaps in the whole reloaded list without touching page, so the next load-more continues
        // after the pages already covered.
        mLiveCourseAdapter?.replaceData(data.list)
        if (presenter?.pageSize!! > data.list.size) {
            mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadMoreData()
    }

    /**
     * 从第一页重新加载
     */
    fun refreshData() {
        // Restarts from page 1 without the network check initData makes. On success the adapter
        // data is replaced and load-more is reopened.
        page = 1
        presenter?.getLiveList(presenter?.getParams("", page), false, 1)
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtil.isNetworkConnected(context)) {
            if (isFirstLoading){
                // Asks for page 1 sized to cover every page loaded so far (page 3 gives 30), so
                // one request rebuilds the list while page keeps its value.
                val pageSize = page * 10
                LogUtil.e("pageSize", "pageSize:$pageSize")
            presenter?.refreshLiveList(presenter?.getParams("", 1, pageSize))
        }
            isFirstLoading = true
        }
    }

    override fun loadData() {
    }

    /**
     * 设置空页面
     */
    fun setEmptyView() {
        val inflater = LayoutInflater.from(activity)
        // Inflated against mRecyclerView without attaching, so it gets layout params from the list
        // while the adapter decides when to show it.
        val emptyView = inflater.inflate(R.layout.recycler_live_empty, mRecyclerView, false)
        val tvEmpty = emptyView.findViewById<TextView>(R.id.tv_empty)
        tvEmpty.text = getString(R.string.mine_str_no_live)
        mLiveCourseAdapter?.emptyView = emptyView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
