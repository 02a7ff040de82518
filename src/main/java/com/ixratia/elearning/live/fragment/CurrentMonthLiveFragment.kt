/*
 * Shows a paged list of live sessions for a single tab type, fetched through MineLivePresenter
 * with a date string. init stores today's formatted date in mTime and wires the RecyclerView,
 * adapter and refresh layout, and initData asks for page 1. Pull-to-refresh resets page to 1 and
 * load-more increments it. The presenter's success callbacks then replace the list on page 1 or
 * append to it otherwise. A TodayLiveEvent received on the main thread swaps in a new date and
 * reloads page 1 for the matching tab. Item taps are filtered by a fast-click check and login,
 * then open LiveHomeActivity for either playback or a live session, depending on the item's
 * watchStatus.
 */
package com.ixratia.elearning.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixratia.elearning.MyApp
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.event.TodayLiveEvent
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.live.activity.LiveHomeActivity
import com.ixratia.elearning.live.adapter.CurrentMonthLiveAdapter
import com.ixratia.elearning.live.bean.LiveDetailBean
import com.ixratia.elearning.live.bean.LiveListBean
import com.ixratia.elearning.live.bean.TypeLiveBean
import com.ixratia.elearning.model.mine.MineLiveView
import com.ixratia.elearning.presenters.live.MineLivePresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hty.common_lib.base.activity.BaseActivity
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.common.Constants
import com.hty.common_lib.utils.DateUtil
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.Date
import kotlinx.android.synthetic.main.fragment_item.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CurrentMonthLiveFragment :
    BaseMvpFragment<MineLivePresenter>(),
    OnRefreshListener, OnLoadMoreListener, MineLiveView {


    /**
     * Read from the fragment arguments under PARAM_DATA, as stored by newInstance; its type is
     * sent with every request and is compared against each event's index.
     */
    private val pramData: TypeLiveBean by bindArgument(PARAM_DATA)
    var mCurrentLiveAdapter: CurrentMonthLiveAdapter? = null
    /**
     * Date string sent with every list request; init sets it and each TodayLiveEvent replaces it.
     */
    var mTime: String = "";
    /**
     * One-based page number; page 1 means the response replaces the adapter data rather than
     * appending to it.
     */
    var page = 1
    /**
     * Also marks the last page: a response with fewer than 20 items turns load-more off.
     */
    var pageSize = 20
    var list = ArrayList<String>();

    companion object {
        var PARAM_DATA = "param_data"

        /**
         * Puts p in the Bundle as a Serializable (TypeLiveBean implements Serializable) so that
         * bindArgument can read it back under the same key.
         */
        fun newInstance(p: TypeLiveBean): CurrentMonthLiveFragment {
            val fragment = CurrentMonthLiveFragment();
            val bundle = Bundle();
            bundle.putSerializable(PARAM_DATA, p)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun initViews() {
        mRefreshLayout.setEnableLoadMore(true)
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)
        // Load-more is not offered while the rows fail to fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        mRecycleView.layoutManager = LinearLayoutManager(context)
        mCurrentLiveAdapter =
            CurrentMonthLiveAdapter(R.layout.item_current_month_live, null)
        mRecycleView.adapter = mCurrentLiveAdapter
        // This must run after the adapter is created, because setEmptyView attaches the view to
        // mCurrentLiveAdapter.
        setEmptyView()
        mCurrentLiveAdapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                if (FastClickUtil.isFastClick()) {
                    return@OnItemClickListener
                }
                if (!UserManager.isLogin()) {
                    DialogHelper.loginDialog(activity)
                } else {
                    // Looks up the row by its adapter position; bean can be null, and a null bean
                    // goes to the live branch.
                    val bean = mCurrentLiveAdapter?.data?.get(position) as LiveDetailBean?
                    if (bean?.watchStatus == "end") {
                        showToast(getString(R.string.live_str_live_has_ended))
                    } else if (bean?.watchStatus == "playback") {
                        startActivityForPlayback(bean!!.playbackVid, bean.channelId.toString(), Constants.POLYV_SDK.viewerId, bean.scene != "ppt", bean)
                    } else {
                        // The SDK viewer id serves as the user id for the live room.
                        val userID = Constants.POLYV_SDK.viewerId
                        startActivityForLive(
                            userID,
                            bean?.scene != "ppt",
                            bean?.channelId.toString(),
                            "agora",
                            bean
                        )
                    }
                }
            }
    }


    /**
     * 观看直播
     */
    private fun startActivityForLive(
        userId: String,
        isNormalLive: Boolean,
        channelId: String,
        rtcType: String,
        liveBean: LiveDetailBean?
    ) {
        // The fifth argument is always false from this fragment.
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

    private fun startActivityForPlayback(
        videoId: String,
        channelId: String,
        userId: String,
        isNormalLivePlayBack: Boolean,
        liveBean: LiveDetailBean?
    ) {
        // playType is always 0 from this fragment.
        LiveHomeActivity.startActivityForPlayBack(
            activity,
            videoId,
            channelId,
            userId,
            isNormalLivePlayBack,
            playType = 0,
            liveBean
        )
    }


    override fun initPresenter(): MineLivePresenter {
        // Casts the host context to BaseActivity, so this fails if the fragment is attached to any
        // other activity.
        return MineLivePresenter(context as BaseActivity, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_item
    }

    override fun init() {
        // Requests use today's date until a TodayLiveEvent supplies another one.
        mTime = DateUtil.getFormatDate(Date())
        initViews()
        initListener()
    }


    /**
     * The last flag is true only for tab type 0; refresh and load-more always pass false.
     */
    override fun initData() {
        (presenter as MineLivePresenter).getLiveList(
            (presenter as MineLivePresenter).getTimeParams(page, pageSize, pramData.type, -1, mTime),
            pramData.type, pramData.type === 0
        )
    }

    override fun loadData() {

    }

    override fun enableEventBus(): Boolean = true

    /**
     * Delivered on the main thread because enableEventBus returns true; page is reset so that the
     * reply replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemRefresh(event: TodayLiveEvent) {
        mTime = event.time
        LogUtil.e("WYQ", "============" + event.time)
        page = 1;
        // The three branches are identical and only the first match runs, so only the tab whose
        // type equals event.index reloads. For example, with index 2 the type-2 tab reloads, while
        // the type-0 tab only updates mTime and page.
        when (pramData.type) {
            event.index -> {
                (presenter as MineLivePresenter).getLiveList(
                    (presenter as MineLivePresenter).getTimeParams(page, pageSize, pramData.type, -1, event.time),
                    pramData.type, true
                )
            }

            event.index -> {
                (presenter as MineLivePresenter).getLiveList(
                    (presenter as MineLivePresenter).getTimeParams(page, pageSize, pramData.type, -1, event.time),
                    pramData.type, true
                )
            }

            event.index -> {
                (presenter as MineLivePresenter).getLiveList(
                    (presenter as MineLivePresenter).getTimeParams(page, pageSize, pramData.type, -1, event.time),
                    pramData.type, true
                )
            }
        }
    }

    private fun initListener() {

    }

    /**
     * Stops both indicators. A "401" code with index 1 clears stored app data. page is stepped
     * back so the next load-more asks for the same page again; for example, a failed page 3
     * returns page to 2.
     */
    override fun onLiveListFail(code: String?, index: Int) {
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        if (index == 1 && "401" == code) {
            MyApp.clearSPData()
        }
        if (page > 1) page--
    }

    override fun onLiveListSuccess(data: LiveListBean) {
        mRefreshLayout?.let {
            it.finishRefresh()
            it.finishLoadMore()
        }

        // Page 1 clears the no-more flag and replaces the data; later pages append to it.
        if (page === 1) {
            mRefreshLayout.setNoMoreData(false)
            mCurrentLiveAdapter?.setNewData(data.list)
        } else {
            mCurrentLiveAdapter?.addData(data.list)
        }
        // For example, 12 items against a pageSize of 20 ends paging.
        if (pageSize > data.list.size) {
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * page is incremented before the request; onLiveListFail steps it back if the load fails.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        (presenter as MineLivePresenter).getLiveList(
            (presenter as MineLivePresenter).getTimeParams(page, pageSize, pramData.type, -1, mTime),
            pramData.type, false
        )
    }

    /**
     * Unlike onLiveListFail, this does not step page back.
     */
    override fun onMyLiveListFail(code: String?, index: Int) {
        mRefreshLayout?.let {
            it.finishRefresh()
            it.finishLoadMore()
        }
        if (index == 1 && "401" == code) {
            MyApp.clearSPData()
        }
    }

    /**
     * Same replace-or-append and end-of-data handling as onLiveListSuccess.
     */
    override fun onMyLiveListSuccess(data: LiveListBean) {
        mRefreshLayout?.let {
            it.finishRefresh()
            it.finishLoadMore()
        }

        if (page === 1) {
            mRefreshLayout.setNoMoreData(false)
            mCurrentLiveAdapter?.setNewData(data.list)
        } else {
            mCurrentLiveAdapter?.addData(data.list)
        }
        if (pageSize > data.list.size) {
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Reloads from page 1 with the current mTime.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        (presenter as MineLivePresenter).getLiveList(
            (presenter as MineLivePresenter).getTimeParams(page, pageSize, pramData.type, -1, mTime),
            pramData.type, false
        )
    }


    /**
     * Inflated against mRecycleView without attaching it; the adapter shows it whenever its list
     * is empty.
     */
    fun setEmptyView() {
        val emptyView =
            LayoutInflater.from(activity).inflate(R.layout.recycler_view_empty, mRecycleView, false)
        val ivEmpty: ImageView = emptyView.findViewById(R.id.iv_empty)
        val tvEmptyDescription: TextView = emptyView.findViewById(R.id.tv_empty)
        ivEmpty.setImageResource(R.mipmap.course_no_data_list)
        tvEmptyDescription.text = getString(R.string.mine_str_no_course)
        mCurrentLiveAdapter?.setEmptyView(emptyView)
    }

}
