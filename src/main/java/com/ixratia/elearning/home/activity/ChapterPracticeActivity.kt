/*
 * Lists a course's chapter practice groups in an expandable list. The course detail comes from the
 * Hawk entry "course_detail_data" and the section to open comes from the intent extras. init reads
 * both and wires the adapter, and loadData asks the presenter for the list by course id. The
 * success callback fills the adapter or shows the empty label, then expands and scrolls to the
 * requested section. A chapter tap opens ExamSheetActivity only for a logged-in user whose cached
 * detail is marked bought.
 */
package com.ixratia.elearning.home.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.network.response.SelectDetailResponse
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.exam.activity.ExamSheetActivity
import com.ixratia.elearning.exam.bean.Chapter
import com.ixratia.elearning.exam.bean.ExamBeanItem
import com.ixratia.elearning.exam.bean.ExamItemBean
import com.ixratia.elearning.home.adapter.ChapterPracticeAdapter
import com.ixratia.elearning.model.home.ChapterPracticeView
import com.ixratia.elearning.presenters.home.ChapterPracticePresenter
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.FastClickUtil
import com.orhanobut.hawk.Hawk
import kotlinx.android.synthetic.main.activity_chapter_practice.*

class ChapterPracticeActivity : BaseMvpActivity<ChapterPracticePresenter>(), ChapterPracticeView {

    // Created in initAdapter; the success callback pushes each loaded list into it.
    var mAdapter: ChapterPracticeAdapter? = null
    // Cached course detail read in init; it supplies the course id for loading and the buy flag
    // checked on each chapter tap.
    private var response: SelectDetailResponse? = null
    // Group id to expand and scroll to once the list arrives; null or empty leaves the list as
    // laid out.
    private var sectionId: String? = null

    private fun initAdapter() {
        mAdapter = ChapterPracticeAdapter(context)
        mExpandableListView.setAdapter(mAdapter)
        if (mAdapter!=null){
            mAdapter!!.setOnChildItemClickListener(object : ChapterPracticeAdapter.OnItemChildClick {
                override fun onItemChildClick(view: View?, chapter: Chapter) {
                    // Repeated quick taps are dropped so the exam screen is not opened twice.
                    if (FastClickUtil.isFastClick()) return
                    val login = UserManager.isLogin()
                    if (!login) {
                        DialogHelper.loginDialog(this@ChapterPracticeActivity)
                        return
                    }
                    val buy = response?.buy
                    // Only a buy flag equal to "true" lets the tap through; any other value shows
                    // the buy-first toast and stops.
                    if (!StringUtil.equals("true", buy)) {
                        showToast(getString(R.string.home_str_please_go_and_buy_first))
                        return
                    }
                    // The exam screen gets the tapped chapter's ids and name, plus intent_type 4,
                    // and is started with request code 3001.
                    val bundle = Bundle()
                    bundle.putInt("intent_type", 4)
                    bundle.putString("chapterId", chapter.id)
                    bundle.putString("title_name", chapter.name)
                    bundle.putString("courseId", chapter.courseId)
                    bundle.putString("sectionId", chapter.sectionId)
                    bundle.putString("navigationId", chapter.navigationId)
                    startActivityForResult(ExamSheetActivity::class.java, bundle, 3001)
                }
            })
        }
    }

    override fun initPresenter(): ChapterPracticePresenter {
        return ChapterPracticePresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_chapter_practice
    }

    override fun init() {
        setStatus()
        setHideLines()
        setBackClick()
        setTitleTxt(getString(R.string.exam_str_more_chapter_practice))
        setStatusBarPadding(0, 0, 0)
        val bundle = intent.extras
        sectionId = bundle?.getString("sectionId")
        // The cast expects the cached entry to be a SelectDetailResponse; it must be set before
        // loadData and chapter taps read it.
        var detailResponse = Hawk.get<Any>("course_detail_data")
        response = detailResponse as SelectDetailResponse
        initAdapter()
    }

    override fun loadData() {
        // getParams is only called when the cached detail has an id; otherwise null params go to
        // the presenter.
        presenter?.getChapterPracticeList(response?.id?.let { presenter?.getParams(it, 1) }, true)
    }

    override fun onChapterPracticeListSuccess(data: ExamItemBean) {
        val dataIsNullOrEmpty = data.list.isNullOrEmpty()
        if (dataIsNullOrEmpty) {
            tvNoData.visibility = View.VISIBLE
        }
        if (!dataIsNullOrEmpty) {
            tvNoData.visibility = View.GONE
            mAdapter?.refreshData(data.list)
        }
        // Runs even for an empty list; the search then finds nothing and group 0 is the one
        // expanded.
        setScrollPos(data.list)
    }

    override fun onChapterPracticeListFail() {
        tvNoData.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deleting only when finishing keeps the cached detail for a recreated activity, whose
        // init reads it again.
        if (isFinishing) Hawk.delete("course_detail_data")
    }

    // Picks the last group whose id equals sectionId, defaulting to 0 when none match, expands it
    // and, for a later group, scrolls to it. For example, ids [a, b, c] with sectionId "b" give
    // index 1. Any exception is printed and ignored.
    fun setScrollPos(list: List<ExamBeanItem>) {
        try {
            if (StringUtil.isEmpty(sectionId)) {
                return
            }
            var index = 0
            for (i in list.indices) {
                val examBeanItem = list[i]
                if (examBeanItem.id == sectionId) {
                    index = i
                }
            }
            mExpandableListView.expandGroup(index)
            if (index > 0) {
                // wait for the expanded group to be laid out before scrolling to it
                Handler().postDelayed({
                    // getChildAt counts the list's laid-out child views; when no view exists at
                    // that position, the let skips the scroll.
                    val childView = mExpandableListView.getChildAt(index)
                    childView?.let {
                        mBounceScrollView.scrollTo(0, childView.top)
                    }
                }, 200)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
