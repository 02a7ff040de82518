/*
 * Shows a paged, expandable list of mistake-question groups and chapters for an exam category, and
 * opens the practice screen for the group or chapter a user picks. initData reads the category id
 * and type, then asks the presenter for page 1. The presenter answers through
 * onMineMistakesListSuccess or onMineMistakesListFail, which replace or extend the adapter data
 * and switch between the list and the empty view. Pull-to-refresh and refreshData reset page to 1,
 * while load-more advances page and a failed load moves it back. Group clicks either open practice
 * directly or let the list expand, and expanding a type-1 group with chapters collapses the other
 * groups.
 */
package com.ixratia.elearning.exam.fragment

import android.os.Bundle
import android.view.View
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity
import com.ixratia.elearning.exam.adapter.MineMistakesAdapter
import com.ixratia.elearning.exam.bean.Chapter
import com.ixratia.elearning.exam.bean.ExamBeanItem
import com.ixratia.elearning.exam.bean.ExamItemBean
import com.ixratia.elearning.exam.enums.EnterExamEnum
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.mine.bean.TypeBean
import com.ixratia.elearning.mine.fragment.PracticeItemFragment
import com.ixratia.elearning.model.exam.MineMistakesView
import com.ixratia.elearning.presenters.exam.MineMistakesPresenter
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.FastClickUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_mistake.*

/**
 * -----------------------------------------------------------------
 * 我的错题fragment
 * -----------------------------------------------------------------
 */
class MistakesFragment: BaseMvpFragment<MineMistakesPresenter>(), MineMistakesView, OnRefreshListener, OnLoadMoreListener {
    // Read lazily from the fragment arguments, so it is only valid once arguments are set, as
    // newInstance does.
    private val pramData by bindArgument<TypeBean>(PARAM_DATA)//参数数据
    private var categoryId: Int = 0
    private var mMineMistakeItemAdapter: MineMistakesAdapter? = null
    private var page = 1
    private val pageSize = 10
    // Stays 1 until initData sets it to pramData.type + 1, so pramData.type 0 gives 1 and 1 gives
    // 2. A value of 1 opens practice as ENTER_FROM_MINE_MISTAKES, and any other value uses
    // ENTER_FROM_OTHER_MISTAKES.
    private var type = 1
    override fun initPresenter(): MineMistakesPresenter {
        return MineMistakesPresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_mistake
    }

    override fun init() {
        // The adapter must exist before initListener runs, because the child click listener is
        // attached only when the adapter is non-null.
        initAdapter()
        initListener()
    }

    private fun initAdapter() {
        mMineMistakeItemAdapter = MineMistakesAdapter(context)
        mExpandableListView.setAdapter(mMineMistakeItemAdapter)
    }

    private fun initListener() {
        //初始化刷新控件
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
        refreshLayout.setEnableLoadMore(true)
        // With this off, load-more does not fire while the list is too short to fill the view.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        //章节条目点击事件
        if (mMineMistakeItemAdapter != null) {
            mMineMistakeItemAdapter!!.setOnChildItemClickListener(object :
                MineMistakesAdapter.OnItemChildClick {
                override fun onItemChildClick(childView: View, bean: Chapter) {
                    // Repeated taps within the debounce window are ignored, so only one practice
                    // screen opens.
                    if (FastClickUtil.isFastClick()) {
                        return
                    }
                    val bundle = Bundle()
                    if (type == 1) {
                        bundle.putInt(
                            "in_type",
                            EnterExamEnum.ENTER_FROM_MINE_MISTAKES.type
                        )
                    } else {
                        bundle.putInt(
                            "in_type",
                            EnterExamEnum.ENTER_FROM_OTHER_MISTAKES.type
                        )
                    }
                    bundle.putInt("question_model", 1)
                    bundle.putString("chapterId", bean.id)
                    // The title is always the same string resource, not the chapter's own name.
                    bundle.putString("chapterName", getString(R.string.exam_str_error_ti_parse))
                    startActivity(QuestionPracticeActivity::class.java, bundle)
                }
            })
        }
        //点击分组：有子章节则展开，否则直接跳转
        mExpandableListView.setOnGroupClickListener { _, _, i, _ ->
            val group = mMineMistakeItemAdapter?.getGroup(i) as ExamBeanItem //当前子列表信息
            // A group with no chapters, or of type 2, opens practice directly. Returning true
            // consumes the click so the group does not expand. Returning false lets the list
            // expand or collapse the group normally.
            if (group.chapters == null || group.chapters.isEmpty() || group.type == 2) {
                //点击条目跳转
                setItemClickCollapseListener(group)
                return@setOnGroupClickListener true
            } else {
                return@setOnGroupClickListener false
            }
        }

        mExpandableListView.setOnGroupExpandListener { i ->
            if (FastClickUtil.isFastClick()) {
                return@setOnGroupExpandListener
            }
            //展开时收起其他分组
            setItemClickExpandListener(i)
        }
    }

    /**
     * 打开该分组的错题练习
     */
    private fun setItemClickCollapseListener(group: ExamBeanItem) {
        val bundle = Bundle()
        if (type == 1) {
            bundle.putInt("in_type", EnterExamEnum.ENTER_FROM_MINE_MISTAKES.type)
        } else {
            bundle.putInt("in_type", EnterExamEnum.ENTER_FROM_OTHER_MISTAKES.type)
        }
        bundle.putInt("question_model", 1)
        bundle.putString("chapterId", group.id)
        bundle.putString("chapterName", getString(R.string.exam_str_error_ti_parse))
        startActivity(QuestionPracticeActivity::class.java, bundle)
    }

    /**
     * 展开分组时收起其他分组
     */
    private fun setItemClickExpandListener(groupPosition: Int) {
        //当前选中的章节条目
        val group = mMineMistakeItemAdapter?.group?.get(groupPosition)
        // Only a type-1 group that has chapters collapses the others. For example, with 3 groups,
        // expanding position 1 calls collapseGroup(0) and collapseGroup(2).
        if (group != null && group.type == 1) {
            //没有子章节则不处理
            if (group.chapters == null || group.chapters.isEmpty()) {
                return
            }
            for (i in 0 until mMineMistakeItemAdapter?.groupCount!!) {
                if (groupPosition != i) {// 关闭其他分组
                    mExpandableListView.collapseGroup(i)
                }
            }
        }
    }

    // The first request is made in initData, so this hook stays empty.
    override fun loadData() {
        //do nothing
    }

    override fun initData() {
        categoryId = UserManager.getExamID()
        type = pramData.type + 1
        // The first load passes true as the second argument, while refresh, load-more and
        // refreshData pass false.
        presenter?.getAndAllWrongTopicList(presenter?.getParams(type,page,pageSize,categoryId),true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is advanced before the request, and onMineMistakesListFail moves it back so the
        // next load-more asks for the same page again.
        page++
        presenter?.getAndAllWrongTopicList(presenter?.getParams(type,page,pageSize,categoryId),false)
    }

    override fun onMineMistakesListListFail() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // A failure past page 1 keeps the list already shown, so page 3 failing sets page back to
        // 2. Only a page-1 failure shows the empty view.
        if (page > 1) {
            page--
            return
        }
        tvNoData.visibility = View.VISIBLE
        mExpandableListView.visibility = View.GONE
    }

    override fun onMineMistakesListSuccess(data: ExamItemBean?) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // Page 1 replaces the adapter data and clears any earlier no-more-data state, while later
        // pages are appended.
        if(page==1){
            refreshLayout.setNoMoreData(false)
            mMineMistakeItemAdapter?.refreshData(data?.list)
        }else{
            mMineMistakeItemAdapter?.addData(data?.list)
        }
        // After the last page, load-more stays off until a page-1 success resets it.
        if(data!=null&&data.isLastPage){
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // The empty view depends on the adapter's group count after the update, not on the size of
        // this response.
        if (mMineMistakeItemAdapter != null&& mMineMistakeItemAdapter!!.groupCount == 0) {
            tvNoData.visibility = View.VISIBLE
            mExpandableListView.visibility = View.GONE
        } else {
            tvNoData.visibility = View.GONE
            mExpandableListView.visibility = View.VISIBLE
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh keeps the current categoryId and type and only restarts paging.
        page = 1
        presenter?.getAndAllWrongTopicList(presenter?.getParams(type,page,pageSize,categoryId),false)
    }

    // Lets a caller switch category. The new id is stored, so later refreshes and load-more use
    // it.
    fun refreshData(categoryId:Int){
        page = 1
        this.categoryId = categoryId
        presenter?.getAndAllWrongTopicList(presenter?.getParams(type,page,pageSize,categoryId),false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        var PARAM_DATA = "param_data"

        /**
         * Stores p in the arguments, from which pramData reads it on first use.
         */
        fun newInstance(p: TypeBean): MistakesFragment {
            val fragment = MistakesFragment()
            val args = Bundle()
            args.putSerializable(PracticeItemFragment.PARAM_DATA, p)
            fragment.arguments = args
            return fragment
        }
    }
}
