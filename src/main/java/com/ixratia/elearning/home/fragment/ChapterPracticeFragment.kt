/*
 * Shows a course's chapters as practice entries in an expandable list and opens an exam sheet for
 * a tapped chapter. The course detail arrives as a serialized argument. Its id drives the
 * presenter's list request, which reports back through onChapterPracticeListSuccess or
 * onChapterPracticeListFail. A tap gets through only for a logged-in user whose course buy flag is
 * the text "true". The detail is then also written to Hawk storage, which onDestroy clears, and a
 * sticky login-state event repeats the list request.
 */
package com.ixratia.elearning.home.fragment

import android.os.Bundle
import android.view.View
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.network.response.SelectDetailResponse
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.event.LoginStateEvent
import com.ixratia.elearning.exam.activity.ExamSheetActivity
import com.ixratia.elearning.exam.bean.Chapter
import com.ixratia.elearning.exam.bean.ExamItemBean
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.home.adapter.ChapterPracticeAdapter
import com.ixratia.elearning.model.home.ChapterPracticeView
import com.ixratia.elearning.presenters.home.ChapterPracticePresenter
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.FastClickUtil
import com.orhanobut.hawk.Hawk
import kotlinx.android.synthetic.main.fragment_course_chapter.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChapterPracticeFragment : BaseMvpFragment<ChapterPracticePresenter>(), ChapterPracticeView {

    /**
     * Read lazily from the arguments stored by newInstance; its id feeds both list requests and
     * its buy flag gates chapter taps.
     */
    private val response by bindArgument<SelectDetailResponse>(COURSE_DETAIL_DATA)

    var mAdapter: ChapterPracticeAdapter? = null

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        mAdapter = ChapterPracticeAdapter(context)
        mExpandableListView.setAdapter(mAdapter)
        // Checks run in order: repeated fast taps are dropped, a logged-out user gets the login
        // dialog, and an unbought course gets a toast, so only a tap that passes all three reaches
        // the launch.
        mAdapter?.setOnChildItemClickListener(object : ChapterPracticeAdapter.OnItemChildClick {
            override fun onItemChildClick(view: View?, chapter: Chapter) {
                if (!FastClickUtil.isFastClick()) {
                    val isLogin = UserManager.isLogin()
                    if (!isLogin) {
                        DialogHelper.loginDialog(activity)
                        return
                    }
                    // Compared as text, so null, "false" or any other string counts as not bought.
                    if (!StringUtil.equals("true", response.buy)) {
                        showToast(getString(R.string.home_str_please_go_and_buy_first))
                        return
                    }
                    val bundle = Bundle().apply {
                        // Runs while the bundle is built and stores the whole response in Hawk
                        // under the argument key; only the chapter's ids and name travel in the
                        // bundle itself.
                        Hawk.put(COURSE_DETAIL_DATA, response)
                        putInt("intent_type", 5)
                        putString("chapterId", chapter.id)
                        putString("title_name", chapter.name)
                        putString("courseId", chapter.courseId)
                        putString("sectionId", chapter.sectionId)
                        putString("navigationId", chapter.navigationId)
                    }
                    startActivityForResult(ExamSheetActivity::class.java, bundle, 3001)
                }
            }
        })
    }

    companion object {
        const val COURSE_DETAIL_DATA = "course_detail_data"

        fun newInstance(p: SelectDetailResponse?) =
            ChapterPracticeFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(COURSE_DETAIL_DATA, p)
                }
            }
    }

    override fun initPresenter(): ChapterPracticePresenter {
        return ChapterPracticePresenter(context, this)
    }

    override fun init() {
        initAdapter()
    }

    override fun initLayoutResID() = R.layout.fragment_course_chapter

    override fun loadData() {
    }


    override fun initData() {
        // Same request as onDataEvent: the course id and the fixed value 2 go through getParams,
        // and a null presenter skips the call.
        presenter?.getChapterPracticeList(
            (presenter as? ChapterPracticePresenter)?.getParams(
                response.id,
                2
            ), false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onChapterPracticeListFail() {
        tvNoData?.visibility = View.VISIBLE
    }

    override fun onChapterPracticeListSuccess(data: ExamItemBean) {
        val dataList: List<*>? = data.list
        // A null or empty list shows the no-data view and leaves whatever the adapter already
        // holds untouched.
        val isGone: Boolean = dataList == null || dataList.isNullOrEmpty()
        if (isGone) {
            tvNoData?.visibility = View.VISIBLE
        }
        if (!isGone) {
            tvNoData?.visibility = View.GONE
            mAdapter?.refreshData(data.list)
        }
    }

    /**
     * Because delivery is sticky, a LoginStateEvent posted before this fragment registered is
     * still handed over on registration, on the main thread, so the list request is repeated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDataEvent(objEvent: LoginStateEvent?) {
        if (objEvent==null){
            return
        }
        presenter?.getChapterPracticeList(
            (presenter as? ChapterPracticePresenter)?.getParams(
                response.id,
                2
            ), false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the copy that a chapter tap put into Hawk once this fragment is destroyed.
        Hawk.delete(COURSE_DETAIL_DATA)
    }

    override fun enableEventBus(): Boolean {
        return true
    }

}
