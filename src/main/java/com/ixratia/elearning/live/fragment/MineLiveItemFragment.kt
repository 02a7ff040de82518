/*
 * Shows one paged list of the user's live courses, picked by the TypeLiveBean passed in the
 * arguments, and opens a course in LiveHomeActivity when it is tapped. Pull-to-refresh, load-more,
 * resume and a matching RefreshItemDataEvent all ask the presenter for a page with
 * getLiveTypeList. The result comes back through the success and fail callbacks. The shared page
 * counter sets whether a result replaces the adapter data or is appended to it, and a failure
 * rolls the counter back.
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
import com.ixratia.elearning.event.RefreshItemDataEvent
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.live.activity.LiveHomeActivity
import com.ixratia.elearning.live.adapter.LiveCourseAdapter
import com.ixratia.elearning.live.bean.LiveDetailBean
import com.ixratia.elearning.live.bean.LiveListBean
import com.ixratia.elearning.live.bean.TypeLiveBean
import com.ixratia.elearning.model.mine.MineLiveView
import com.ixratia.elearning.presenters.live.MineLivePresenter
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.common.Constants
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_item.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment serves as its own presenter view and as both listeners of the refresh layout, so
 * all list traffic goes through the callbacks below.
 */
class MineLiveItemFragment : BaseMvpFragment<MineLivePresenter>(), MineLiveView, OnRefreshListener, OnLoadMoreListener {


    companion object {
        var PARAM_DATA = "param_data"

        /**
         * Stores the bean as Serializable under PARAM_DATA, which is where pramData reads it back
         * from.
         */
        fun newInstance(p: TypeLiveBean): MineLiveItemFragment {
            return MineLiveItemFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAM_DATA, p)
                }
            }
        }
    }

    var mLiveCourseAdapter:LiveCourseAdapter?=null

    /**
     * This value is read through bindArgument from the key that newInstance wrote. Its type is
     * sent with every request and also picks the empty-view text.
     */
    private val pramData: TypeLiveBean by bindArgument(PARAM_DATA)

    private fun initViews() {
        mRefreshLayout.setEnableLoadMore(true)
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)
        // When the list does not fill the screen, load-more is not triggered, so a short first
        // page never asks for page 2.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)

        mRecycleView.layoutManager = LinearLayoutManager(context)
        mLiveCourseAdapter = LiveCourseAdapter(R.layout.item_live_class,null)
        mRecycleView.adapter = mLiveCourseAdapter

        setEmptyView()

        // The checks run in a fixed order: the fast-click guard, then the login check, which shows
        // the login dialog and stops there, and only then the routing on the tapped item.
        mLiveCourseAdapter?.setOnItemClickListener OnItemClickListener@{ _, _, position->
            if (FastClickUtil.isFastClick()) {
                return@OnItemClickListener
            }

            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(activity)
                return@OnItemClickListener
            }

            val liveBean = mLiveCourseAdapter?.data?.get(position)
            // A watchStatus of "playback" opens the recorded video by playbackVid, and any other
            // status joins the live channel. The normal-mode flag is false only for scene "ppt".
            if(liveBean?.watchStatus=="playback"){
                startActivityForPlayback(liveBean?.playbackVid,liveBean?.channelId,Constants.POLYV_SDK.viewerId,liveBean?.scene != "ppt",liveBean)
            }else{
                startActivityForLive(Constants.POLYV_SDK.viewerId,liveBean?.scene != "ppt",liveBean?.channelId.toString(),"agora",liveBean)
            }

        }
    }

    /**
     * Always passes false and forwards the rtcType given by the caller, which the click handler
     * sets to "agora".
     */
    private fun startActivityForLive(userId: String, isNormalLive: Boolean, channelId: String, rtcType: String,liveBean:LiveDetailBean?) {
        LiveHomeActivity.startActivityForLiveWithParticipant(
            activity,
            channelId,
            userId, isNormalLive, false, rtcType,liveBean
        )
    }

    /**
     * The extra argument is always 0 here.
     */
    private fun startActivityForPlayback(videoId: String?, channelId: String?, userId: String, isNormalLivePlayBack: Boolean,liveBean: LiveDetailBean?) {
        LiveHomeActivity.startActivityForPlayBack(
            activity,
            videoId,
            channelId,
            userId, isNormalLivePlayBack, 0,liveBean
        )
    }



    override fun initPresenter(): MineLivePresenter {
        return MineLivePresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_item
    }

    /**
     * Left empty. Loading starts in initData and is repeated in onResume.
     */
    override fun loadData() {
    }

    override fun init() {
        initViews()
        initListener()
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * The first request uses the page value at creation time, which is 1.
     */
    override fun initData() {
        presenter.getLiveTypeList(presenter.getMyParams(page,pageSize,pramData.type),pramData.type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemRefresh(event: RefreshItemDataEvent) {
        LogUtil.e("WYQ","============"+event.index)
        // Reloads the current page only when the event index equals this fragment's type. Events
        // for other indices are ignored. page is not reset here, so after several load-mores only
        // the last page is fetched and appended.
        when{
            pramData.type == event.index ->{
                presenter.getLiveTypeList(presenter.getMyParams(page,pageSize,pramData.type),pramData.type)
            }
            pramData.type == event.index ->{
                presenter.getLiveTypeList(presenter.getMyParams(page,pageSize,pramData.type),pramData.type)
            }
            pramData.type == event.index ->{
                presenter.getLiveTypeList(presenter.getMyParams(page,pageSize,pramData.type),pramData.type)
            }
        }


    }

    /**
     * Undoes the page++ from onLoadMore so that a retry asks for the same page. page never drops
     * below 1. When a 401 code comes with index 1, stored preferences are cleared through
     * MyApp.clearSPData.
     */
    override fun onLiveListFail(code: String?, index: Int) {
        if (page > 1) page--
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        if (1 == index && "401" == code) {
            MyApp.clearSPData()
        }
    }



    override fun onLiveListSuccess(data: LiveListBean) {
        mRefreshLayout?.let {
            it.finishRefresh()
            it.finishLoadMore()
        }
        // Page 1 replaces the list and clears the no-more flag. Later pages are appended.
        if(page == 1){
            mRefreshLayout.setNoMoreData(false)
            mLiveCourseAdapter?.setNewData(data.list)
        }else{
            mLiveCourseAdapter?.addData(data.list)
        }
        // A short page means the list has ended. With a pageSize of 20, a page of 7 items disables
        // further load-more.
        if(pageSize>data.list.size){
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }



    /**
     * page is 1-based and shared by every request path. It is incremented before a load-more
     * request and decremented on failure.
     */
    var page = 1
    var pageSize = 20
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        LogUtil.e("WYQ","======6666======"+pramData.type)
        // The counter moves before the request, so the fail callbacks must step it back.
        page++
        presenter.getLiveTypeList(presenter.getMyParams(page,pageSize,pramData.type),pramData.type)
    }

    override fun onMyLiveListFail(code: String?, index: Int) {
        if (page > 1) page--
        mRefreshLayout?.let {
            it.finishRefresh()
            it.finishLoadMore()
        }
        if (1 == index && "401" == code) {
            MyApp.clearSPData()
        }
    }

    /**
     * Same replace-or-append and end-of-list handling as onLiveListSuccess.
     */
    override fun onMyLiveListSuccess(data: LiveListBean) {
        mRefreshLayout?.let {
            it.finishRefresh()
            it.finishLoadMore()
        }

        if(page == 1){
            mRefreshLayout.setNoMoreData(false)
            mLiveCourseAdapter?.setNewData(data.list)
        }else{
            mLiveCourseAdapter?.addData(data.list)
        }
        if(pageSize>data.list.size){
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        LogUtil.e("WYQ","\$======8888======"+pramData.type)
        // Resetting to 1 makes the success callback replace the data rather than append to it.
        page = 1
        presenter.getLiveTypeList(presenter.getMyParams(page,pageSize,pramData.type),pramData.type)
    }



    override fun onResume() {
        super.onResume()
        // The flag is false on the first resume, so that load is left to initData. Every later
        // resume, for example returning from LiveHomeActivity, reloads page 1.
        if(isFirstLoading){
            page = 1
            presenter.getLiveTypeList(presenter.getMyParams(page,pageSize,pramData.type),pramData.type)
        }
        isFirstLoading = true
    }

    /**
     * Starts false and is set true after the first onResume.
     */
    var isFirstLoading = false

    private fun initListener() {

    }

     /**
      * Needs mLiveCourseAdapter to exist, because it attaches the view to that adapter. initViews
      * calls it only after creating the adapter. Type 0 shows the no-live text, and any other type
      * shows the no-playback text.
      */
     fun setEmptyView() {
        val emptyView = LayoutInflater.from(activity).inflate(R.layout.recycler_view_empty, mRecycleView, false)
        val iv_empty = emptyView.findViewById<ImageView>(R.id.iv_empty)
        val tv_empty = emptyView.findViewById<TextView>(R.id.tv_empty)
        iv_empty.setImageResource(R.mipmap.live_no_chat_list)

        tv_empty.setText(if(pramData.type==0) getString(R.string.mine_str_no_live) else getString(R.string.mine_str_no_playback))
        mLiveCourseAdapter?.setEmptyView(emptyView)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
