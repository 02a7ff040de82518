/*
 * Shows free lessons as a paged two-column grid loaded through FreeListenPresenter, with
 * pull-to-refresh and load-more, above a study-plan panel. The fields page and isLoadingMore are
 * shared by onLoadMore, onRefresh and the two lesson callbacks: page 1 replaces the list and any
 * later page appends to it. The study plan is fetched on every resume and on refresh. It drives
 * the panel's visibility and button text, and decides whether the test button opens a web page or
 * a practice session. Tapping a lesson opens one of two players, chosen by the lesson's
 * videoSource.
 */
package com.ixratia.elearning.study.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.network.manage.NetworkUtil
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity
import com.ixratia.elearning.exam.enums.EnterExamEnum
import com.ixratia.elearning.home.bean.DownloadParams
import com.ixratia.elearning.home.bean.FreeListenBean
import com.ixratia.elearning.home.bean.HomeFreeLessonBean
import com.ixratia.elearning.home.enums.PlayMode
import com.ixratia.elearning.mine.activity.CCPortraitPlayActivity
import com.ixratia.elearning.mine.activity.PolyvLandScapePlayActivity
import com.ixratia.elearning.model.home.FreeListenView
import com.ixratia.elearning.presenters.home.FreeListenPresenter
import com.ixratia.elearning.study.activity.CommonWebViewActivity
import com.ixratia.elearning.study.adapter.FreeListenAdapter
import com.ixratia.elearning.study.bean.StudyPlanBean
import com.ixratia.elearning.study.enums.EnterWebEnum
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easefun.polyvsdk.PolyvBitRate
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.DeviceUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_not_buy_study.*

/**
 * 0瞳方案无购买课程的情况
 */
class NotBuyStudyFragment : BaseMvpFragment<FreeListenPresenter>(), FreeListenView,OnRefreshListener, OnLoadMoreListener {

    // Log tag used in the success callback.
    val TAG = NotBuyStudyFragment::class.java.simpleName
    companion object {
        var PARAM_DATA = "param_data"
        fun newInstance(): NotBuyStudyFragment {
            val fragment = NotBuyStudyFragment()
            return fragment
        }
    }

    // page is 1-based and is sent with pageSize to getParams for every lesson request.
    private var pageSize = 10
    private var page = 1
    // True only while a load-more request is pending, so the failure callback can tell it apart
    // from a refresh.
    private var isLoadingMore = false
    private var mAdapter: FreeListenAdapter? = null
    // Stays null until onGetStudyPlanDataSuccess runs, and is set to null again when that callback
    // gets null; the test button reads it.
    private var mStudyPlanBean: StudyPlanBean? = null

    private fun initAdapter() {
        mRecyclerView.layoutManager = GridLayoutManager(context,2)
        mAdapter = FreeListenAdapter(R.layout.item_home_combo)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.isFocusable = false
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Must run after mAdapter is assigned, because setEmptyView sets the empty view through
        // mAdapter?. If it ran earlier, the call would do nothing.
        setEmptyView()
        tvToTest?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A user who is not logged in gets the login dialog, and nothing else happens.
                if(!UserManager.isLogin()){
                    DialogHelper.loginDialog(activity)
                    return
                }
                // A null plan gives false here, so it falls through to the not-completed branch
                // and shows the no-plan toast.
                val completed: Boolean = mStudyPlanBean?.isCompleted == 1
                if (completed) {
                    val bundle = Bundle()
                    // The web page reads "into_type" and "into_id". The practice screen below uses
                    // "in_type" instead.
                    bundle.putInt("into_type", EnterWebEnum.ENTER_FROM_STUDY_PLAN.type)
                    bundle.putString("into_id", mStudyPlanBean?.studyPlanId.toString())
                    startActivity(CommonWebViewActivity::class.java, bundle)
                }
                // completed is a val, so exactly one of the two branches runs.
                if (!completed) {
                    // A missing plan or an id of 0 or less cannot be tested. For example, a free
                    // plan with id 0 only shows the toast.
                    if (null == mStudyPlanBean || 0 >= mStudyPlanBean!!.studyPlanId) {
                        showToast(getString(R.string.study_str_no_plan_test))
                        return
                    }
                    val id: Int = mStudyPlanBean!!.studyPlanId
                    val bundle = Bundle()
                    bundle.putInt("in_type", EnterExamEnum.ENTER_FROM_STUDY_PLAN.type)
                    bundle.putInt("submitReportId", id)
                    bundle.putString("chapterName", getString(R.string.study_str_study_plan_test))
                    startActivity(QuestionPracticeActivity::class.java, bundle)
                }
            }
        })
        mAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Taps that come too close together are ignored.
                if (FastClickUtil.isFastClick()) return
                // This cast relies on the adapter holding FreeListenBean items.
                val bean = adapter.data[position] as FreeListenBean
                // videoSource 1 opens the CC portrait player keyed by ccId and videoId. Any other
                // value opens the Polyv player.
                if (bean.videoSource == 1) {
                    val cc = Intent(context, CCPortraitPlayActivity::class.java)
                    cc.putExtra("cc_download_data", DownloadParams(bean.ccId,
                            bean.videoId, bean.productId, bean.productName, bean.courseId,
                            bean.courseName, bean.imageUrl, bean.videoType,
                            bean.chapterId, bean.chapterName, bean.childId, bean.childName, bean.productList))
                    startActivity(cc)
                } else {
                    val vid = bean.videoId
                    // The Polyv player gets the video id and the automatic bitrate through
                    // newIntent.
                    val bitrate = PolyvBitRate.ziDong.num
                    //获取播放需要的参数
                    val polyvIntent = PolyvLandScapePlayActivity.newIntent(context, PlayMode.portrait, vid, bitrate, true, false)
                    // This DownloadParams carries no ccId or videoId, because the video id was
                    // already passed through newIntent.
                    val data = DownloadParams(bean.productId, bean.productName,
                            bean.courseId, bean.courseName, bean.imageUrl, bean.videoType,
                            bean.chapterId, bean.chapterName, bean.childId, bean.childName, bean.productList)
                    // newIntent returns a nullable intent, so the extras are set only when it is
                    // non-null.
                    polyvIntent?.putExtra("isVlmsOnline", false)
                    polyvIntent?.putExtra("polyv_download_data", data)

                    startActivity(polyvIntent)
                }
            }
        })
    }

    /**
     * 初始化View
     */
    private fun initViews() {
        mRefreshLayout.setEnableRefresh(true)//启用下拉刷新
        mRefreshLayout.setEnableLoadMore(true)//启用上拉加载
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)
        // Load-more stays possible even when the first page does not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true)//判断内容不满加载
    }

    /**
     * 标题栏设置高度，给予顶部padding
     */
    private fun setTitleHeightAndPadding(){
        // Below API 23 the title gets a 10dp top padding.
        if (Build.VERSION.SDK_INT < 23) tvMajorName.setPadding(DisplayUtil.dip2px(16f), DisplayUtil.dip2px(10f), 0, DisplayUtil.dip2px(8f))
        //特定品牌及机型做特殊处理
        if(DeviceUtil.DEVICE_BRAND_NAME.equals(DeviceUtil.getDeviceBrand())){
            if (DeviceUtil.SYSTEM_MODEL_NAME_ELS.equals(DeviceUtil.getSystemModel())
                    ||DeviceUtil.SYSTEM_MODEL_NAME_ANA.equals(DeviceUtil.getSystemModel())){
                tvMajorName.setPadding(DisplayUtil.dip2px(16f), DisplayUtil.dip2px(42f), 0, DisplayUtil.dip2px(8f))
            }
        }
    }

    override fun initPresenter(): FreeListenPresenter {
        return FreeListenPresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_not_buy_study
    }

    // Padding is set first, then the refresh layout, then the adapter.
    override fun init() {
        setTitleHeightAndPadding()
        initViews()
        initAdapter()
    }

    override fun loadData() {

    }

    // The first page loads only when the network is connected. It passes true as the second
    // argument, where the refresh paths pass false.
    override fun initData() {
        if (NetworkUtil.isNetworkConnected(context)) {
            page = 1
            presenter?.getHomeFreeLesson(presenter?.getParams(1,pageSize, UserManager.getExamID()),true)
        }
    }

    override fun onGetStudyPlanDataSuccess(data: StudyPlanBean?) {
        // The bean is stored before the null check, so a null result also clears the plan that the
        // test button reads.
        mStudyPlanBean = data
        if (null == data) return
        // studyPlanId 0 hides llNoAuth, and any other id shows it.
        val isFreeJoinPlan = (data.studyPlanId == 0)
        if(isFreeJoinPlan){
            llNoAuth?.visibility =View.GONE
        }
        if(!isFreeJoinPlan){
            llNoAuth?.visibility =View.VISIBLE
        }
        tvPerNum?.text = "${data.joinCount}人已获得专属计划"
        // isCompleted 1 sets the button text to view the plan; any other value sets it to start
        // the test.
        val completed: Boolean = (data.isCompleted == 1)
        if (completed) tvToTest?.text = "查看计划"
        if (!completed) tvToTest?.text = "立即测试"
    }

    /**
     * 上拉加载的回调
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request is sent. It is rolled back when the load-more
        // fails, so a failed load retries that page on the next attempt.
        page = page.plus(1)
        // Cleared again by both the success and the failure callback.
        isLoadingMore = true
        presenter?.getHomeFreeLesson(presenter?.getParams(page,pageSize,UserManager.getExamID()),false)
    }

    /**
     * 下拉刷新的回调
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh also reloads the study plan, and because page is 1 the result replaces the
        // list.
        page = 1
        presenter?.getStudyPlan(presenter?.getParams(UserManager.getExamID()))
        presenter?.getHomeFreeLesson(presenter?.getParams(page,pageSize,UserManager.getExamID()), false)
    }
    // Reloads only the first page of lessons, without the study plan.
    fun onRefreshData() {
        page = 1
        presenter?.getHomeFreeLesson(presenter?.getParams(1,pageSize,UserManager.getExamID()), false)
    }

    override fun onsetSelectFreeDataFail() {
        // The study plan's failure also lands here; only a failed load-more steps the page back.
        if (isLoadingMore && page > 1) page = page.minus(1)
        // For example, a load-more for page 3 that fails sets page back to 2, so the next
        // load-more asks for 3 again.
        isLoadingMore = false
        // Both spinners are stopped because the failed request may have come from either refresh
        // or load-more.
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the exam name and the plan's completion state are current after
        // returning from a test.
        tvMajorName.setText(UserManager.getExamName())
        presenter?.getStudyPlan(presenter?.getParams(UserManager.getExamID()))
    }

    override fun onsetSelectFreeDataSuccess(data: HomeFreeLessonBean) {
        LogUtil.e(TAG,"======SUCCESS======")
        isLoadingMore = false
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        // A first page resets the no-more-data state, which an earlier last page may have set, and
        // replaces the data. Later pages append.
        if (page == 1) {
            mRefreshLayout.setNoMoreData(false)
            mAdapter?.setNewData(data.list)
        } else mAdapter?.addData(data.list)
        // After the last page, load-more stays off until the next first-page load resets it.
        if (data.isLastPage) mRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    fun setEmptyView() {
        // Inflated against mRecyclerView for its layout params but not attached, because the
        // adapter owns the view.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.recycler_view_empty,
                mRecyclerView, false)
        val iv_empty = emptyView.findViewById<ImageView>(R.id.iv_empty)
        val tv_empty = emptyView.findViewById<TextView>(R.id.tv_empty)
        iv_empty.setImageResource(R.mipmap.live_no_chat_list)
        tv_empty.text = getString(R.string.exam_str_no_exam_data)
        // BaseQuickAdapter shows this view when its data list is empty.
        mAdapter?.emptyView = emptyView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
