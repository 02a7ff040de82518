/*
 * Shows a paged list of mock exams for the user's exam category and routes taps on each row to
 * registration, a leaderboard, an exam reminder or the answering screen. loadData,
 * pull-to-refresh, load-more and a return from the answering screen all ask the presenter for a
 * page. The presenter answers through onListMockExamSuccess or onListMockExamFail, which replace
 * or append adapter rows and settle the refresh layout. The page field is shared by all of these,
 * so a request and its callback must agree on its value. Registration and reminder requests use
 * registerAndRemindMockExam with type 0 or 2, and its success callback updates the matching row
 * through the adapter.
 */
package com.ixratia.elearning.home.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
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
import com.ixratia.elearning.dialog.InstructionsDialog
import com.ixratia.elearning.dialog.MessageDialog
import com.ixratia.elearning.dialog.SaveBitmapDialog
import com.ixratia.elearning.dialog.TripMessageDialog
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity
import com.ixratia.elearning.exam.enums.EnterExamEnum
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.home.adapter.SimulationTestAdapter
import com.ixratia.elearning.home.bean.SimulationTestBean
import com.ixratia.elearning.home.bean.SimulationTestListBean
import com.ixratia.elearning.model.home.SimulationTestView
import com.ixratia.elearning.presenters.home.SimulationTestPresenter
import com.ixratia.elearning.utils.CalendarReminderUtils
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DateUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.LogUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_simulation_test.*

class SimulationTestActivity : BaseMvpActivity<SimulationTestPresenter>(), SimulationTestView, OnRefreshListener, OnLoadMoreListener{

    // Created in initAdapter before initListener runs, so the item click listener and the list
    // callbacks can rely on it after init.
    private var mAdapter : SimulationTestAdapter? = null

    // One-based page number; 1 means the list is being replaced, higher values append rows.
    private var page = 1
    private var pageSize = 10
    // Read from UserManager.getExamID in loadData and after returning from the answering screen;
    // onRefresh and onLoadMore reuse the last value read.
    private var categoryId = 0

    override fun init() {
        setStatus()
        setHideLines()
        setBackClick()
        setParentLayoutBg(R.color.white)
        setTitleTxt(getString(R.string.home_str_simulation_test))
        setRightTxt(getString(R.string.home_str_mold_test_instructions))
        setRightTxtColor(R.color.color_333)
        setRightTxtSize(12f)
        setStatusBarPadding(0, 0, 0)

        initAdapter()
        initListener()
    }

    override fun loadData() {
        // The category is read again here rather than cached, so the first request uses the user's
        // current exam.
        categoryId = UserManager.getExamID()
        presenter.getListMockExam(presenter.getListMockExamParams(page, pageSize, categoryId), true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2001 is the request code passed when opening QuestionPracticeActivity; resultCode is not
        // checked, so any return from that screen reloads page 1.
        if (requestCode == 2001) {
            page = 1
            categoryId = UserManager.getExamID()
            presenter.getListMockExam(presenter.getListMockExamParams(page, pageSize, categoryId), false)
        }
    }

    /**
     * 初始化adapter
     */
    private fun initAdapter() {
        mRvList.layoutManager = LinearLayoutManager(context)
        mAdapter = SimulationTestAdapter(R.layout.item_simulation_test)
        mRvList.adapter = mAdapter
        // The empty view needs the adapter, so it is set only after mAdapter is created.
        setEmptyView()
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        mRefreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener(this@SimulationTestActivity)
            setOnLoadMoreListener(this@SimulationTestActivity)
            // With this false, the library does not offer load-more while the rows do not fill the
            // screen, e.g. when a first page returns only three exams.
            setEnableLoadMoreWhenContentNotFull(false)
        }

        rightView.setSingleClickListener(time = 600L, block = {
            showMoldTestInstructionsDialog()
        })

        mAdapter?.run {
            setOnItemChildClickListener { adapter, view, position ->
                if (!UserManager.isLogin()) {
                    DialogHelper.loginDialog(this@SimulationTestActivity)
                    return@setOnItemChildClickListener
                }

                // position indexes the adapter's current data, which onListMockExamSuccess keeps
                // as page 1 plus appended pages.
                val item = adapter?.data?.get(position) as SimulationTestBean
                when (view.id) {
                    R.id.tvLookRoll -> {
                        startActivity(ModelTestLeaderboardActivity::class.java, Bundle().apply {
                            putInt("chapterId", item.id)
                        })
                    }
                    R.id.tvRegisterNow -> {
                        // With paperStatus 0, only a user with isRegister 0 gets a result;
                        // registerStatus 0 and values other than 0 or 1 only show a toast.
                        if (item.paperStatus == 0) { // 未开考
                            if (item.isRegister == 0) {
                                when (item.registerStatus) {
                                    0 -> showToast("报考未开始")
                                    1 -> {
                                        // whiteStatus 0 registers directly with type 0; any other
                                        // value shows the image at popInfoUrl instead of
                                        // registering.
                                        if (item.whiteStatus == 0) {
                                            // 报名
                                            presenter.registerAndRemindMockExam(presenter.registerAndRemindMockExamParams(item, 0), item, 0)
                                        } else {
                                            showSaveBitmapDialog(item.popInfoUrl)
                                        }
                                    }
                                    else -> showToast("报考已结束")
                                }
                            }
                        } else if (item.paperStatus == 2 || item.isSubmit == 1) {
                            // 已开考，但已参加考试，无法开考提醒，未交卷无法进入答题
                        } else { // 已开考，未考
                            // Started exam, not submitted and paperStatus not 2: an unregistered
                            // user gets the reminder dialog, whose text depends on whiteStatus.
                            if (item.isRegister == 0) { // 未考试，窗口期结束，提醒手动报考
                                showExamReminderDialog(item.whiteStatus)
                            } else { // 已报考 + 允许答题 = 进入答题界面
                                // The extras carry name, type, duration and id, with the id sent
                                // as a String; request code 2001 triggers the page 1 reload in
                                // onActivityResult.
                                startActivityForResult(QuestionPracticeActivity::class.java, Bundle().apply {
                                    putInt("in_type", EnterExamEnum.ENTER_FROM_SIMULATOR_TEST.type)
                                    putString("chapterName", item.name)
                                    putInt("chapterType", item.chapterType)
                                    putInt("total_duration_time", item.examDuration)
                                    putString("chapterId", item.id.toString())
                                }, 2001)
                            }
                        }
                    }
                    R.id.tvOpenExamRemind -> {
                        // On API 23 and above the user confirms in a dialog that also adds a
                        // calendar event; below that only the server reminder of type 2 is sent.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0权限判断
                            showCalendarReminderDialog(item)
                        } else {
                            // 开启考试提醒
                            presenter.registerAndRemindMockExam(presenter.registerAndRemindMockExamParams(item, 2), item, 2)
                        }
                    }
                }
            }
        }
    }

    /**
     * 模考测试说明
     */
    internal fun showMoldTestInstructionsDialog() {
        InstructionsDialog.Builder(context)
                .setTitle("${getString(R.string.home_str_mold_test_instructions)}")
                .setNegativeButton { dialog, button -> dialog?.dismiss() }
                .create(1)
                .show() //展示
    }

    /**
     *  添加日历提醒
     */
    @SuppressLint("CheckResult")
    private fun addCalendarReminder(item: SimulationTestBean?) {
        // requestEachCombined emits one Permission that is granted only when both calendar
        // permissions are granted; a refusal of either leads to the settings dialog.
        val rxPermission = RxPermissions(this)
        rxPermission
                // 同时申请多个权限
                .requestEachCombined(Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR)
                .subscribe { permission ->
                    if (permission.granted) {// 用户已经同意该权限
                        // The event time is the parsed startTime minus 10 * 60 * 1000 = 600,000,
                        // ten minutes in milliseconds.
                        CalendarReminderUtils.addCalendarEvent(this, "考试提醒", "您参加的${item?.name}考试10分钟后开始，请您准时参加。", DateUtil.getTimeStamp(item?.startTime) - 10 * 60 * 1000, 10) //提前10分钟
                    }
                    else {
                        LogUtil.e("TAG", "用户拒绝了权限")
                        DialogHelper.openSettingPermissionDialog(this)
                    }
                }
    }

    /**
     * 添加日历提醒弹窗
     */
    private fun showCalendarReminderDialog(item: SimulationTestBean?) {
        MessageDialog.Builder(this)
                .setTitle(getString(R.string.exam_str_add_calendar_reminder))
                .setMessageHtml("<font color=\"#FF2B3C\">考前10分钟</font>可开启日历提醒做好考试准备")
                .setConfirm(R.string.common_str_confirm)
                .setCancel(R.string.common_str_cancel)
                .setWidth(if (BaseUtil.isPad(context)) DisplayUtil.dip2px(300f) else (DisplayUtil.getScreenWidth(context) * 0.80).toInt())
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog) {
                        // The server reminder is sent before the permission request, so it goes
                        // out even if calendar access is later refused.
                        presenter.registerAndRemindMockExam(presenter.registerAndRemindMockExamParams(item!!, 2), item, 2)
                        addCalendarReminder(item)
                    }
                    override fun onCancel(dialog: BaseDialog) {
                    }
                }).show()
    }

    /**
     * 考试提醒
     */
    private fun showExamReminderDialog(whiteStatus : Int)//whiteStatus 当前是否在白名单内 0：是  1：不是
    {
        // With whiteStatus 1 the message also lists the registration conditions; any other value
        // shows only the not-registered text.
        TripMessageDialog.Builder(this)
                .setTitle(getString(R.string.exam_str_exam_reminder))
                .setMessageHtml(
                    if (whiteStatus == 1) {
                        "本场考试您<font color=\"#FF2B3C\">未报名</font>，无法参加考试 (报名条件：<font color=\"#FF2B3C\">需要添加老师联系方式</font>并<font color=\"#FF2B3C\">提供报名信息</font>即可解锁考试)请下一次提前报名并参加考试。"
                    } else {
                        "本场考试您<font color=\"#FF2B3C\">未报名</font>，无法参加考试请下一次提前报名并参加考试"
                    }
                )
                .setCancel(R.string.common_str_return)
                .setWidth(if (BaseUtil.isPad(context)) DisplayUtil.dip2px(300f) else (DisplayUtil.getScreenWidth(context) * 0.80).toInt())
                .show()
    }

    /**
     * 报名二维码
     */
    private fun showSaveBitmapDialog(popInfoUrl: String?) {
        SaveBitmapDialog.Builder(this)
                .setTitle(getString(R.string.exam_str_exam_reminder))
                .setBitmapUrl(popInfoUrl)
                .create()
                .show()
    }

    // Both refresh and load-more are finished whichever of them started the request, since one
    // callback serves both.
    override fun onListMockExamSuccess(data: SimulationTestListBean) {
        mRefreshLayout.apply {
            finishRefresh()
            finishLoadMore()
        }

        // On page 1 the no-more-data flag is cleared so load-more works again after an earlier
        // last page; on later pages rows are appended.
        val isFirstPage = page == 1
        if (isFirstPage) {
            mRefreshLayout.setNoMoreData(false)
            mAdapter?.setNewData(data.list)
        }
        if (!isFirstPage) {
            mAdapter?.addData(data.list)
        }

        // lastPage stops further load-more until a page 1 load clears the flag.
        if (data.lastPage) {
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onListMockExamFail() {
        mRefreshLayout.apply {
            finishRefresh()
            finishLoadMore()
        }
        // Only load-more raises page, so stepping back above 1 undoes that increment; a failed
        // page 1 load leaves page at 1.
        if (page > 1) {
            page--
        }
    }

    // type 0 is registration and type 2 the exam reminder, matching the values passed to
    // registerAndRemindMockExamParams in this class.
    override fun registerAndRemindMockExamSuccess(item: SimulationTestBean, type: Int) {
        if (type == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0权限判断
                // After a successful registration on API 23 and above the user is offered a
                // calendar reminder, whose confirm sends a type 2 request.
                showCalendarReminderDialog(item)
            }
        }
        // The adapter updates the row whose id matches, for either type.
        mAdapter?.refreshRemindMockData(item.id, type)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting page to 1 makes the success callback replace the list instead of appending to
        // it.
        page = 1
        presenter.getListMockExam(presenter.getListMockExamParams(page, pageSize, categoryId), false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is incremented before the request; a load-more that fails steps page back,
        // so the next load-more asks for the failed page again.
        presenter.getListMockExam(presenter.getListMockExamParams(++page, pageSize, categoryId), true)
    }

    fun setEmptyView() {
        // Passing mRvList as parent with attach false lets the layout's parameters apply without
        // adding the view to the list itself.
        val view = LayoutInflater.from(this).inflate(R.layout.recycler_view_empty, mRvList, false)

        val iv_empty = view.findViewById<ImageView>(R.id.iv_empty)
        val tv_empty = view.findViewById<TextView>(R.id.tv_empty)
        iv_empty.setImageResource(R.mipmap.live_no_chat_list)
        tv_empty.text = getString(R.string.exam_str_no_exam_data)

        mAdapter?.setEmptyView(view)
    }

    override fun initPresenter(): SimulationTestPresenter {
        // Called by the base activity; the presenter gets this activity as its view, and its
        // results come back through the callbacks above.
        return SimulationTestPresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_simulation_test
    }
}
