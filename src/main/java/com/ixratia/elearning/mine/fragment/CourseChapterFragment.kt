/*
 * Shows a course's chapters in an expandable list and passes child clicks and download clicks from
 * the adapter on to the hosting activity. Create it through newInstance, which puts the chapter
 * list and entry type in the arguments; init then reads them back, builds the adapter and chooses
 * which group to expand first. The download helper is held in a companion field, so every instance
 * shares it. The expand listener keeps only one group open, and the public setters let the host
 * change the selection, refresh download progress or scroll to a group.
 */
package com.ixratia.elearning.mine.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.model.Interface.OnItemChildClick
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.home.enums.EnterVideoEnum
import com.ixratia.elearning.mine.adaper.ChapterItemAdapter
import com.ixratia.elearning.mine.listener.OnItemChildDownloadClick
import com.ixratia.elearning.polyv.database.PolyvDownloadSQLiteHelper
import com.ixratia.elearning.study.bean.Child
import com.ixratia.elearning.study.bean.CourseChapter
import com.hty.common_lib.base.fragment.BaseFragment
import com.hty.common_lib.utils.DisplayUtil
import kotlinx.android.synthetic.main.fragment_course_chapter.*
import java.io.Serializable

/**
 * @describe
 * 章节数据
 */
class CourseChapterFragment : BaseFragment() {

    /**
     * Entry type read from the "into_type" argument; init compares it with the EnterVideoEnum
     * types to choose which group to expand first.
     */
    private val intoType by bindArgument<Int>("into_type")

    private var groupList: List<CourseChapter>? = null

    private var mAdapter: ChapterItemAdapter? = null

    private var mOnItemClickListener: OnItemChildClick? = null
    private var mOnItemDownloadClickListener: OnItemChildDownloadClick? = null

    /**
     * A value of -1 means no position is set; init uses gPos only when it is 0 or more, and
     * otherwise falls back to group 0.
     */
    private var gPos: Int = -1
    private var cPos: Int = -1


    companion object {
        const val PARAM_DATA = "param_data"
        private const val PARAM_ALL_LIST = "param_all_list"
        /**
         * Companion state, so each newInstance call replaces the helper for all existing fragments
         * too.
         */
        private var downloadSQLiteHelper: PolyvDownloadSQLiteHelper? = null

        /**
         * @param groupList          所有数据
         */
        fun newInstance(groupList: List<CourseChapter>, intoType: Int, downloadSQLiteHelper: PolyvDownloadSQLiteHelper?): CourseChapterFragment {
            val fragment = CourseChapterFragment()

            val bundle = Bundle()
            bundle.putSerializable(
                    PARAM_ALL_LIST,
                    groupList as Serializable
            )
            bundle.putInt("into_type", intoType)
            this.downloadSQLiteHelper = downloadSQLiteHelper
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun initLayoutResID(): Int = R.layout.fragment_course_chapter

    override fun initData() {

    }

    override fun init() {
        arguments?.let {
            groupList = it.getSerializable(PARAM_ALL_LIST) as List<CourseChapter>?

            groupList?.let { groups ->
                if (groups.size > 0) {
                    tvNoData.visibility = View.GONE
                    mExpandableListView?.visibility = View.VISIBLE
                    vSpace?.visibility = View.VISIBLE

                    setChapterData()

                    // For example, when entering from the play record with gPos 2 already set
                    // through setCurrentVideoPos, group 2 expands; with gPos still -1, group 0
                    // expands.
                    if (intoType == EnterVideoEnum.ENTER_FROM_STUDY_COURSE.type) {
                        //从学习-》课程中进入
                        if (!groupList.isNullOrEmpty()) {
                            mExpandableListView.expandGroup(0)
                        }
                    } else if (intoType == EnterVideoEnum.ENTER_FROM_PLAY_RECORD.type) {
                        //从记录中进入
                        if (!groupList.isNullOrEmpty()) {
                            mExpandableListView?.expandGroup(if (gPos >= 0) gPos else 0)
                        }
                    }
                    return
                }
            }
        }

        // This is reached for missing arguments or an empty list: the no-data text shows and the
        // spacer hides, while the list stays visible.
        mExpandableListView?.visibility = View.VISIBLE
        tvNoData.visibility = View.VISIBLE
        vSpace?.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement OnItemChildClick, the cast throws before the second
            // line runs, so both listeners stay null and clicks are dropped.
            mOnItemClickListener = context as OnItemChildClick?
            mOnItemDownloadClickListener = context as OnItemChildDownloadClick?
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }

    }

    private fun setChapterData() {
        // The adapter receives the shared companion helper, so whichever fragment called
        // newInstance last decides which helper is used.
        mAdapter = ChapterItemAdapter(context, groupList, downloadSQLiteHelper)
        mExpandableListView.setAdapter(mAdapter)

        // The wrapper only forwards to the host; with no host listener the click is ignored.
        mAdapter?.setmOnItemClickListener(object : OnItemChildClick {
            override fun onItemClick(view: View?, child: Child?, gPos: Int, cPos: Int) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener?.onItemClick(view, child, gPos, cPos)
                }
            }
        })

        mAdapter?.setOnItemDownloadClickListener(object : OnItemChildDownloadClick {
            override fun onVideoDownloadClick(v: ImageView?, bean: Child?) {
                if (mOnItemDownloadClickListener != null) {
                    mOnItemDownloadClickListener?.onVideoDownloadClick(v, bean)
                }
            }

            override fun onFileDownloadClick(v: ImageView?, bean: Child?) {
                if (mOnItemDownloadClickListener != null) {
                    mOnItemDownloadClickListener?.onFileDownloadClick(v, bean)
                }
            }
        })

        // 只保留一个分组展开，并滚动到展开的分组
        mExpandableListView.setOnGroupExpandListener(object : ExpandableListView.OnGroupExpandListener {
            // Expanding group g collapses every other group and schedules a scroll to g, so at
            // most one group stays open.
            override fun onGroupExpand(gPos: Int) {
                val groupCount = mAdapter!!.groupCount
                for (i in 0 until groupCount) {
                    if (gPos != i) {
                        mExpandableListView.collapseGroup(i)
                    } else {
                        setScrollToPos(gPos)
                    }
                }
            }
        })


    }

    /**
     * 刷新下载状态
     */
    fun refreshDownloadProgress() {
        // Rebinds all rows so the adapter redraws the current download state.
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * 根据视频点击状态刷新页面
     */
    fun setCurrentVideoId(gPos: Int, cPos: Int) {
        // Changes only the adapter's highlighted child; the gPos and cPos fields stay as they are.
        mAdapter?.setSelectChildPos(gPos, cPos)
    }

    /**
     * 更新点击Item位置
     */
    fun setCurrentVideoPos(gPos: Int, cPos: Int) {
        // Stores the position without touching the adapter, so it only changes which group init
        // expands.
        this.gPos = gPos
        this.cPos = cPos
    }

    /**
     * 设置当前大纲选中position
     */
    fun setOutlinePos(gPos: Int, cPos: Int) {
        this.gPos = gPos
        this.cPos = cPos
        // Stores the position and passes the list and the new selection to the adapter.
        mAdapter?.refreshData(groupList, gPos, cPos)
    }

    /**
     * 跳转到对应位置
     *
     * @param gPos group的左标
     */
    fun setScrollPos(gPos: Int) {
        if (!groupList.isNullOrEmpty()) {
            mExpandableListView?.expandGroup(gPos)
            // The 600 ms delay gives the expansion time to lay out before the row's top is read.
            // getChildAt counts row views, so index gPos is the group header only while all
            // earlier groups are collapsed. The view then scrolls to that top minus 16 dp.
            Handler().postDelayed({
                if (null != mExpandableListView?.getChildAt(gPos)) {
                    var top: Int
                    top = mExpandableListView?.getChildAt(gPos)?.top ?: 0
                    mBounceScrollView?.scrollTo(0, top - DisplayUtil.dip2px(16f))
                }
            }, 600)

        }
    }

    private fun setScrollToPos(gPos: Int) {
        if (!groupList.isNullOrEmpty()) {
            // Group 0 is never scrolled to; other groups scroll to their top minus 15 dp after 90
            // ms.
            if (gPos > 0) {
                Handler().postDelayed({
                    if (null != mExpandableListView?.getChildAt(gPos)) {
                        var top: Int
                        top = mExpandableListView?.getChildAt(gPos)?.top ?: 0

                        mBounceScrollView?.scrollTo(0, top - DisplayUtil.dip2px(15f))
                    }
                }, 90)
            }
        }

    }

    /**
     * Adds nothing beyond the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
