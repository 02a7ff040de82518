/*
 * Shows an expandable list of exam groups and their chapters for one navigation entry. initData
 * asks the presenter for the section list, and onExamListSuccess or onExamListFail then shows
 * either the list or the empty view. Tapping a chapter, or a group treated as a leaf, first
 * records which kind was tapped (chapterType 0 or 1) and its myTotal. It then starts
 * QuestionPracticeActivity with request code 3001, so onActivityResult can refresh the matching
 * row's finish count. A sticky RefreshExamNumEvent stores a chapterId that the next onResume uses
 * for one forced refresh before clearing it.
 */
package com.ixratia.elearning.exam.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ExpandableListView

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.event.RefreshExamNumEvent
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity
import com.ixratia.elearning.exam.adapter.ExamItemAdapter
import com.ixratia.elearning.exam.bean.CategoryIdTypeBean
import com.ixratia.elearning.exam.bean.Chapter
import com.ixratia.elearning.exam.bean.ExamBeanItem
import com.ixratia.elearning.exam.bean.ExamItemBean
import com.ixratia.elearning.exam.enums.EnterExamEnum
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.model.exam.ExamItemView
import com.ixratia.elearning.presenters.exam.ExamItemPresenter
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.LogUtil

import kotlinx.android.synthetic.main.fragment_item_exam.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @File: com.ixratia.elearning.exam.fragment > ExamItemFragment
 */
class ExamItemFragment : BaseMvpFragment<ExamItemPresenter>(), ExamItemView {

    /**
     * Holds the myTotal of the last tapped chapter or group. It is the default count when the
     * returned Intent has no "chapterFinishNum" extra.
     */
    private var finishNum: Int = 0
    private var mAdapter: ExamItemAdapter? = null
    /**
     * Set only by the sticky event. An empty value means there is no pending refresh for onResume.
     */
    private var chapterId: String = ""
    /**
     * Starts at -1 and becomes 0 after a chapter tap or 1 after a group tap. It decides whether
     * the child or the group refresh runs later; with -1 neither runs.
     */
    private var chapterType: Int = -1

    companion object {
        var PARAM_DATA = "param_data"

        /**
         * The bean is stored as a Serializable under PARAM_DATA, the same key pramData is bound
         * to. A fragment built any other way has no navigationId to read.
         */
        fun newInstance(p: CategoryIdTypeBean): ExamItemFragment {
            val fragment = ExamItemFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAM_DATA, p)
            Log.e("INDEX", p.index.toString() + "-" + p.categoryId + "-" + p.navigationId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val pramData by bindArgument<CategoryIdTypeBean>(PARAM_DATA)

    override fun initLayoutResID(): Int {
        return R.layout.fragment_item_exam
    }

    private fun initAdapter() {
        mAdapter = ExamItemAdapter(context)
        mExpandableListView.setAdapter(mAdapter)
        mAdapter?.setOnChildItemClickListener(object : ExamItemAdapter.OnItemChildClick {
            override fun onItemChildClick(view: View, chapter: Chapter) {

                // A rapid repeat tap, as judged by FastClickUtil, is dropped before any state
                // changes or the activity is started.
                if (FastClickUtil.isFastClick()) {

                    return

                }

                // Both fields must be set before launching, because onActivityResult reads them to
                // choose the refresh and its default count.
                chapterType = 0
                finishNum = chapter.myTotal

                val bundle = Bundle()
                bundle.putString("chapterId", chapter.id)
                bundle.putString("chapterName", chapter.name)
                bundle.putInt("chapterType", chapter.chapterType)
                bundle.putString("navigationId", chapter.navigationId)

                startActivityForResult(QuestionPracticeActivity::class.java, bundle, 3001)

            }
        })

        mExpandableListView.setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
            override fun onGroupClick(parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long): Boolean {

                val group: ExamBeanItem = mAdapter?.getGroup(groupPosition) as ExamBeanItem

                // Returning false lets the list expand or collapse a group normally. That happens
                // only for a group with a non-empty chapter list whose type is not 2. Every other
                // group, including a type-2 group that has chapters, consumes the click (true),
                // never expands, and opens practice directly.
                if (group.chapters != null && !group.chapters.isEmpty() && group.type != 2) {

                    return false;

                }

                chapterType = 1
                finishNum = group.myTotal

                setItemClickCollapseListener(group)

                return true
            }
        })

        mExpandableListView.setOnGroupExpandListener(object : ExpandableListView.OnGroupExpandListener {
            override fun onGroupExpand(groupPosition: Int) {

                // This guard skips only the collapse-and-scroll step. The list still expands the
                // group.
                if (FastClickUtil.isFastClick()) {

                    return

                }

                setItemClickExpandListener(groupPosition)
            }
        })
    }

    /**
     * 点击没有子章节的分组时直接进入练习
     */
    private fun setItemClickCollapseListener(group: ExamBeanItem) {

        // Groups with chapter type 7 are gated on paperStatus. A status of 2 shows the
        // exam_str_finished toast, 0 shows the exam_str_on_open toast, and any other value opens
        // practice with in_type set to ENTER_FROM_WEEKLY_TEST (6). Other groups open without an
        // in_type extra.
        if (group.getChapterType() == 7) {

            if (group.paperStatus == 2) {

                showToast(getString(R.string.exam_str_finished))

                return

            } else if (group.paperStatus == 0) {

                showToast(getString(R.string.exam_str_on_open))

                return

            } else {

                val bundle = Bundle()
                bundle.putInt("in_type", EnterExamEnum.ENTER_FROM_WEEKLY_TEST.type)
                bundle.putString("chapterName", group.getName())
                bundle.putInt("chapterType", group.getChapterType())
                bundle.putString("chapterId", group.getId().toString())
                bundle.putString("navigationId", pramData.navigationId)

                startActivityForResult(QuestionPracticeActivity::class.java, bundle, 3001)

            }

        } else {

            val bundle = Bundle()
            bundle.putString("chapterName", group.name)
            bundle.putInt("chapterType", group.getChapterType())
            bundle.putString("chapterId", group.id.toString())
            bundle.putString("navigationId", pramData.navigationId)

            startActivityForResult(QuestionPracticeActivity::class.java, bundle, 3001)
        }

    }

    /**
     * 每次展开后让item都在顶部
     */
    private fun setItemClickExpandListener(groupPosition: Int) {

        // If the adapter or its group list is null, group stays null and the method does nothing.
        val group: ExamBeanItem? = if (mAdapter != null && mAdapter?.getGroup() != null) {

            mAdapter?.getGroup()?.get(groupPosition)

        } else {

            null

        }

        val gPos = groupPosition

        if (group != null) {

            // Only a type-1 group with a non-empty chapter list makes every other group collapse,
            // so at most one such group stays open. The loop scrolls to the group being expanded
            // instead of collapsing it.
            if (group.type == 1) {
                if (group.chapters != null && !group.chapters.isEmpty()) {

                    for (i in 0 until mAdapter!!.groupCount) {

                        if (gPos != i) {

                            mExpandableListView.collapseGroup(i)

                        } else {

                            setScrollPos(groupPosition)

                        }
                    }

                }
            }
        }
    }

    /**
     * 设置每次点击item的在上方
     */
    private fun setScrollPos(gPos: Int) {
        // The scroll runs 20 ms later rather than inside the expand callback. A negative position
        // is clamped to 0, and nothing happens if no child view exists at that index.
        Handler().postDelayed({
            val view = mExpandableListView?.getChildAt(if (gPos < 0) 0 else gPos)
            if (view != null) {
                if (mBounceScrollView != null) {
                    // This moves the outer mBounceScrollView so that the row's top edge lands at
                    // the top of the viewport.
                    mBounceScrollView?.scrollTo(0, mExpandableListView?.getChildAt(if (gPos < 0) 0 else gPos)?.top!!)
                }
            }
        }, 20)
    }


    override fun init() {
        initAdapter()
    }

    override fun initData() {
        updateData()
    }

    override fun loadData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The refresh runs only for request 3001, result code 3, and a logged-in user. The count
        // falls back to finishNum when the extra is missing, and to 0 only when data is null. For
        // example, a tapped chapter with myTotal 5 and no extra refreshes with 5. The last
        // argument is false here, unlike onResume's true.
        if (requestCode == 3001 && resultCode == 3 && UserManager.isLogin()) {
            val chapterId = data?.getStringExtra("chapterId")
            val chapterFinishNum = data?.getIntExtra("chapterFinishNum", finishNum) ?: 0
            LogUtil.v("finishNum：$chapterFinishNum")
            if (chapterType == 0) {
                // 刷新子列表
                mAdapter?.refreshChildFinishNum(chapterId, chapterFinishNum, false)
            } else if (chapterType == 1) {
                // 刷新父列表
                mAdapter?.refreshGroupFinishNum(chapterId, chapterFinishNum, false)
            }
        }
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(objEvent: RefreshExamNumEvent?) {
        // A null event stores "", so onResume skips the refresh.
        chapterId = objEvent?.chapterId ?: ""
    }

    override fun onExamListFail() {
        tvNoData?.visibility = View.VISIBLE
        mExpandableListView?.visibility = View.GONE
    }

    override fun onExamListSuccess(data: ExamItemBean?) {
        // The list is shown only for a non-null, non-empty list. A null or empty result gets the
        // same empty view as a failure.
        val b = data?.getList() != null && !data.getList().isEmpty()
        if (b) {
            tvNoData?.visibility = View.GONE
            mExpandableListView?.visibility = View.VISIBLE
            mAdapter?.refreshData(data?.getList())
        } else {
            tvNoData?.visibility = View.VISIBLE
            mExpandableListView?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initPresenter(): ExamItemPresenter {
        return ExamItemPresenter(context, this)
    }

    override fun onResume() {
        super.onResume()
        // 刷新数据
        if (StringUtil.isNotEmpty(chapterId)) {
            LogUtil.v("Refresh the data after submitting the test paper")
            if (chapterType == 0) {
                // 刷新子列表
                mAdapter?.refreshChildFinishNum(chapterId, 0, true)
            } else if (chapterType == 1) {
                // 刷新父列表
                mAdapter?.refreshGroupFinishNum(chapterId, 0, true)
            }
            chapterId = ""
        }
    }

    fun updateData() {
        // If no presenter exists yet, nothing is requested. The request parameters come from the
        // current exam ID and this fragment's navigationId.
        val p = presenter
        if (p != null) {
            val map = p.getExamParams(UserManager.getExamID().toString(), pramData.navigationId)
            p.getSectionList(map)
        }
    }
}
