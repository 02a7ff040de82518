/*
 * Shows one category's free lessons in a two-column grid, fetched page by page through
 * FreeListenPresenter and delivered back through the FreeListenView success and failure callbacks.
 * The category arrives as a ShopTypeBean fragment argument, and its id selects which lessons each
 * request asks for. init() builds the refresh layout listeners and the adapter before initData()
 * sends the first request. The page counter is shared by the request methods and the result
 * callbacks. Tapping a lesson opens either a CC portrait player or a Polyv player, depending on
 * the lesson's video source.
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
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.home.adapter.ListenCategoryAdapter
import com.ixratia.elearning.home.bean.FreeLessonBean
import com.ixratia.elearning.home.bean.HomeFreeLessonBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixratia.elearning.home.enums.PlayMode
import com.ixratia.elearning.mine.activity.CCPortraitPlayActivity
import com.ixratia.elearning.mine.activity.PolyvLandScapePlayActivity
import com.ixratia.elearning.model.home.FreeListenView
import com.ixratia.elearning.presenters.home.FreeListenPresenter
import com.ixratia.elearning.study.bean.StudyPlanBean
import com.ixratia.elearning.shop.bean.ShopTypeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easefun.polyvsdk.PolyvBitRate
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_list.*

import java.util.HashMap

class ListenItemFragment :BaseMvpFragment<FreeListenPresenter>(),FreeListenView, OnRefreshListener, OnLoadMoreListener {
    /**
     * Read from the arguments under PARAM_DATA and dereferenced with !! in every request, so the
     * fragment must be created through newInstance or given that argument some other way.
     */
    private val pramData: ShopTypeBean? by bindArgument(PARAM_DATA)

    override fun initPresenter(): FreeListenPresenter {
        return FreeListenPresenter(context,this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_list
    }

    override fun loadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Lazy, so a single two-column manager is made the first time initAdapter attaches it.
     */
    private val mGridLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(context, 2)
    }

    companion object {
        /**
         * The same key is used by newInstance to write the bean and by bindArgument to read it
         * back.
         */
        var PARAM_DATA = "param_data"
        fun newInstance(p:ShopTypeBean):ListenItemFragment{
            val fragment:ListenItemFragment= ListenItemFragment()
            val bundle:Bundle= Bundle()
            bundle.putSerializable(PARAM_DATA, p)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * Stays null until initAdapter runs, so the result callbacks, which use ?., change nothing
     * before then.
     */
    private var mAdapter: ListenCategoryAdapter? = null
    private fun initAdapter() {
        mRecycleView.isNestedScrollingEnabled = false
        mRecycleView.overScrollMode=View.OVER_SCROLL_NEVER
        mRecycleView.layoutManager=mGridLayoutManager
        mAdapter= ListenCategoryAdapter(R.layout.item_home_combo)
        mRecycleView.adapter=mAdapter
        // Runs only after mAdapter is assigned, because setEmptyView reaches the adapter through
        // ?. and would otherwise attach nothing.
        setEmptyView()
        mAdapter?.onItemClickListener= BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            if(FastClickUtil.isFastClick()) return@OnItemClickListener
            val  bean:FreeLessonBean=adapter.data[position] as FreeLessonBean
            if(bean==null) return@OnItemClickListener
            // Expired lessons only show a toast and never open a player.
            if(DateUtils.isExpireTime(bean.expireTime)){
                showToast(getString(R.string.home_str_course_has_expired_cannot_played))
                return@OnItemClickListener
            }
            // Any videoSource other than 1 falls through to the Polyv branch.
            if(bean.videoSource==1){//CC播放
                val  ccPortrait= Intent(context,CCPortraitPlayActivity::class.java)
                ccPortrait.putExtra("courseId", bean.courseId)
                ccPortrait.putExtra("childName", bean.childName)
                ccPortrait.putExtra("courseName", bean.name)
                ccPortrait.putExtra("courseImg", bean.imageUrl)
                ccPortrait.putExtra("childId", bean.childId)
                ccPortrait.putExtra("videoId", bean.videoId)
                ccPortrait.putExtra("ccId", bean.ccId)
                ccPortrait.putExtra("type","0")
                ccPortrait.putExtra("in_type",1)
                ccPortrait.putExtra("categoryId1Name",bean.categoryId1Name)
                ccPortrait.putExtra("appQrCode1", bean.appQrCode1)
                ccPortrait.putExtra("appQrCode2", bean.appQrCode2)
                // The CC player reads the QR text under "qrCodeTxt", while the Polyv branch below
                // sends the same value under "appQrCodeTxt".
                ccPortrait.putExtra("qrCodeTxt", bean.appQrTxt)
                startActivity(ccPortrait)
            }else{
                // newIntent returns a nullable Intent, so each extra below is added only when an
                // intent came back.
                val intent: Intent? = PolyvLandScapePlayActivity.newIntent(context, PlayMode.portrait,
                    bean.videoId, PolyvBitRate.ziDong.num, true, false)
                intent?.putExtra("isVlmsOnline", false)
                // Only the course, lesson, chapter and child fields come from the bean; the
                // remaining DownloadParams values are empty strings, 0 or an empty list.
                intent?.putExtra(PolyvLandScapePlayActivity.POLYV_DOWNLOAD_DATA, DownloadParams("", bean.name, bean.courseId, bean.name, bean.imageUrl, 0, "", bean.chapterName, bean.childId, bean.childName, emptyList()))
                intent?.putExtra("in_type",1)
                intent?.putExtra("childName", bean.childName)
                intent?.putExtra("childId", bean.childId)
                intent?.putExtra("courseName",bean.name)
                intent?.putExtra("appQrCode1", bean.appQrCode1)
                intent?.putExtra("appQrCode2", bean.appQrCode2)
                intent?.putExtra("appQrCodeTxt", bean.appQrTxt)
                intent?.putExtra("categoryId1Name", bean.categoryId1Name)
                context.startActivity(intent)
            }
        }
    }

    /**
     * page is shared by initData, onRefresh, onLoadMore and both result callbacks, and each
     * request asks for pageSize rows.
     */
    private var page = 1
    private var pageSize = 10

    private fun initViews() {
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)
        // Load-more is not triggered while the list does not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
    }

    override fun init() {
        initViews()
        initAdapter()
    }

    override fun initData() {
        page = 1
        presenter?.let {
            // A category id of 0 is sent as an empty string, and any other id as its digits, so id
            // 7 is sent as "7".
            val params: HashMap<String, Any>? =it.getParams(page, pageSize,"",if(pramData!!.id==0)"" else pramData!!.id.toString(),0)
            // Only this first load can pass true, and only when the category type is 0; refresh
            // and load-more always pass false.
            it.getHomeFreeLesson(params,if(pramData!!.type==0)true else false)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number is raised before the request and is lowered again when the request fails,
        // so a failed load-more retries that page on the next attempt.
        page++
        presenter?.let {
            val params: HashMap<String, Any>? =
                it.getParams(page, pageSize,"",if(pramData!!.id==0)"" else pramData!!.id.toString(),0)
            it.getHomeFreeLesson(params,false)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter?.let {
            val params: HashMap<String, Any>? =
                it.getParams(page, pageSize,"",if(pramData!!.id==0)"" else pramData!!.id.toString(),0)
            it.getHomeFreeLesson(params,false)
        }
    }

    override fun onsetSelectFreeDataFail() {
        // Page 1 is never lowered, so a failed refresh stays on page 1, while a failed request for
        // page 3 drops the counter back to 2.
        if (page > 1) page--
        mRefreshLayout?.let {
            // Both indicators are stopped, because this one handler serves failures from refresh
            // and from load-more alike.
            it.finishRefresh()
            it.finishLoadMore()
        }
    }

    override fun onsetSelectFreeDataSuccess(data: HomeFreeLessonBean) {
        LogUtil.e("WYQ","======SUCCESS======")
        mRefreshLayout?.let {
            it.finishRefresh()
            it.finishLoadMore()
        }
        // Page 1 replaces the list and re-enables load-more, which an earlier short page may have
        // switched off. Later pages append to what is already shown.
        // The rows arrive as FreeListenBean; the adapter binds FreeLessonBean, read from the same fields.
        val lessons: List<FreeLessonBean> = Gson().run { fromJson(toJson(data.list), object : TypeToken<List<FreeLessonBean>>() {}.type) }
        // Both initData and onRefresh reset page to 1 before they send a request, so either one
        // leads here to a full replacement.
        if (page == 1) {
            mRefreshLayout.setNoMoreData(false)
            mAdapter?.setNewData(lessons)
        } else mAdapter?.addData(lessons)
        // A short page ends paging: 7 rows with a page size of 10 marks no more data, while
        // exactly 10 rows leaves load-more on until a later page comes back short.
        if (pageSize > data.list.size) mRefreshLayout?.let {
            it.finishLoadMoreWithNoMoreData()
        }
    }

    //初始化空界面
    fun setEmptyView() {
        // The view is inflated against mRecycleView so that it gets that parent's layout params,
        // but it is not attached, which leaves attaching to the adapter.
        val emptyView: View =
            LayoutInflater.from(activity).inflate(
                R.layout.recycler_view_empty, mRecycleView, false
            )
        val emptyText: TextView =emptyView.findViewById<TextView>(R.id.tv_empty)
        emptyText.text = resources.getString(R.string.mine_str_no_course)
        mAdapter?.setEmptyView(emptyView)
    }

    // This screen shows no study plan.
    override fun onGetStudyPlanDataSuccess(data: StudyPlanBean?) {
    }
}
