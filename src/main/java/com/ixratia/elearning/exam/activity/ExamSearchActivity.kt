/*
 * Runs a keyword search within one exam, identified by the id passed in the launching intent, and
 * shows the matching groups and chapters in an expandable list. Pressing the keyboard's search
 * action sends the trimmed keyword and exam id to SearchExamPresenter, and the presenter reports
 * back through onExamListSuccess or onExamListFail. Taps on groups and chapters first pass a
 * fast-click check and a login check. Authorised items open ExamSheetActivity with request code
 * 3001. Unauthorised items show a toast or a buy dialog that leads to ExamCourseActivity.
 * Exam-type groups are also checked against their start and end times, and expanding a group
 * collapses the others and scrolls to it.
 */
package com.ixratia.elearning.exam.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Checkable
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.exam.adapter.SearchExamAdapter
import com.ixratia.elearning.exam.bean.Chapter
import com.ixratia.elearning.exam.bean.ExamBeanItem
import com.ixratia.elearning.exam.bean.ExamItemBean
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.ixratia.elearning.model.exam.SearchExamView
import com.ixratia.elearning.presenters.exam.SearchExamPresenter
import com.ixratia.elearning.views.BounceScrollView
import com.ixratia.elearning.views.CustomExpandableListView
import com.ixratia.elearning.views.clearedittext.ClearEditText
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.DateUtil
import com.hty.common_lib.utils.DeviceUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.KeyboardUtils
import com.hty.common_lib.widget.IosAlertDialog

import java.util.Date

/**
 * 题库-搜索
 *
 */
class ExamSearchActivity : BaseMvpActivity<SearchExamPresenter>(), SearchExamView {
    override fun initLayoutResID(): Int = R.layout.activity_exam_search
    /**
     * The presenter gets this activity as its view, so search results come back to
     * onExamListSuccess and onExamListFail below.
     */
    override fun initPresenter(): SearchExamPresenter = SearchExamPresenter(context, this)

    /**
     * super.finish() comes first so that the overridden transition applies to this activity's
     * exit: a silent enter and a fade-out.
     */
    override fun finish() {
        super.finish()
        //关闭窗体动画显示
        overridePendingTransition(
            R.anim.activity_silent,
            R.anim.common_fade_out
        )
    }

    companion object {
        //考试ID
        private const val VALUE_LONG_EXAM_ID_KEY = "examId_key"

        /**
         * Builds the Intent that carries the exam id under the private key, which init later reads
         * back; the caller starts it.
         */
        fun newInstance(context: Context?, examId: Long): Intent? {
            val intent = Intent(context, ExamSearchActivity::class.java)
            intent.putExtra(VALUE_LONG_EXAM_ID_KEY, examId)
            return intent
        }
    }

    /**
     * Stays 0 when the launching intent has no exam id, and is sent with every search request.
     */
    private var examId: Long = 0

    /**
     * setTitleHeight runs before the listeners and adapter are set up. examId is read before any
     * search can fire, and the keyboard is opened last so the user can type at once.
     */
    override fun init() {
        setStatus()
        setTitleHeight()
        examId = intent.getLongExtra(VALUE_LONG_EXAM_ID_KEY, 0)
        initListener()
        initAdapter()
        KeyboardUtils.showSoftInput(findViewById(R.id.et_search_keyword),context)
    }

    override fun loadData() {}

    /**
     * Stays null until initAdapter runs, which is why every use goes through a safe call.
     */
    var mAdapter: SearchExamAdapter? = null

    private fun initAdapter() {
        mAdapter = SearchExamAdapter(context)
        findViewById<CustomExpandableListView>(R.id.mExpandableListView).setAdapter(mAdapter)
        mAdapter?.setOnChildItemClickListener(object : SearchExamAdapter.OnItemChildClick {
            // The order matters: a fast click is dropped first, then a logged-out user gets the
            // login dialog. Only after that does the auth flag choose between opening the
            // chapter's sheet and the buy flow.
            override fun onItemChildClick(view: View?, bean: Chapter) {
                //双击取消
                if (FastClickUtil.isFastClick()) {
                    return
                }

                //是否登录
                if (!UserManager.isLogin()) {
                    DialogHelper.loginDialog(this@ExamSearchActivity)
                    return
                }
                //是否购买
                if (bean.auth) {
                    val bundle = Bundle()
                    bundle.putString("title_name", bean.name)
                    bundle.putString("chapterId", bean.id)
                    // Request code 3001 is shared by every path that opens ExamSheetActivity from
                    // this screen.
                    startActivityForResult(
                        ExamSheetActivity::class.java, bundle, 3001
                    )
                } else {
                    // buyCourse 0 means there is no course to buy, so only a toast is shown
                    // instead of the buy dialog.
                    if (bean.buyCourse == 0) {
                        showToast(getString(R.string.exam_str_building))
                    } else {
                        showConfirmBuyPopByCourseChild(bean)
                    }
                }
            }
        })

        mAdapter?.setOnGroupItemClickListener(object : SearchExamAdapter.OnItemGroupClick {
            override fun onItemGroupClick(view: View?, item: ExamBeanItem) {
                if (FastClickUtil.isFastClick()) {
                    return
                }

                setItemClickCollapseListener(item)
            }
        })

        // This uses the same FastClickUtil check as the tap handlers, so an expand that lands
        // right after a tap returns early, and the other groups are not collapsed.
        findViewById<CustomExpandableListView>(R.id.mExpandableListView).setOnGroupExpandListener(object :
            ExpandableListView.OnGroupExpandListener {
            override fun onGroupExpand(groupPosition: Int) {
                if (FastClickUtil.isFastClick()) {
                    return
                }

                setItemClickExpandListener(groupPosition)
            }
        })
    }

    private fun initListener() {
        (findViewById<TextView>(R.id.tv_home_search_cancel))?.setOnClickListener {
            // The last click time is stored on the view itself. For example, with the last click
            // at 4500 ms, a click at 5000 ms (500 ms later) is ignored, and one at 5600 ms (1100
            // ms later) finishes the screen. Checkable views skip this check.
            val nowTime = System.currentTimeMillis()
            val lastTime = it.getLastClickTime()
            if (nowTime - lastTime > 1000L || it is Checkable) {
                it.setLastClickTime(nowTime)
                finish()
            }
        }

        findViewById<ClearEditText>(R.id.et_search_keyword).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            // Only the IME search action is handled. Returning false lets the editor go on with
            // its default handling of the action.
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val content = findViewById<ClearEditText>(R.id.et_search_keyword).text.toString()
                    val tempContent = content.trim()
                    // Whitespace-only input counts as empty after trim, so it shows a hint toast
                    // and no request is sent.
                    if (StringUtil.isEmpty(tempContent)) {
                        showToast(getString(R.string.exam_str_title_chapter))
                    } else {
                        presenter.getSearchExamList(
                            presenter.getExamParams(tempContent, examId)
                        )
                        KeyboardUtils.hideSoftInput(context, findViewById<ClearEditText>(R.id.et_search_keyword))
                    }
                }
                return false
            }
        })
    }

    /**
     * Exam groups (isExam() == 1) need a login. When the current time falls outside their
     * start–end window, the end time is checked before the start time. If neither check fires, for
     * example because both times are empty, the flow goes on to the auth branch. Other groups act
     * here only when they have no chapters.
     */
    private fun setItemClickCollapseListener(group: ExamBeanItem?) {
        if (group?.isExam() == 1) {
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(this)
                return
            }

            if (group.auth) {
                if (!DateUtil.belongCalendar(
                        Date(),
                        DateUtil.strTimeToDate(group.startTime),
                        DateUtil.strTimeToDate(group.endTime)
                    )
                ) {
                    if (StringUtil.isNotEmpty(group.endTime)) {
                        // The code reads a negative result as the end time having passed and a
                        // positive result for startTime as a start still in the future.
                        val i = DateUtil.toDateTimeCompare(group.endTime)
                        //已结束，开始时间大于现在提示开始；结束时间小于现在提示已结束
                        if (group.isExam() == 1 && i < 0) {
                            showToast(getString(R.string.exam_str_finished))
                            return
                        }
                    }
                    if (StringUtil.isNotEmpty(group.startTime)) {
                        val i = DateUtil.toDateTimeCompare(group.startTime)
                        //未开始只提示未开始
                        if (group.isExam() == 1 && i > 0) {
                            showToast(getString(R.string.exam_str_on_open))
                            return
                        }
                    }
                }
                val bundle = Bundle()
                bundle.putString("title_name", group.name)
                bundle.putString("chapterId", group.id)
                startActivityForResult(
                    ExamSheetActivity::class.java, bundle, 3001
                )
            } else {
                // Unauthorised exam groups get the same time checks, so a finished or not-yet-open
                // exam shows its status toast before any purchase prompt.
                if (!DateUtil.belongCalendar(
                        Date(),
                        DateUtil.strTimeToDate(group.startTime),
                        DateUtil.strTimeToDate(group.endTime)
                    )
                ) {
                    if (StringUtil.isNotEmpty(group.endTime)) {
                        val i = DateUtil.toDateTimeCompare(group.endTime)
                        //已结束，开始时间大于现在提示开始；结束时间小于现在提示已结束
                        if (group.isExam() == 1 && i < 0) {
                            showToast(getString(R.string.exam_str_finished))
                            return
                        }
                    }
                    if (StringUtil.isNotEmpty(group.startTime)) {
                        val i = DateUtil.toDateTimeCompare(group.startTime)
                        //未开始只提示未开始
                        if (group.isExam() == 1 && i > 0) {
                            showToast(getString(R.string.exam_str_on_open))
                            return
                        }
                    }
                }
                if (group.buyCourse == 0) {
                    showToast(getString(R.string.exam_str_building))
                } else {
                    showConfirmBuyPopByCourseGroup(group)
                }
            }
        } else {
            // For non-exam groups that do have chapters, a tap does nothing here; opening their
            // chapter list is left to the expandable list itself.
            if (group?.auth!!) {
                if (group.chapters == null) {
                    if (!UserManager.isLogin()) {
                        DialogHelper.loginDialog(this)
                        return
                    }

                    val bundle = Bundle()
                    bundle.putString("title_name", group.name)
                    bundle.putString("chapterId", group.id)
                    startActivityForResult(
                        ExamSheetActivity::class.java,
                        bundle,
                        3001
                    )
                }
            } else {
                // A leaf group with no chapters and no auth goes straight to the group buy dialog
                // after the login check. There is no buyCourse check on this path.
                if (group.chapters == null) {
                    if (!UserManager.isLogin()) {
                        DialogHelper.loginDialog(this)
                        return
                    }

                    showConfirmBuyPopByCourseGroup(group)
                }
            }
        }
    }

    /**
     * Exam groups without chapters are skipped, since their tap is handled as a leaf. For any
     * other group, every other index is collapsed. For example, with four groups, expanding group
     * 2 collapses 0, 1 and 3 and scrolls to 2.
     */
    private fun setItemClickExpandListener(groupPosition: Int) {
        val group = mAdapter?.group?.get(groupPosition)
        if (group == null || group.isExam() != 1 || group.chapters != null) {
            for (i in 0 until mAdapter?.groupCount!!) {
                if (groupPosition != i) {
                    findViewById<CustomExpandableListView>(R.id.mExpandableListView).collapseGroup(i)
                } else {
                    //滚动到展开的分组
                    setScrollPos(groupPosition)
                }
            }
        }
    }

    /**
     * The 10 ms delay lets the list lay out the expanded group first. getChildAt indexes the
     * list's current child views, and the outer BounceScrollView is scrolled to that child's top.
     */
    private fun setScrollPos(gPos: Int) {
        val handler = Handler()
        handler.postDelayed({
            if (findViewById<ExpandableListView>(R.id.mExpandableListView)?.getChildAt(gPos) != null) {
                findViewById<BounceScrollView>(R.id.mBounceScrollView)
                    ?.scrollTo(
                        0, findViewById<ExpandableListView>(R.id.mExpandableListView)
                            ?.getChildAt(gPos)?.top!!
                    )
            }
        }, 10)
    }

    /**
     * Below Android M, the search bar is set to 54 dp high with 10 dp top padding. For the
     * matching brand with either of the two listed models, it is set to 86 dp with 42 dp padding.
     * If both conditions hold, the second block runs last and its values are the ones that stay.
     */
    private fun setTitleHeight() {
        //低版本系统调整搜索栏高度
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //设置布局的大小
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.height = DisplayUtil.dip2px(54f)
            findViewById<LinearLayout>(R.id.home_search)?.setPadding(
                0, DisplayUtil.dip2px(10f),
                0, 0
            )
            findViewById<LinearLayout>(R.id.home_search)?.layoutParams = layoutParams
        }
        //特定品牌机型调整搜索栏高度
        if (DeviceUtil.DEVICE_BRAND_NAME == DeviceUtil.getDeviceBrand() && (DeviceUtil.SYSTEM_MODEL_NAME_ELS == DeviceUtil.getSystemModel() || DeviceUtil.SYSTEM_MODEL_NAME_ANA == DeviceUtil.getSystemModel())) {
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.height = DisplayUtil.dip2px(86f)
            findViewById<LinearLayout>(R.id.home_search)?.setPadding(
                0, DisplayUtil.dip2px(42f),
                0, 0
            )
            findViewById<LinearLayout>(R.id.home_search)?.layoutParams = layoutParams
        }
    }

    /**
     * 购买提示 - 子分类
     */
    private fun showConfirmBuyPopByCourseChild(bean: Chapter) {
        // The positive button passes only the chapter id to ExamCourseActivity. The negative
        // button's action is empty.
        IosAlertDialog(context).builder()
            .setTitle(getString(R.string.main_str_tip))
            .setMsg(getString(R.string.exam_str_please_buy))
            .setPositiveButton(getString(R.string.exam_str_to_buy), R.color.color_FF2B3C) {
                val bundle = Bundle()
                bundle.putString("chapterId", bean.id)
                startActivity(ExamCourseActivity::class.java, bundle)
            }
            .setNegativeButton(getString(R.string.exam_str_my_look)) {
            }
            .show()
    }

    /**
     * 购买提示 - 父分类
     */
    private fun showConfirmBuyPopByCourseGroup(group: ExamBeanItem) {
        // Same dialog as the chapter version, but it uses the group's id as chapterId for
        // ExamCourseActivity.
        IosAlertDialog(context).builder()
            .setTitle(getString(R.string.main_str_tip))
            .setMsg(getString(R.string.exam_str_please_buy))
            .setPositiveButton(getString(R.string.exam_str_to_buy), R.color.color_FF2B3C) {
                val bundle = Bundle()
                bundle.putString("chapterId", group.id)
                startActivity(ExamCourseActivity::class.java, bundle)
            }
            .setNegativeButton(getString(R.string.exam_str_my_look)) {
            }
            .show()
    }

    /**
     * Called by the presenter after a search succeeds. The list, whether empty, full or null, is
     * handed to refreshData.
     */
    override fun onExamListSuccess(data: ExamItemBean?) {
        if (data != null) {
            // Only a non-null, empty list shows the no-data view and empties the adapter
            // contents. A null data or null list hides the no-data view and passes null to the
            // adapter.
            if (data.list?.size == 0) {
                val llNoData: LinearLayout = findViewById(R.id.llNoData)
                llNoData.visibility = View.VISIBLE
                mAdapter?.refreshData(data.list)
                return
            }
        }

        val llNoData: LinearLayout = findViewById(R.id.llNoData)
        llNoData.visibility = View.GONE

        mAdapter?.refreshData(data?.list)
    }

    /**
     * Only a toast is shown on failure. The adapter is not touched, so earlier results stay on
     * screen.
     */
    override fun onExamListFail() {
        showToast(getString(R.string.exam_str_search_failed))
    }

}
