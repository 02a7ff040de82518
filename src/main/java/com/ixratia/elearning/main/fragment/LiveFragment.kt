/*
 * Builds the live-course screen: a title bar, a five-column grid of course categories loaded
 * through LiveListPresenter, and a two-tab pager holding a live tab and a playback tab. init sets
 * up padding, the streaming SDK clients, the header grid, the child fragments and the listeners in
 * that order. initData then asks the presenter for categories, and the result arrives in
 * onCourseCategorySuccess. mIndex is set by the tab listener and decides which child fragment is
 * refreshed on pull-to-refresh or on a ClickLiveEvent; it is also passed on when opening the full
 * course list. A LoginStateEvent triggers a refresh through the refresh layout, while the
 * live-list callbacks only close the refresh indicators.
 */
package com.ixratia.elearning.main.fragment

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.network.manage.NetworkUtil
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.event.ClickLiveEvent
import com.ixratia.elearning.event.LoginStateEvent
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.live.activity.LiveTypeActivity
import com.ixratia.elearning.live.activity.MineLiveActivity
import com.ixratia.elearning.live.activity.MonthSelectActivity
import com.ixratia.elearning.live.adapter.LiveAdapter
import com.ixratia.elearning.live.adapter.LivePagerAdapter
import com.ixratia.elearning.live.bean.LiveListBean
import com.ixratia.elearning.live.bean.LiveTopBean
import com.ixratia.elearning.live.fragment.LiveTabFragment
import com.ixratia.elearning.live.fragment.PlayBackTabFragment
import com.ixratia.elearning.model.live.LiveListView
import com.ixratia.elearning.polyv.util.PolyvVlmsHelper
import com.ixratia.elearning.presenters.live.LiveListPresenter
import com.ixratia.elearning.views.MoreLiveTypePopWin
import com.ixratia.elearning.views.tab.listener.OnTabSelectListener
import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient
import com.easefun.polyv.linkmic.PolyvLinkMicClient
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.common.Constants
import com.hty.common_lib.utils.DateUtil
import com.hty.common_lib.utils.DeviceUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_live.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description:直播的 fragment
 */
class LiveFragment : BaseMvpFragment<LiveListPresenter>(), LiveListView,
    OnRefreshListener {

    companion object {
        fun getInstance(): LiveFragment {
            return LiveFragment()
        }
    }

    /**
     * Used as the log tag by the LogUtil calls in this class.
     */
    var TAG: String = LiveFragment::class.java.simpleName

    private var mLiveAdapter: LiveAdapter? = null

    /**
     * Pages of the view pager, filled by initTabLayout in the same order as mTitles, so index 0 is
     * the live tab and index 1 the playback tab.
     */
    private val mFragments = ArrayList<Fragment>()

    private val mTitles = arrayOf("近期直播", "近期回放")

    private var mAdapter: LivePagerAdapter? = null

    /**
     * Selected tab position, 0 or 1, set from the tab select listener; it is read by refresh
     * routing and passed to LiveTypeActivity.
     */
    var mIndex = 0

    private var mLiveTabFragment: LiveTabFragment? = null
    private var mPlayBackTabFragment: PlayBackTabFragment? = null

    /**
     * Full category list, copied before the placeholder entry is inserted, so the drop-down popup
     * lists every category while the grid shows at most ten items.
     */
    private var allData: MutableList<LiveTopBean>? = null

    override fun initLayoutResID(): Int {
        return R.layout.fragment_live
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    //popupWindow显示
    private fun formTopPopShow() {

        // Dims the whole activity window to 70% opacity while the popup is open; the dismiss
        // listener below restores alpha 1 so the dim does not remain.
        val lp = activity?.window?.attributes
        lp?.alpha = 0.7f
        activity?.window?.attributes = lp

        // The popup receives allData, which stays null until the first category response arrives.
        val window = MoreLiveTypePopWin(context, allData)

        window.showAsDropDown(line, 0, 0)
        window.isClippingEnabled = false
        window.setOnDismissListener {
            val lp2 = activity?.window?.attributes
            lp2?.alpha = 1f
            activity?.window?.attributes = lp2
        }
        // Choosing a category in the popup opens the same LiveTypeActivity as a grid tap, keyed by
        // the category id.
        window.setOnItemClickListener(object : MoreLiveTypePopWin.OnItemClickListener {
            override fun onClickItem(bean: LiveTopBean) {
                val b = Bundle()
                b.putInt(LiveTypeActivity.LIVE_TOP_BEAN_ID, bean.id)
                startActivity(LiveTypeActivity::class.java, b)
            }
        })

    }

    /**
     * Creates each child fragment once; later calls keep the existing instances.
     */
    private fun initFragment() {
        if (mLiveTabFragment == null) {
            mLiveTabFragment = LiveTabFragment()
        }

        if (mPlayBackTabFragment == null) {
            mPlayBackTabFragment = PlayBackTabFragment()
        }
    }

    private fun initListener() {
        mRefreshLayout.setOnRefreshListener(this)
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mIndex = position
                mViewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })

    }

    /**
     * Hands the same app key and secret from Constants to the link-mic, live and on-demand SDK
     * clients; init calls it before constructing PolyvVlmsHelper.
     */
    private fun initPolyvVodSdkClient() {
        LogUtil.e(TAG, Constants.POLYV_SDK.appKey)
        PolyvLinkMicClient.getInstance()
            .setAppIdSecret(Constants.POLYV_SDK.appKey, Constants.POLYV_SDK.appSecret)
        PolyvLiveSDKClient.getInstance()
            .setAppIdSecret(Constants.POLYV_SDK.appKey, Constants.POLYV_SDK.appSecret)
        PolyvVodSDKClient.getInstance().initConfig(Constants.POLYV_SDK.appKey, Constants.POLYV_SDK.appSecret)
    }

    /**
     * Must run after initFragment, because it only adds fragments that are non-null; the pager
     * adapter then pairs mFragments with mTitles by index.
     */
    private fun initTabLayout() {
        if (mLiveTabFragment != null) {
            mFragments.add(mLiveTabFragment!!)
        }
        if (mPlayBackTabFragment != null) {
            mFragments.add(mPlayBackTabFragment!!)
        }

        mAdapter = LivePagerAdapter(childFragmentManager, mTitles, mFragments)

        mViewPager.adapter = mAdapter
        // Binding the tab layout to the pager lets it build one tab per adapter page and follow
        // page changes.
        tabLayout.setViewPager(mViewPager)

    }

    private var vlmsHelper: PolyvVlmsHelper? = null

    /**
     * Order matters: setHeaderData creates mLiveAdapter, which onCourseCategorySuccess fills, and
     * initTabLayout needs the fragments created by initFragment.
     */
    override fun init() {
        setTitleHeight()
        tvTitle.text = getString(R.string.main_str_tab_live)
        ivImg.setImageResource(R.mipmap.icon_live_mine)

        initPolyvVodSdkClient()
        vlmsHelper = PolyvVlmsHelper()

        setHeaderData()

        initFragment()
        initTabLayout()

        initListener()

    }

    override fun initData() {
        // Without a connection no request is made, so the header grid stays empty until a
        // pull-to-refresh calls getCourseCategory.
        if (NetworkUtil.isNetworkConnected(context)) {
            presenter.getCourseCategory()
        }
    }

    //直播过来的刷新
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onClickEvent(objEvent: ClickLiveEvent?) {
        // Because the subscription is sticky, the last posted ClickLiveEvent also reaches this
        // handler on registration; null events are ignored, and only the selected tab's fragment
        // is refreshed.
        objEvent ?: return
        if (mIndex == 0) {
            mLiveTabFragment?.refreshData()
        } else {
            mPlayBackTabFragment?.refreshData()
        }
    }

    override fun onCourseCategorySuccess(data: List<LiveTopBean>) {
        LogUtil.e(TAG, "TOP_SUCCESS")
        allData = ArrayList()
        allData?.addAll(data)
        // Example: with 12 categories, a placeholder with id 10001 is inserted at index 9, giving
        // 13 items. subList(0, 10) keeps the first nine categories plus the placeholder, filling
        // two grid rows. With 10 or fewer categories, all are shown and no placeholder is added.
        if (data.size > 10) {
            (data as MutableList).add(9, LiveTopBean("更多分类", "", 10001))
            val news = data.subList(0, 10)
            mLiveAdapter?.setNewData(news)
        } else {
            mLiveAdapter?.setNewData(data)
        }
    }

    override fun onLiveListFail() {

        // Ends both the refresh and load-more animations so the layout does not stay in a loading
        // state after a failed request.
        mRefreshLayout?.let {
            it.finishRefresh()
            it.finishLoadMore()
        }
    }

    override fun onLiveListSuccess(data: LiveListBean) {
        LogUtil.e(TAG, "=======LIVE==SUCCESS=======")
        mRefreshLayout?.let {
            it.finishRefresh()
            it.finishLoadMore()
        }
    }

    //登录状态改变时自动刷新
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDataEvent(objEvent: LoginStateEvent?) {
        objEvent ?: return
        // autoRefresh plays the refresh animation and invokes onRefresh through the listener set
        // in initListener, reloading the categories and the current tab.
        mRefreshLayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        //刷新
        presenter.getCourseCategory()
        // Only the visible tab's fragment is refreshed; the other keeps its data until it is
        // refreshed itself.
        if (mIndex == 0) {
            mLiveTabFragment?.refreshData()
        } else {
            mPlayBackTabFragment?.refreshData()
        }
        // The indicator closes after 1000 ms, whatever the outcome of the requests started above.
        mRefreshLayout.finishRefresh(1000)
    }

    override fun loadData() {
    }

    //顶部头部的数据
    private fun setHeaderData() {
        // Five columns, so a full header of ten items fits in two rows.
        val gm = GridLayoutManager(context, 5)
        gm.isSmoothScrollbarEnabled = true
        gm.isAutoMeasureEnabled = true
        mRecyclerView.layoutManager = gm
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.isNestedScrollingEnabled = false
        //数据
        mLiveAdapter = LiveAdapter(R.layout.item_live_header, null)
        mRecyclerView.adapter = mLiveAdapter

        //item 点击
        mLiveAdapter?.setOnItemClickListener { adapter, _, pos ->
            if (FastClickUtil.isFastClick()) return@setOnItemClickListener
            // Id 10001 marks the placeholder inserted by onCourseCategorySuccess; it opens the
            // popup with all categories instead of a single category screen.
            val bean = adapter.data.get(pos) as LiveTopBean
            if (bean.id == 10001) {
                formTopPopShow()
            } else {
                val b = Bundle()
                b.putInt(LiveTypeActivity.LIVE_TOP_BEAN_ID, bean.id)
                startActivity(LiveTypeActivity::class.java, b)
            }
        }


        //更多直播课程
        tvLiveCourseMore.setSingleClickListener {
            val b = Bundle()
            // The selected tab position goes along under TAB_CURRENT_INDEX.
            b.putInt(LiveTypeActivity.TAB_CURRENT_INDEX, mIndex)
            startActivity(LiveTypeActivity::class.java, b)

        }
        //月份
        tvLook.setSingleClickListener {
            startActivity(MonthSelectActivity::class.java)
        }
        //mine
        ivImg.setSingleClickListener {
            // Opening one's own live courses requires login; otherwise the login dialog is shown
            // and nothing is started.
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(activity)
                return@setSingleClickListener
            }
            startActivity(MineLiveActivity::class.java)
        }
        //日期
        tvCurrentMonthCourse.text = DateUtil.getMonth().toString()

    }

    private fun setTitleHeight() {
        // Below API 23 the title and icon get a small top padding. The brand and model check below
        // runs afterwards, so on matching devices its 44 dp top padding replaces it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            tvTitle?.setPadding(DisplayUtil.dip2px(16f), DisplayUtil.dip2px(10f), 0, 0)
            ivImg?.setPadding(DisplayUtil.dip2px(15f), DisplayUtil.dip2px(2f), DisplayUtil.dip2px(15f), DisplayUtil.dip2px(4f))
        }

        if (DeviceUtil.DEVICE_BRAND_NAME == DeviceUtil.getDeviceBrand()
            && (DeviceUtil.SYSTEM_MODEL_NAME_ELS == DeviceUtil.getSystemModel()
                    || DeviceUtil.SYSTEM_MODEL_NAME_ANA == DeviceUtil.getSystemModel())
        ) {
            tvTitle.setPadding(DisplayUtil.dip2px(16f), DisplayUtil.dip2px(44f), 0, 0)
            ivImg.setPadding(DisplayUtil.dip2px(15f), DisplayUtil.dip2px(15f), DisplayUtil.dip2px(15f), DisplayUtil.dip2px(4f))
        }

    }

    override fun initPresenter(): LiveListPresenter {
        return LiveListPresenter(context, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Like the single-argument overload, this only closes the refresh and load-more indicators;
     * type plays no part here.
     */
    override fun onLiveListSuccess(data: LiveListBean, type: Int) {
        LogUtil.e(TAG, "=======LIVE==SUCCESS=======")
        mRefreshLayout?.let {
            it.finishRefresh()
            it.finishLoadMore()
        }
    }

    override fun onRefreshLiveListSuccess(data: LiveListBean) {

    }

}
