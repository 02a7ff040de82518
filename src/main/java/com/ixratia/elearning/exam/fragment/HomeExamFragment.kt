/*
 * Shows the home exam screen as an expandable list of chapter groups. The presenter loads the list
 * right away when a product id is stored; otherwise it first fetches the user's product list.
 * Tapping a chapter opens the practice screen with request code 3001. A result code 3 from that
 * screen, while logged in, updates the chapter's finished count in the adapter. A sticky
 * RefreshExamNumEvent stores a chapter id, which onResume uses for one adapter refresh and then
 * clears. Expanding a group that has chapters collapses every other group.
 */
package com.ixratia.elearning.exam.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.event.RefreshExamNumEvent
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity
import com.ixratia.elearning.exam.bean.Chapter
import com.ixratia.elearning.exam.bean.ExamItemBean
import com.ixratia.elearning.home.adapter.HomeExamAdapter
import com.ixratia.elearning.model.home.HomeExamView
import com.ixratia.elearning.presenters.home.HomeExamPresenter
import com.ixratia.elearning.study.bean.MyCourseBean
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.LogUtil
import kotlinx.android.synthetic.main.fragment_home_exam.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeExamFragment : BaseMvpFragment<HomeExamPresenter>(), HomeExamView {
    private var mAdapter: HomeExamAdapter? = null
    /**
     * Holds the tapped chapter's myTotal. onActivityResult uses it as the default when the result
     * Intent has no "chapterFinishNum" extra.
     */
    private var finishNum: Int = 0
    /**
     * Set by onEvent and reset to "" in onResume. An empty value means no refresh is pending.
     */
    private var chapterId = ""

    override fun loadData() {

    }

    override fun initPresenter(): HomeExamPresenter {
        return HomeExamPresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_home_exam
    }

    private fun initAdapter() {
        mAdapter = HomeExamAdapter(context)
        mExpandableListView.setAdapter(mAdapter)
        mAdapter?.setOnChildItemClickListener(object : HomeExamAdapter.OnItemChildClick {
            override fun onItemChildClick(view: View, bean: Chapter) {
                // When FastClickUtil reports a fast click, the tap is ignored and the practice
                // screen is not opened.
                if (FastClickUtil.isFastClick()) return

                finishNum = bean.myTotal
                // run fills the new Bundle and returns it through the trailing this, so init is
                // the filled Bundle.
                val init = Bundle().run {
                    putString("chapterId", bean.id)
                    putInt("chapterType", bean.chapterType)
                    putString("navigationId", bean.navigationId)//题源Id
                    putString("chapterName", bean.name)
                    this
                }

                // This request code must match the 3001 check in onActivityResult, or the finished
                // count is never updated.
                startActivityForResult(QuestionPracticeActivity::class.java, init, 3001)

            }

        })

        mExpandableListView.setOnGroupExpandListener(object : ExpandableListView.OnGroupExpandListener {
            override fun onGroupExpand(groupPosition: Int) {
                // When FastClickUtil reports a fast click, the collapse step is skipped and other
                // groups stay expanded.
                if (FastClickUtil.isFastClick()) return
                setItemClickExpandListener(groupPosition)
            }
        })

    }

    /**
     * @explain：如果当前有子列表，只让它自身展开，收起其他展开列表项
     * @param groupPosition
     */
    private fun setItemClickExpandListener(groupPosition: Int) {
        val list: List<Chapter>? = mAdapter?.getGroup()?.get(groupPosition)?.chapters
        // A group with a null or empty chapters list leaves the other groups as they are.
        if (!list.isNullOrEmpty()) {
            var i = 0
            // For example, with groupCount 3 and group 1 expanded, the loop collapses groups 0 and
            // 2.
            val intValue = mAdapter?.groupCount!!
            while (i < intValue) {
                if (groupPosition != i) {
                    mExpandableListView.collapseGroup(i)
                }
                i++
            }
        }
    }

    override fun init() {
        initAdapter()
    }

    /**
     * A non-empty productId goes straight to the section list. An empty one first requests the
     * product list, and onMyCourseListSuccess then loads the sections.
     */
    override fun initData() {
        val userInfo = UserInfoInstance.instance.userInfo
        val isHasProductId = !StringUtil.isEmpty(userInfo?.productId)

        if (isHasProductId) {

            presenter?.let { presenter ->
                presenter.getHomeSectionList(presenter.getExamParams())
            }
        } else {
            presenter?.let { presenter -> presenter.myProductList(presenter.getParams(UserManager.getExamID())) }
        }
    }

    override fun onHomeExamListFail(code: String) {
        // The error code is not inspected; any failure shows the no-data view in place of the
        // list.
        tvNoData?.visibility = View.VISIBLE
        mExpandableListView?.visibility = View.GONE

    }

    override fun onHomeExamListSuccess(data: ExamItemBean?) {
        // A null data or null list shows the empty view.
        if (data?.list?.isNotEmpty() == true) {
            tvNoData?.visibility = View.GONE
            mExpandableListView?.visibility = View.VISIBLE

            mAdapter?.refreshData(data?.list)
        } else {
            tvNoData?.visibility = View.VISIBLE
            mExpandableListView?.visibility = View.GONE

        }


    }


    override fun enableEventBus(): Boolean = true

    /**
     * Because the subscription is sticky, an event posted before this fragment registered is still
     * delivered when it registers. It is handled on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(objEvent: RefreshExamNumEvent?) {
        chapterId = objEvent?.chapterId ?: ""
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        var PARAM_DATA = "param_data"
        fun newInstance(): HomeExamFragment {
            return HomeExamFragment()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code and result code 3, with a logged-in user, lead to an update.
        if (requestCode == 3001 && resultCode == 3 && UserManager.isLogin()) {
            val chapterId = data?.getStringExtra("chapterId")
            // If data is null, finishNum is null and the adapter receives 0.
            val finishNum = data?.getIntExtra("chapterFinishNum", this.finishNum)
            LogUtil.v("finishNum：" + finishNum)
            mAdapter?.refreshFinishNum(chapterId, finishNum ?: 0, false)
        }
    }


    override fun onResume() {
        super.onResume()
        //更新刷题数的数
        if (StringUtil.isNotEmpty(chapterId)) {
            LogUtil.v("Refresh the data after submitting the test paper")
            // Calls with count 0 and flag true, unlike the false flag in onActivityResult.
            // Clearing chapterId afterwards makes this run once per event.
            mAdapter?.refreshFinishNum(chapterId, 0, true)
            chapterId = ""
        }
    }

    /**
     * A non-empty list stores the first product's id and name before loading the sections. An
     * empty list loads the sections with no product saved. Both paths make the same
     * getHomeSectionList call.
     */
    override fun onMyCourseListSuccess(data: List<MyCourseBean>) {
        val isEmpty = data.isEmpty()
        if (!isEmpty) {
            //保存productId
            UserInfoInstance.instance.userInfo?.productId = data[0].productId
            //保存产品名称
            UserInfoInstance.instance.userInfo?.productName = data[0].productName
            presenter?.let { presenter ->
                presenter.getHomeSectionList(presenter.getExamParams())
            }

        }
        if (isEmpty) {
            presenter?.let { presenter ->
                presenter.getHomeSectionList(presenter.getExamParams())
            }
        }

    }

    /**
     * Repeats the same routing as initData, so the section list can be reloaded after the first
     * load.
     */
    fun updateData() {
        val userInfo = UserInfoInstance.instance.userInfo
        val isHasProductId = !StringUtil.isEmpty(userInfo?.productId)

        if (isHasProductId) {

            presenter?.let { presenter ->
                presenter.getHomeSectionList(presenter.getExamParams())
            }
        } else {
            presenter?.let { presenter -> presenter.myProductList(presenter.getParams(UserManager.getExamID())) }
        }
    }


}
