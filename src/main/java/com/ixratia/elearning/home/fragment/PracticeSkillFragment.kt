/*
 * Shows a paged, two-column grid of free lessons loaded through FreeListenPresenter, and opens a
 * tapped lesson in one of two player screens. init sets up the refresh layout and then the
 * adapter. initData, onRefresh and onLoadMore all request pages with the same filter arguments,
 * and the presenter answers through onsetSelectFreeDataSuccess or onsetSelectFreeDataFail. The
 * page field is the state they share: it is set to 1 for a fresh list, raised for load-more, and
 * read on success to choose between replacing and appending rows.
 */
package com.ixratia.elearning.home.fragment

import com.ixratia.elearning.home.bean.DownloadParams
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.DateUtils
import com.ixratia.elearning.cc.network.manage.NetworkUtil
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.home.adapter.FreeListenAdapter
import com.ixratia.elearning.home.bean.FreeLessonBean
import com.ixratia.elearning.home.bean.HomeFreeLessonBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixratia.elearning.home.bean.ParamBean
import com.ixratia.elearning.home.enums.PlayMode
import com.ixratia.elearning.mine.activity.CCPortraitPlayActivity
import com.ixratia.elearning.mine.activity.PolyvLandScapePlayActivity
import com.ixratia.elearning.model.home.FreeListenView
import com.ixratia.elearning.presenters.home.FreeListenPresenter
import com.ixratia.elearning.study.bean.StudyPlanBean
import com.easefun.polyvsdk.PolyvBitRate
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.FastClickUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_list.*

class PracticeSkillFragment (): BaseMvpFragment<FreeListenPresenter>(), FreeListenView, OnRefreshListener,
    OnLoadMoreListener {
    // Stores the ParamBean as a Serializable under PARAM_DATA, the same key pramData is bound to,
    // so the fragment should be created here for isScroll to be readable.
    companion object {
        var PARAM_DATA = "param_data"
        fun newInstance(p: ParamBean) = PracticeSkillFragment().apply {
            val bundle = Bundle().apply {
                putSerializable(PARAM_DATA, p)
            }
            arguments = bundle
        }
    }

    // Stays null until initAdapter runs, which is why every later use goes through ?.
    private var mAdapter: FreeListenAdapter? = null
    private var page = 1
    private var pageSize = 10

    // Read on first access, which is in initViews during init.
    private val pramData: ParamBean by bindArgument(PARAM_DATA)

    private val mGridLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(context, 2)
    }

    private fun initAdapter() {
        mRecycleView.layoutManager = mGridLayoutManager
        mAdapter = FreeListenAdapter(R.layout.item_home_combo)
        mRecycleView.adapter = mAdapter
        mRecycleView.isNestedScrollingEnabled = false
        mRecycleView.overScrollMode = View.OVER_SCROLL_NEVER
        // Must follow the adapter's creation, because setEmptyView hands the view to mAdapter and
        // would do nothing while it is still null.
        setEmptyView()

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            //调用快速点击事件的方法
            if (FastClickUtil.isFastClick()) return@setOnItemClickListener
            val item = adapter.data[position] as FreeLessonBean
            // An expired lesson stops here with a toast, before any intent is built.
            if (DateUtils.isExpireTime(item.expireTime)) {//课程已过期,不能播放
                showToast(getString(R.string.home_str_course_has_expired_cannot_played))
                return@setOnItemClickListener
            }
            // videoSource 1 goes to the CC portrait player; every other value goes to the Polyv
            // player below.
            if (item.videoSource == 1) {
                val intent = Intent(context, CCPortraitPlayActivity::class.java)
                intent.putExtra("courseId", item.courseId)
                intent.putExtra("childName",item.childName)
                intent.putExtra("courseName",item.name)
                intent.putExtra("courseImg",item.imageUrl)
                intent.putExtra("childId", item.childId)
                intent.putExtra("videoId",item.videoId) //cc视频播放参数
                intent.putExtra("ccId",item.ccId) //cc视频播放参数
                intent.putExtra("type","0")
                intent.putExtra("in_type", 3)
                intent.putExtra("categoryId1Name", item.categoryId1Name)
                startActivity(intent)
            } else {
                val videoId = item.videoId //视频id
                val num: Int = PolyvBitRate.ziDong.num//清晰度
                val courseId = item.courseId //课程id
                val courseName = item.name //课程名
                val childName = item.childName //小节名
                //跳转到播放界面
                val indent =
                        PolyvLandScapePlayActivity.newIntent(
                                context,
                                PlayMode.portrait,
                                videoId,
                                num,
                                true, false
                        )
                // newIntent returns a nullable intent, so each extra is added with ?.
                indent?.putExtra("isVlmsOnline",false)
                // DownloadParams is filled from the tapped lesson, with the lesson name passed in
                // two positions and blanks, zero and an empty list for the rest.
                indent?.putExtra(PolyvLandScapePlayActivity.POLYV_DOWNLOAD_DATA, DownloadParams("", item.name, item.courseId, item.name, item.imageUrl, 0, "", item.chapterName, item.childId, item.childName, emptyList()))
                indent?.putExtra("courseName", courseName)
                indent?.putExtra("childName", childName)
                indent?.putExtra("childId", item.childId)
                indent?.putExtra("in_type", 3)
                indent?.putExtra("categoryId1Name", item.categoryId1Name)
                context.startActivity(indent)
            }
        }
    }

    private fun initViews() {
        // isScroll also turns refresh and load-more on or off below, so with false the grid keeps
        // only what initData loads.
        mRecycleView.isNestedScrollingEnabled=pramData.isScroll
        mRefreshLayout?.apply {
            setEnableRefresh(pramData.isScroll)
            setEnableLoadMore(pramData.isScroll)
            setOnRefreshListener(this@PracticeSkillFragment)
            setOnLoadMoreListener(this@PracticeSkillFragment)
            // Load-more is not offered when the rows do not fill the screen.
            setEnableLoadMoreWhenContentNotFull(false)
        }
    }

    // initViews runs first, so the refresh listeners are set before the adapter exists.
    override fun init() {
        initViews()
        initAdapter()
    }

    override fun initData() {
        // Offline, nothing is requested and no presenter callback follows, so the refresh layout
        // is never told to finish.
        if (NetworkUtil.isNetworkConnected(context)) {
            // 获取免费试听课程（分页）
            page = 1
            // Page 1 of size 10 with two blank strings and 3; onRefresh and onLoadMore pass the
            // same values, changing only the page and the final flag.
            presenter?.getHomeFreeLesson(
                presenter?.getParams(
                    page,
                    pageSize,
                    "",
                    "",
                    3
                ), true
            )
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is advanced before the request and is rolled back when it fails, so the next
        // load-more asks for the same page again.
        page ++
        presenter?.getHomeFreeLesson(
            presenter?.getParams(
                page,
                pageSize,
                "",
                "",
                3
            ), false
        )


    }

    // Resetting page to 1 makes the success handler replace the list rather than append to it.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page=1
        presenter?.getHomeFreeLesson(
            presenter?.getParams(
                page,
                pageSize,
                "",
                "",
                3
            ), false
        )
    }

    override fun onsetSelectFreeDataFail() {
        // Undoes the load-more step: a failed request for page 3 puts page back to 2; a failed
        // refresh leaves it at 1.
        if (page > 1) page--
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
    }

    override fun onsetSelectFreeDataSuccess(data: HomeFreeLessonBean) {
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        // page is 1 after initData or onRefresh, so the list is replaced; any later page is
        // appended to what is already shown.
        // The rows arrive as FreeListenBean; the adapter binds FreeLessonBean, read from the same fields.
        val lessons: List<FreeLessonBean> = Gson().run { fromJson(toJson(data.list), object : TypeToken<List<FreeLessonBean>>() {}.type) }
        if (page == 1) {
            // Clears an earlier no-more-data mark so load-more works again after a refresh.
            mRefreshLayout?.setNoMoreData(false)
            mAdapter?.setNewData(lessons)
        } else {
            mAdapter?.addData(lessons)
        }
        // With pageSize 10, a reply of 7 rows marks the end; a full 10 allows another load-more,
        // which may bring 0 rows and then mark it.
        if (pageSize > data.list.size) {
            mRefreshLayout?.setNoMoreData(true)
        }
    }

    fun setEmptyView() {
        // Inflated against mRecycleView for its layout params but not attached; the adapter places
        // it.
        val view: View = LayoutInflater.from(activity).inflate(
            R.layout.recycler_view_empty,
            mRecycleView, false
        )
        val tvEmpty: TextView = view.findViewById(R.id.tv_empty)
        tvEmpty.text = resources.getString(R.string.mine_str_no_course)
        mAdapter?.setEmptyView(view)
    }

    override fun initPresenter(): FreeListenPresenter {
        // Passes this fragment as the view the presenter calls back.
        return FreeListenPresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_list
    }

    // The list is requested from initData, onRefresh and onLoadMore instead.
    override fun loadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // This screen shows no study plan.
    override fun onGetStudyPlanDataSuccess(data: StudyPlanBean?) {
    }
}
