/*
 * Shows a paged list of live courses for the user's exam major, where each row opens a live room
 * or its playback and offers a booking button. Pull-to-refresh, load-more and the first load all
 * go through the presenter's getLiveList, and the presenter answers through the MoreLiveListView
 * callbacks. The page counter is the state shared between these paths: the request handlers set
 * it, and the success and failure callbacks read it or step it back. Booking sends a subscribe
 * request and, on Android M and later, also asks for calendar permissions to add a reminder.
 */
package com.ixratia.elearning.live.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.BaseDialog
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.dialog.MessageDialog
import com.ixratia.elearning.live.activity.LiveHomeActivity
import com.ixratia.elearning.live.adapter.LiveCourseAdapter
import com.ixratia.elearning.live.bean.LiveDetailBean
import com.ixratia.elearning.live.bean.LiveListBean
import com.ixratia.elearning.model.home.MoreLiveListView
import com.ixratia.elearning.presenters.home.MoreLiveListPresenter
import com.ixratia.elearning.utils.CalendarReminderUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient
import com.easefun.polyv.linkmic.PolyvLinkMicClient
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.common.Constants.POLYV_SDK
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DateUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.LogUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tbruyelle.rxpermissions2.RxPermissions

class LiveItemFragment : BaseMvpFragment<MoreLiveListPresenter>(), MoreLiveListView, OnRefreshListener
    , OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener {

    // One-based page number. Refresh resets it to 1 and load-more raises it before sending, so it
    // always names the page most recently requested.
    var page = 1
    var pageSize = 10
    private var mAdapter: LiveCourseAdapter? = null
    override fun initLayoutResID(): Int {
        return R.layout.fragment_base_recyclerview
    }

    override fun initPresenter(): MoreLiveListPresenter {
        return MoreLiveListPresenter(context, this)
    }

    private fun initViews() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = LiveCourseAdapter(R.layout.item_live_class, null)
        recyclerView.adapter = mAdapter
        setEmptyView()

    }

    // Must run after initViews: mAdapter is created there, and while it is null the ?.apply below
    // would skip both click listeners without any error.
    private fun initListener() {
        val mRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        mRefreshLayout?.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener(this@LiveItemFragment)
            setOnLoadMoreListener(this@LiveItemFragment)
            // Load-more cannot start while the rows do not fill the screen, so a short first page
            // never triggers a request for page 2.
            setEnableLoadMoreWhenContentNotFull(false)

        }
        mAdapter?.apply {
            setOnItemChildClickListener(this@LiveItemFragment)
            setOnItemClickListener(this@LiveItemFragment)
        }
    }

    // Configures the link-mic, live and VOD SDK singletons with the same key pair, before any row
    // can start LiveHomeActivity.
    private fun initPolyvVodSdkClient() {
        LogUtil.v(POLYV_SDK.appKey)
        PolyvLinkMicClient.getInstance().setAppIdSecret(POLYV_SDK.appKey, POLYV_SDK.appSecret)
        PolyvLiveSDKClient.getInstance().setAppIdSecret(POLYV_SDK.appKey, POLYV_SDK.appSecret)
        PolyvVodSDKClient.getInstance().initConfig(POLYV_SDK.appKey, POLYV_SDK.appSecret)
    }

    // The order matters: the adapter must exist before listeners attach to it. The SDK clients are
    // configured before the user can tap a row.
    override fun init() {
        initViews()
        initListener()
        initPolyvVodSdkClient()
    }

    // The first load uses the current page, which is 1 on a new fragment, and passes true. Refresh
    // and load-more pass false.
    override fun initData() {
        (presenter as MoreLiveListPresenter).getLiveList(
            (presenter as MoreLiveListPresenter).getParams(
                page,
                pageSize,
                majorId = UserManager.getExamID()
            ), true
        )

    }

    override fun loadData() {}
    // Resetting page to 1 first makes onLiveListSuccess replace the rows instead of appending to
    // them.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter.getLiveList(
            (presenter as MoreLiveListPresenter).getParams(
                page,
                pageSize,
                majorId = UserManager.getExamID()
            ), false
        )
    }

    // Pre-increment: after page 1 has loaded, this requests page 2. onLiveListFail steps it back
    // if the request fails.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.getLiveList(
            (presenter as MoreLiveListPresenter).getParams(
                ++page,
                pageSize,
                majorId = UserManager.getExamID()
            ), false
        )
    }

    // Ends both animations whichever one started. Page 1 replaces the adapter data; later pages
    // append to it.
    override fun onLiveListSuccess(data: LiveListBean) {
        val mRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        if (page == 1) {
            // Clears a no-more-data state left over from an earlier last page, so load-more works
            // again after a refresh.
            mRefreshLayout?.setNoMoreData(false)
            mAdapter?.setNewData(data.list)
        } else {
            mAdapter?.addData(data.list)
        }
        // When the server marks this page as the last one, the footer switches to its no-more-data
        // state and stops load-more.
        if (data.isLastPage) {
            mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onLiveListFail() {
        // A failure must still end both animations, or the refresh header or load-more footer
        // stays spinning. A failed load-more steps the page number back so it is requested again.
        if (page > 1) page--
        val mRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
    }


    // Every child click needs a logged-in user. The position indexes the adapter's current data
    // list.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (!UserManager.isLogin()) {
            DialogHelper.loginDialog(activity)
            return
        }
        val liveItemBean = mAdapter?.data?.get(position)
        when (view?.id) {
            // 预约直播
            R.id.tvAppointment -> {
                // A row that is already subscribed ignores further taps on the booking button.
                if (liveItemBean?.subscribe==true){
                    return
                }
                // From M onward, booking goes through the confirmation dialog, which also requests
                // calendar permissions at runtime. Older versions subscribe directly and add no
                // reminder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showCalendarReminderDialog(liveItemBean)
                } else {
                    liveItemBean?.apply {
                        presenter.setSubscribe(presenter.getSubscribeParams(this.id), this.id, true)
                    }
                }
            }
            // 查看回放
            R.id.tvPlayback -> {
                liveItemBean?.apply {
                    // The flag passed is true unless scene is exactly "ppt". The same rule applies
                    // to live entry.
                    startActivityForPlayback(playbackVid, channelId, POLYV_SDK.viewerId, scene != "ppt", this)
                }
            }
            // 进入直播
            R.id.rlLive -> {
                liveItemBean?.apply {
                    startActivityForLive(POLYV_SDK.viewerId, scene != "ppt", channelId, "agora", this)
                }
            }
        }

    }


    // Only the row with this id is updated through the adapter. The list is not reloaded.
    override fun onSubscribeSuccess(id: Int) {
        mAdapter?.let {
            it.refreshData(id)
        }
    }

    // The server's error message is shown as it is, and the row keeps its unsubscribed state.
    override fun onSubscribeFail(errorMessage: String) {
        showToast(errorMessage)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (!UserManager.isLogin()) {
            DialogHelper.loginDialog(activity)
            return
        }
        // A null item matches neither status and makes the apply in the else branch do nothing, so
        // nothing opens. Any status other than live or waiting goes to playback.
        val liveItemBean = mAdapter?.data?.get(position)
        // 直播中或未开始进入直播，否则查看回放
        if (liveItemBean?.watchStatus == "live" || liveItemBean?.watchStatus == "waiting")
            startActivityForLive(POLYV_SDK.viewerId, liveItemBean!!.scene != "ppt", liveItemBean!!.channelId, "agora", liveItemBean)
        else liveItemBean?.apply {
            startActivityForPlayback(playbackVid, channelId, POLYV_SDK.viewerId, scene != "ppt", liveItemBean)
        }
    }

    // Starts the live screen from this fragment, so its result comes back to onActivityResult
    // here. The fifth argument is always false.
    private fun startActivityForLive(userId: String?, isNormalLive: Boolean, channelId: String?, rtcType: String?, liveBean: LiveDetailBean) {
        LiveHomeActivity.startActivityForLiveWithParticipant(
            this,
            channelId,
            userId,
            isNormalLive,
            false,
            rtcType,
            liveBean
        )
    }

    // Unlike live entry, this starts from the host activity, and the position argument is fixed at
    // 0.
    private fun startActivityForPlayback(vid: String?, channelId: String?, userId: String, isNormalLivePlayBack: Boolean, liveBean: LiveDetailBean) {
        LiveHomeActivity.startActivityForPlayBack(activity, vid, channelId, userId, isNormalLivePlayBack, 0, liveBean)
    }

    @SuppressLint("CheckResult")
    private fun addCalendarReminder(item: LiveDetailBean?) {
        // The event time is the start timestamp minus 600000 ms (10 × 60 × 1000). A class starting
        // at 20:00 therefore gets an event at 19:50.
        RxPermissions(activity!!).request(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
                .subscribe { granted ->
                    if (granted) {
                        // 在开播前10分钟提醒
                        CalendarReminderUtils.addCalendarEvent(
                            activity,
                            "直播提醒",
                            "您参加的${item?.name}直播10分钟后开始，请您准时参加。",
                            DateUtil.getTimeStamp(item?.startTime) - 10 * 60 * 1000,
                            10
                        )
                    } else {
                        LogUtil.e("TAG", "用户拒绝了权限")
                        // Any denied calendar permission sends the user towards the settings
                        // dialog. request emits once for both permissions together.
                        DialogHelper.openSettingPermissionDialog(activity)
                    }
                }
    }

    private fun showCalendarReminderDialog(item: LiveDetailBean?) {
        // Width is 300dp on a tablet and otherwise 80% of the screen width. For example, a
        // 1080px-wide phone gives an 864px dialog.
        MessageDialog.Builder(activity)
                .setTitle(getString(R.string.exam_str_add_calendar_reminder))
                .setMessageHtml("<font color=\"#FF2B3C\">开播前10分钟</font>可开启日历提醒做好课前准备")
                // 确定按钮文本
                .setConfirm(R.string.common_str_confirm)
                .setCancel(R.string.common_str_cancel)
                .setWidth(if (BaseUtil.isPad(context)) DisplayUtil.dip2px(300F) else (DisplayUtil.getScreenWidth(context) * 0.8).toInt())
                .setListener(object : MessageDialog.OnListener {
                    // Subscribing comes first and does not depend on the calendar permission
                    // result. A denied permission still leaves the course booked.
                    override fun onConfirm(dialog: BaseDialog) {
                        item?.let {
                            presenter.setSubscribe(
                                    presenter.getSubscribeParams(it.id),
                                    it.id,
                                    true
                            )
                        }
                        addCalendarReminder(item)
                    }

                    override fun onCancel(dialog: BaseDialog) {
                    }

                }).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Only request code 3001 with result code 3 is handled. It marks the row whose channel id
        // matches the "channelid" extra, and a missing extra does nothing.
        when (requestCode) {
            //直播-启动其他页面回调
            3001 -> {
                when (resultCode) {
                    // 直播已结束，刷新对应频道
                    3 -> {
                        data?.getStringExtra("channelid")?.let {
                            mAdapter?.refreshLiveEndData(it)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


    fun setEmptyView() {
        // Inflated with the RecyclerView as parent for layout params but not attached. The adapter
        // shows it only while its data is empty.
        val empty: View = LayoutInflater.from(activity).inflate(R.layout.recycler_view_empty, requireView().findViewById(R.id.mRecyclerView), false)
        val iv_empty = empty.findViewById<ImageView>(R.id.iv_empty)
        val tv_empty = empty.findViewById<TextView>(R.id.tv_empty)
        iv_empty.setImageResource(R.mipmap.live_no_chat_list)
        tv_empty.text = getString(R.string.mine_str_no_live)
        mAdapter?.setEmptyView(empty)
    }

    // Set by onStop so that onStart can tell a return to the screen apart from the first start.
    private var isStop = false

    // After a stop, every visible row is bound again, because onStop cancelled the adapter's
    // timers.
    override fun onStart() {
        super.onStart()
        if (isStop) {
            mAdapter?.notifyDataSetChanged()
        }
    }

    // Cancels all adapter timers while the fragment is not visible, and records the stop for
    // onStart.
    override fun onStop() {
        super.onStop()
        isStop = true
        mAdapter?.cancelAllTimers()
    }

}
