/*
 * Shows the study centre for products the user has bought: a horizontal product selector, progress
 * and ranking cards, and grids of courses, written and skill test papers, and learning packages.
 * Choosing a product (by tap, refreshData or replaceData) stores its id and name in
 * UserInfoInstance, keeps it in mBean and expireFlag, and calls refreshAllInterface.
 * refreshAllInterface fires four BoughtStudyPresenter requests, whose answers come back through
 * the BoughtStudyView callbacks that fill adapters and show or hide sections. expireFlag gates
 * every item and card click: when it is 1 an overdue dialog opens instead of navigation. A scroll
 * listener keeps a floating title naming the section in view, and isLoadFinish counts empty
 * answers to decide when the no-data placeholder appears.
 */
package com.ixratia.elearning.study.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Checkable
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.OverdueReminderDialog
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.ixratia.elearning.home.activity.LessonDetailsActivity
import com.ixratia.elearning.home.bean.DownloadParams
import com.ixratia.elearning.home.bean.RankingBean
import com.ixratia.elearning.main.activity.MainActivity
import com.ixratia.elearning.model.study.BoughtStudyView
import com.ixratia.elearning.presenters.study.BoughtStudyPresenter
import com.ixratia.elearning.study.activity.DownloadCoursewareActivity
import com.ixratia.elearning.study.activity.RankingListActivity
import com.ixratia.elearning.study.adapter.SelectCourseAdapter
import com.ixratia.elearning.study.adapter.StudyCourseAdapter
import com.ixratia.elearning.study.adapter.StudyDataBaseAdapter
import com.ixratia.elearning.study.adapter.StudyTestPaperAdapter
import com.ixratia.elearning.study.bean.LearningPackageBean
import com.ixratia.elearning.study.bean.LearningPackageBeanItem
import com.ixratia.elearning.study.bean.MyCourseBean
import com.ixratia.elearning.study.bean.StudyCenterTestBean
import com.ixratia.elearning.study.bean.StudyCenterTestBeanItem
import com.ixratia.elearning.views.CenterLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DeviceUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.LogUtil
import com.hty.common_lib.utils.NumberUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_buyed_study.*

/**
 * 已购课程
 */
class BoughtStudyFragment : BaseMvpFragment<BoughtStudyPresenter>(), BoughtStudyView, OnRefreshListener {

    // Feeds the horizontal product selector in mRecyclerView; its items are the MyCourseBean
    // products passed to refreshData or replaceData.
    private var mSelectCourseAdapter: SelectCourseAdapter? = null
    private var mStudyCourseAdapter: StudyCourseAdapter? = null
    // Holds the written test papers, which are items whose navigationType is 1; the type 1 passed
    // in init tells the adapter which kind it shows.
    private var mStudyTestPaperAdapter: StudyTestPaperAdapter? = null
    // Holds the skill test papers, which are every item whose navigationType is not 1, built with
    // type 2.
    private var nStudyTestPaperAdapter: StudyTestPaperAdapter? = null
    private var mStudyDataBaseAdapter: StudyDataBaseAdapter? = null
    // The currently selected product. It stays null until a product is chosen, and onRefresh does
    // nothing but stop the spinner while it is null.
    private var mBean: MyCourseBean? = null
    private var linearLayoutManager: CenterLayoutManager? = null
    // When 1, every click handler shows the overdue dialog instead of opening content. It is set
    // from the selected product and again from each schedule response.
    var expireFlag = 0
    // Counts list responses that came back empty since the last refreshAllInterface reset.
    // setNullDataPlaceholderFigure reads it.
    private var isLoadFinish = 0
    // Runs the delayed product lookup in refreshData; onDestroyView clears it so the lookup cannot
    // touch views that no longer exist.
    private val mHandler = Handler()

    companion object {
        // Request code for LessonDetailsActivity; onActivityResult matches it to reload the
        // progress card after a lesson.
        const val TO_STUDY_COURSE_REQUEST_CODE = 3001
        // Bundle key under which a test paper id is passed to MainActivity.
        const val NAVIGATION_ID = "navigationId"
        fun newInstance(): BoughtStudyFragment {
            return BoughtStudyFragment()
        }
    }

    override fun initPresenter(): BoughtStudyPresenter {
        return BoughtStudyPresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_buyed_study
    }

    override fun initData() {
    }

    // Sizes the two progress views as squares cut by a quarter, and sets the margins of the labels
    // laid over them. Example: if the screen width minus 55dp comes to 900px, totalWidth is 300,
    // finalHeight is 300 - 75 = 225, the rank row sits 168 + 10 = 178px down and the percentage
    // rows 56 + 10 = 66px down.
    private fun calcHeightOfContainer() {
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A third of the screen width left after 55dp of padding, in pixels.
        val totalWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(55f)) / 3
        val finalHeight = totalWidth - (totalWidth * 0.25).toInt()
        layoutParams.height = finalHeight
        dbvVideoPro.layoutParams = layoutParams
        dbvExamPro.layoutParams = layoutParams

        val layoutParams2 = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val topMargin = (finalHeight * 0.75).toInt() + 10
        layoutParams2.topMargin = topMargin
        llStudyRank.layoutParams = layoutParams2

        // One LayoutParams object is shared by both percentage rows, so they always get the same
        // top margin.
        val layoutParams3 = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val topMargin2 = (finalHeight * 0.25).toInt() + 10
        layoutParams3.topMargin = topMargin2
        llExamPercentage.layoutParams = layoutParams3
        llVideoPercentage.layoutParams = layoutParams3
    }

    override fun loadData() {
    }

    // Order matters: padding and sizes are set before the adapters are attached, and all adapters
    // exist before any data callback can call setNewData on them.
    override fun init() {
        setTitleHeight()
        calcHeightOfContainer()
        initView()
        initListener()
        initAdapter()
        initCourseAdapter()
        initTestPaperAdapter(1)
        initSkillsTestAdapter(2)
        initDataBaseAdapter()
    }

    // The selector scrolls horizontally; 160 milliseconds per inch sets how fast moveToMiddle
    // glides to a product.
    private fun initAdapter() {
        linearLayoutManager = CenterLayoutManager(context)
        linearLayoutManager?.setMillisecondsPerInch(160f)
        linearLayoutManager?.setOrientation(LinearLayoutManager.HORIZONTAL)
        mRecyclerView.layoutManager = linearLayoutManager
        mSelectCourseAdapter = SelectCourseAdapter(R.layout.item_major_type)
        mRecyclerView.adapter = mSelectCourseAdapter
        // A tap makes that product current. It stores the product id and name in the shared user
        // info so other screens see the choice, marks it selected, centres it, and reloads every
        // section with the progress indicator shown.
        mSelectCourseAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, BaseViewHolder>, view: View?, position: Int) {
                val bean = mSelectCourseAdapter?.getData()?.get(position) as? MyCourseBean
                mBean = bean
                expireFlag = bean?.expireFlag ?: 0
                // Falls back to "0" when the product has no remaining-day value.
                tvRemainingDay?.text = bean?.remainDay ?: "0"
                val userInfo = UserInfoInstance.instance.getUserInfo()
                userInfo?.productId = bean?.productId ?: ""
                userInfo?.productName = bean?.productName ?: ""
                UserInfoInstance.instance.updateUserInfo(userInfo)
                mSelectCourseAdapter?.setSelectPos(position)
                moveToMiddle(linearLayoutManager, position)
                bean?.productId?.let { refreshAllInterface(true, it) }
            }
        })
    }

    // Courses show in 4 columns on a tablet and 3 on a phone.
    private fun initCourseAdapter() {
        rvCourseList.layoutManager = androidx.recyclerview.widget.GridLayoutManager(context,if (BaseUtil.isPad(context)) 4 else 3)
        mStudyCourseAdapter = StudyCourseAdapter(R.layout.item_study_course)
        rvCourseList.adapter = mStudyCourseAdapter
        mStudyCourseAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, BaseViewHolder>, view: View?, position: Int) {
                // Repeated taps that FastClickUtil reports as too fast are dropped, so one lesson
                // screen opens per tap.
                if (FastClickUtil.isFastClick()) return
                val bean = mStudyCourseAdapter?.getData()?.get(position) as MyCourseBean?
                //过期 提醒
                if (expireFlag == 1) {
                    showExamReminderDialog()
                    return
                } else {
                    // Clears the item's new flag before leaving; the notifyDataSetChanged below
                    // redraws the grid without it.
                    bean?.newFlag = 0
                    // The lesson screen gets the stored product id and name plus the course name,
                    // bundled in DownloadParams.
                    val downloadParams = DownloadParams(UserInfoInstance.instance.getUserInfo()?.productId.toString(), UserInfoInstance.instance.getUserInfo()?.productName, bean?.courseName)
                    // Started for a result so onActivityResult can refresh the progress card when
                    // the user comes back.
                    startActivityForResult(Intent(context, LessonDetailsActivity::class.java)
                            .putExtra("courseId", bean?.courseId)
                            .putExtra("courseType", bean?.videoType)
                            .putExtra("video_package_data", downloadParams),
                            TO_STUDY_COURSE_REQUEST_CODE)
                    mStudyCourseAdapter?.notifyDataSetChanged()
                }
            }
        })
    }

    private fun initDataBaseAdapter() {
        // Learning packages show in 3 columns on a tablet and 2 on a phone.
        rvDatabase.layoutManager = androidx.recyclerview.widget.GridLayoutManager(context,if (BaseUtil.isPad(context)) 3 else 2)
        mStudyDataBaseAdapter = StudyDataBaseAdapter(R.layout.item_study_database)
        rvDatabase.adapter = mStudyDataBaseAdapter
        mStudyDataBaseAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, BaseViewHolder>, view: View?, position: Int) {
                if (FastClickUtil.isFastClick()) return
                val bean = mStudyDataBaseAdapter?.getData()?.get(position) as LearningPackageBeanItem?
                if (expireFlag == 1) {
                    showExamReminderDialog()
                    return
                }
                // The package id goes under "into_type", or 0 when the bean is missing, together
                // with its display name.
                startActivity(DownloadCoursewareActivity::class.java, Bundle().apply {
                    putInt("into_type", bean?.learningPackageId ?: 0)
                    putString("courseware_name", bean?.frontName)
                })
            }
        })
    }

    // Wires pull-to-refresh to onRefresh, the three cards to RankingListActivity, and the floating
    // section title to scrolling.
    private fun initListener() {
        mRefreshLayout.setOnRefreshListener(this)
        llStudyRankList.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val mIsSingle = System.currentTimeMillis()
                // A click is taken only if at least 600 ms have passed since the last one this
                // view accepted, or if the view is Checkable. Only accepted clicks update the
                // stored time.
                if (mIsSingle - llStudyRankList.getLastClickTime() > 600 || llStudyRankList is Checkable) {
                    llStudyRankList.setLastClickTime(mIsSingle)
                    if (expireFlag == 1) {
                        showExamReminderDialog()
                        return
                    }
                    // into_type 4 opens the list from the ranking row; the video card below passes
                    // 3 and the exam card passes 2.
                    startActivity(RankingListActivity::class.java, Bundle().apply {
                        putInt("into_type", 4)
                    })
                }
            }
        })
        dbvVideoPro.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val mIsSingle = System.currentTimeMillis()
                if (mIsSingle - dbvVideoPro.getLastClickTime() > 600 || dbvVideoPro is Checkable) {
                    dbvVideoPro.setLastClickTime(mIsSingle)

                    if (expireFlag == 1) {
                        showExamReminderDialog()
                        return
                    }
                    startActivity(RankingListActivity::class.java, Bundle().apply {
                        putInt("into_type", 3)
                    })
                }
            }
        })
        dbvExamPro.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val mIsSingle = System.currentTimeMillis()
                if (mIsSingle - dbvExamPro.getLastClickTime() > 600 || dbvExamPro is Checkable) {
                    dbvExamPro.setLastClickTime(mIsSingle)

                    if (expireFlag == 1) {
                        showExamReminderDialog()
                        return
                    }
                    startActivity(RankingListActivity::class.java, Bundle().apply {
                        putInt("into_type", 2)
                    })
                }
            }
        })


        // Listens on the view tree, so it fires for every scroll change and reads the current
        // scrollY each time.
        mBounceScrollView.viewTreeObserver.addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                val scrollY = mBounceScrollView?.scrollY ?: return
                // Ranges are checked against each section's top, which the scroll view measures at
                // the current layout. Hidden sections (GONE) share their neighbour's top, so their
                // range is empty. Past a shown database section's top the title names that section.
                if (scrollY >= rlCourse.top && scrollY < llWrittenTest.top) {
                    tvSuspendedTitle.visibility = View.VISIBLE
                    tvSuspendedTitle.text = "课程"
                } else if (scrollY >= llWrittenTest.top && scrollY < llPracticalSkills.top) {
                    tvSuspendedTitle.text = "试卷（笔试）"
                    tvSuspendedTitle.visibility = View.VISIBLE
                } else if (scrollY >= llPracticalSkills.top && scrollY < llDatabase.top) {
                    tvSuspendedTitle.text = "试卷（技能）"
                    tvSuspendedTitle.visibility = View.VISIBLE
                } else if (scrollY >= llDatabase.top && llDatabase.visibility == View.VISIBLE) {
                    tvSuspendedTitle.text = getString(R.string.study_extra_database)
                    tvSuspendedTitle.visibility = View.VISIBLE
                } else if (scrollY < rlCourse.top) {
                    tvSuspendedTitle.visibility = View.INVISIBLE
                }
            }
        })
    }

    // Written test papers, 4 columns on a tablet and 3 on a phone.
    private fun initTestPaperAdapter(type: Int) {
        rvWrittenTest.layoutManager = androidx.recyclerview.widget.GridLayoutManager(context,if (BaseUtil.isPad(context)) 4 else 3)
        mStudyTestPaperAdapter = StudyTestPaperAdapter(type, R.layout.item_study_test_paper)
        rvWrittenTest.adapter = mStudyTestPaperAdapter
        mStudyTestPaperAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, BaseViewHolder>, view: View?, position: Int) {
                if (FastClickUtil.isFastClick()) return
                if (expireFlag == 1) {
                    showExamReminderDialog()
                    return
                } else {
                    val testBean = mStudyTestPaperAdapter?.getData()?.get(position) as StudyCenterTestBeanItem?
                    val bundle = Bundle()
                    // MainActivity receives the paper id under NAVIGATION_ID, or 0 if the item is
                    // missing.
                    bundle.putInt(NAVIGATION_ID, testBean?.id ?: 0)
                    startActivity(MainActivity::class.java, bundle)
                }
            }
        })
    }

    // Same as initTestPaperAdapter but for the skill grid, and it reads nStudyTestPaperAdapter.
    private fun initSkillsTestAdapter(type: Int) {
        rvPracticalSkills.layoutManager = androidx.recyclerview.widget.GridLayoutManager(context,if (BaseUtil.isPad(context)) 4 else 3)
        nStudyTestPaperAdapter = StudyTestPaperAdapter(type, R.layout.item_study_test_paper)
        rvPracticalSkills.adapter = nStudyTestPaperAdapter
        nStudyTestPaperAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, BaseViewHolder>, view: View?, position: Int) {
                if (FastClickUtil.isFastClick()) return
                if (expireFlag == 1) {
                    showExamReminderDialog()
                    return
                } else {
                    val testBean = nStudyTestPaperAdapter?.getData()?.get(position) as StudyCenterTestBeanItem?
                    val bundle = Bundle()
                    bundle.putInt(NAVIGATION_ID, testBean?.id ?: 0)
                    startActivity(MainActivity::class.java, bundle)
                }
            }
        })
    }

    // For the two exam names checked here the written-test heading has no qualifier; any other
    // exam gets the written-test label.
    private fun initView() {
        if (StringUtil.equals("中药师", UserManager.getExamName()) || StringUtil.equals("西药师", UserManager.getExamName())) {
            tvWrittenTest.text = "试卷"
        } else {
            tvWrittenTest.text = "试卷（笔试）"
        }
    }

    // A new empty RecyclerView.State is passed because smoothScrollToPosition requires one;
    // centring comes from CenterLayoutManager.
    private fun moveToMiddle(layoutManager: CenterLayoutManager?, position: Int) {
        layoutManager?.smoothScrollToPosition(mRecyclerView, RecyclerView.State(), position)
    }

    // Resets the empty-answer count, then asks for the study schedule, course list, test list and
    // learning packages of the product. Only the schedule request may show a progress indicator;
    // the other three always pass false.
    private fun refreshAllInterface(isShowProgress: Boolean, productId: String) {
        isLoadFinish = 0
        (presenter as? BoughtStudyPresenter)?.getDayStudySchedule((presenter as? BoughtStudyPresenter)?.getBuyCourseParams(productId), isShowProgress)
        (presenter as? BoughtStudyPresenter)?.myCourseList((presenter as? BoughtStudyPresenter)?.getBuyCourseParams(productId), false)
        (presenter as? BoughtStudyPresenter)?.myLearnChapterList((presenter as? BoughtStudyPresenter)?.getBuyTestParams(productId), false)
        (presenter as? BoughtStudyPresenter)?.myLearningPackage((presenter as? BoughtStudyPresenter)?.getPackageParams(productId), false)
    }

    // Called with each list response's size. Once three empty responses have been counted, the
    // placeholder is shown only if all four list adapters are empty. Example: an empty test list,
    // package list and course list give a count of 3, and with no items anywhere llNotData becomes
    // visible.
    private fun setNullDataPlaceholderFigure(size: Int) {
        if (size == 0) isLoadFinish++
        if (isLoadFinish >= 3) {
            if (mStudyCourseAdapter?.getData().isNullOrEmpty()
                    && mStudyTestPaperAdapter?.getData().isNullOrEmpty()
                    && nStudyTestPaperAdapter?.getData().isNullOrEmpty()
                    && mStudyDataBaseAdapter?.getData().isNullOrEmpty())
                llNotData.visibility = View.VISIBLE
        }
    }

    // The 40dp padding for the listed device brand and models is applied after the older-Android
    // 6dp padding, so on those devices it replaces it.
    private fun setTitleHeight() {//低版本及特定机型的顶部间距
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mRecyclerView.setPadding(0, DisplayUtil.dip2px(6f), 0, 0)
        }
        if (DeviceUtil.DEVICE_BRAND_NAME == DeviceUtil.getDeviceBrand() && (DeviceUtil.SYSTEM_MODEL_NAME_ELS == DeviceUtil.getSystemModel() || DeviceUtil.SYSTEM_MODEL_NAME_ANA == DeviceUtil.getSystemModel())) {
            mRecyclerView.setPadding(0, DisplayUtil.dip2px(40f), 0, 0)
        }
    }

    // Width is 300dp on a tablet, otherwise 80% of the screen width.
    internal fun showExamReminderDialog() {
        OverdueReminderDialog.Builder(activity).setTitle(getString(R.string.study_str_notice))
                .setMessage(getString(R.string.study_str_course_overdue))
                .setCancel(R.string.common_str_i_know)
                .setWidth(if (BaseUtil.isPad(context)) DisplayUtil.dip2px(300f) else (DisplayUtil.getScreenWidth(context) * 0.8).toInt())
                .show()
    }

    // The measured height is 0 until the list has been laid out, and 0 is also returned when the
    // view is gone.
    fun getProductListHeight(): Int {
        LogUtil.e("Height", mRecyclerView?.measuredHeight.toString())
        return mRecyclerView?.measuredHeight ?: 0
    }

    // Splits the papers by navigationType. Example: types 1, 2, 1 give two written papers and one
    // skill paper. Each section is hidden when its part is empty.
    override fun onMyBuyTestListSuccess(data: StudyCenterTestBean) {
        mRefreshLayout.finishRefresh()
        val mClinicalBean = ArrayList<StudyCenterTestBeanItem>()
        val mSkillBean = ArrayList<StudyCenterTestBeanItem>()
        data.forEach { mTestBean ->
            if (mTestBean.navigationType == 1) {
                mClinicalBean.add(mTestBean)
            } else {
                mSkillBean.add(mTestBean)
            }
        }
        if (mClinicalBean.isEmpty()) {
            llWrittenTest.visibility = View.GONE
        } else {
            llWrittenTest.visibility = View.VISIBLE
        }
        if (mSkillBean.isEmpty()) {
            llPracticalSkills.visibility = View.GONE
        } else {
            llPracticalSkills.visibility = View.VISIBLE
        }
        // The placeholder is hidden on every answer and may be shown again by
        // setNullDataPlaceholderFigure below.
        llNotData.visibility = View.GONE
        mStudyTestPaperAdapter?.setNewData(mClinicalBean)
        nStudyTestPaperAdapter?.setNewData(mSkillBean)
        // The whole response size is passed, so an empty test list adds one to the count even
        // though it clears two grids.
        setNullDataPlaceholderFigure(data.size)
    }

    override fun onMyLearningPackageListSuccess(data: LearningPackageBean) {
        mRefreshLayout.finishRefresh()
        if (data.isEmpty()) {
            llDatabase.visibility = View.GONE
        } else {
            llDatabase.visibility = View.VISIBLE
        }
        llNotData.visibility = View.GONE
        mStudyDataBaseAdapter?.setNewData(data)
        setNullDataPlaceholderFigure(data.size)
    }

    // Re-enables pull-to-refresh and updates expireFlag, remaining days, rank and both percentages
    // from the schedule answer.
    override fun onMyStudyDayScheduleSuccess(data: RankingBean) {
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.finishRefresh()
        expireFlag = data.expireFlag
        tvRemainingDay?.text = data.remainDay.toString()
        // Schedules are fractions. Example: 0.456 becomes 45.6 before NumberUtils.ceilNum turns it
        // into the label value.
        tvVideoPro.text = NumberUtils.ceilNum(data.viewSchedule.toDouble() * 100).toString()
        // The ring animates only when the new percentage differs from its current progress, so an
        // unchanged value is not replayed.
        if (data.viewSchedule * 100 != dbvVideoPro.progress) {
            dbvVideoPro.setAnimaion((data.viewSchedule * 100))
        }
        tvRanking.text = data.ranking.toString()
        tvExamPro.text = NumberUtils.ceilNum(data.timuSchedule.toDouble() * 100).toString()
        if (data.timuSchedule * 100 != dbvExamPro.progress) {
            dbvExamPro.setAnimaion((data.timuSchedule * 100))
        }
    }

    // Even on failure, refresh is re-enabled and the spinner stopped, so the user can pull again.
    override fun onMyStudyDayScheduleFail() {
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.finishRefresh()
    }

    override fun onMyCourseListSuccess(data: List<MyCourseBean>) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the progress card is reloaded after a lesson, not the lists.
        if (TO_STUDY_COURSE_REQUEST_CODE == requestCode) {
            refreshCardData()
        }
    }

    // Hides the course section when the product has no courses, then fills the grid and counts an
    // empty answer.
    override fun onMyBuyCourseListSuccess(data: List<MyCourseBean>) {
        mRefreshLayout.finishRefresh()
        if (data.isEmpty()) {
            rlCourse.visibility = View.GONE
        } else {
            rlCourse.visibility = View.VISIBLE
        }
        llNotData.visibility = View.GONE
        mStudyCourseAdapter?.setNewData(data)
        setNullDataPlaceholderFigure(data.size)
    }

    override fun onRefreshMyCourseListSuccess(data: List<MyCourseBean>) {
    }

    // Without a selected product there is nothing to reload, so the spinner is stopped right away.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (null == mBean) {
            mRefreshLayout.finishRefresh()
            return
        }
        // Redraws the selector, then reloads all sections without a progress indicator, since the
        // pull spinner already shows.
        refreshProductList()
        mBean?.productId?.let { refreshAllInterface(false, it) }
    }

    override fun onDestroyView() {
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    // Uses mBean's product id, so it reloads the card of whichever product is selected.
    fun refreshCardData() {
        (presenter as? BoughtStudyPresenter)?.getDayStudySchedule((presenter as? BoughtStudyPresenter)?.getBuyCourseParams(mBean?.productId), false)
    }

    // Loads the product list. An empty list changes nothing. If no product id is stored yet, the
    // first product is adopted and loaded with progress shown. Otherwise, after one second, the
    // stored product is looked up by id, selected, centred and loaded. If no product matches, only
    // the list and the first product's expireFlag change.
    fun refreshData(beans: MutableList<MyCourseBean>) {
        if (beans.isEmpty()) return
        mSelectCourseAdapter?.setNewData(beans)
        // Until the delayed lookup runs, the expiry gate follows the first product.
        expireFlag = beans[0].expireFlag
        val bean = UserInfoInstance.instance.getUserInfo()
        if (StringUtil.isEmpty(bean?.productId)) {
            mBean = beans[0]
            tvRemainingDay?.text = beans[0].remainDay
            val userInfo = UserInfoInstance.instance.getUserInfo()
            userInfo?.productId = beans[0].productId
            userInfo?.productName = beans[0].productName
            UserInfoInstance.instance.updateUserInfo(userInfo)
            beans[0].productId?.let { refreshAllInterface(true, it) }
        } else {
            val handler = mHandler
            handler.postDelayed(object : Runnable {
                override fun run() {
                    for (i in beans.indices) {
                        if (UserInfoInstance.instance.getUserInfo()?.productId == beans[i].productId) {
                            expireFlag = beans[i].expireFlag
                            tvRemainingDay?.text = beans[i].remainDay
                            mBean = beans[i]
                            mSelectCourseAdapter?.setSelectPos(i)
                            moveToMiddle(linearLayoutManager, i)
                            refreshAllInterface(false, beans[i].productId)
                            break
                        }
                    }
                }
            }, 1000)
        }
    }

    fun refreshProductList() {
        mSelectCourseAdapter?.notifyDataSetChanged()
    }

    // Replaces the product list and always makes its first entry current, stores it in the shared
    // user info and reloads every section without a progress indicator. An empty list is ignored.
    fun replaceData(data: MutableList<MyCourseBean>) {
        if (data.isEmpty()) return
        mBean = data[0]
        mSelectCourseAdapter?.setNewData(data)
        mSelectCourseAdapter?.setSelectPos(0)
        linearLayoutManager?.let { moveToMiddle(it, 0) }
        expireFlag = data[0].expireFlag
        val userInfo = UserInfoInstance.instance.getUserInfo()
        userInfo?.productId = data[0].productId
        userInfo?.productName = data[0].productName
        UserInfoInstance.instance.updateUserInfo(userInfo)
        refreshAllInterface(false, data[0].productId)
    }

    // Passes 0 to the adapter's clearSelectPos and scrolls the selector back to its first item.
    fun setCurrentPos() {
        mSelectCourseAdapter?.clearSelectPos(0)
        linearLayoutManager?.let { moveToMiddle(it, 0) }
    }
}
