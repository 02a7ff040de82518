/*
 * Builds the question-and-answer home screen: two horizontal rows of recommended topics, a
 * three-tab strip, and a list fragment inside a pull-to-refresh layout. init sets up the adapters,
 * tabs, fragment and listeners. loadData asks the presenter for topics, and
 * onRecommendTopicSuccess splits them across the two rows. The selected tab's title is kept in
 * tabTitle and passed to the fragment on tab switches and on pull-to-refresh. The first tab needs
 * a logged-in user; otherwise the strip returns to lastPosition.
 */
package com.ixratia.elearning.answer.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.adapter.TopicAdapter
import com.ixratia.elearning.answer.bean.TopicBean
import com.ixratia.elearning.answer.bean.TopicBeanItem
import com.ixratia.elearning.answer.bean.TopicDetailsBean
import com.ixratia.elearning.answer.fragment.AnswerHomeFragment
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.model.answer.AnswerHeaderView
import com.ixratia.elearning.presenters.answer.AnswerHeaderPresenter
import com.ixratia.elearning.views.tab.TabEntity
import com.ixratia.elearning.views.tab.listener.CustomTabEntity
import com.ixratia.elearning.views.tab.listener.OnTabSelectListener
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_home_answer.*

/**
 * 问答-首页
 */
class AnswerHomeActivity : BaseMvpActivity<AnswerHeaderPresenter>(), AnswerHeaderView,
        OnRefreshListener {
    private val TAG = AnswerHomeActivity::class.java.simpleName
    private var isFirstEnter = true
    private val tabs = arrayOf("关注", "热门", "最新")
    // Starts as the title of tabs[1], matching lastPosition and the currentTab set in setData;
    // every fragment reload is keyed by this value.
    private var tabTitle = "热门"
    // Index of the last tab chosen other than tab 0; toLogin restores the strip to it when a user
    // who is not logged in taps the first tab.
    private var lastPosition = 1
    private val mTabEntities = ArrayList<CustomTabEntity>()
    private var mTopicAdapter: TopicAdapter? = null
    private var mTopicAdapter1: TopicAdapter? = null
    private var mAnswerListFragment: AnswerHomeFragment? = null

    override fun initLayoutResID(): Int {
        return R.layout.activity_home_answer
    }

    private fun initData() {


    }

    override fun init() {

        setStatus()
        // Creates the adapters that onRecommendTopicSuccess fills; its safe calls would drop the
        // data if they were still null.
        setHeaderData()
        initData()
        setData()
        initFragment()
        initListener()
    }

    override fun loadData() {

        presenter?.setTitleHeight(llTitle)
        // The presenter answers through onRecommendTopicSuccess or onRecommendTopicFail.
        presenter?.getRecommendTopic(presenter?.getTopicParams("1"))
        isFirstEnter = false
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reloads whichever tab tabTitle names, passing false where a tab switch passes true.
        mAnswerListFragment?.toRefreshHotList(tabTitle,false)
    }

    /**
     * 初始化 refreshFragment
     */
    private fun initFragment() {
        if (mAnswerListFragment == null) {
            // The fragment is given the activity's refreshLayout, so both share one refresh
            // control.
            mAnswerListFragment = AnswerHomeFragment.newInstance(TopicDetailsBean(1, ""))
            mAnswerListFragment?.setRefreshLayout(refreshLayout)
        }
        supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, mAnswerListFragment!!)
                .commit()
    }


    /**
     * 推荐话题 回调
     */
    override fun onRecommendTopicSuccess(data: TopicBean) {
        // An empty list hides the whole topic header instead of showing two empty rows.
        if (data.size == 0) {
            llTopicTop.visibility = View.GONE
        } else {
            llTopicTop.visibility = View.VISIBLE
            // odd positions go to the second row, even positions to the first
            val data1 = ArrayList<TopicBeanItem>()
            val data2 = ArrayList<TopicBeanItem>()
            // For five topics, indexes 0, 2 and 4 go to data2 and 1 and 3 go to data1, giving
            // three items in the first row and two in the second.
            for (index in 0 until data.size) {
                if (index and 1 != 0) {
                    data1.add(data[index])
                } else {
                    data2.add(data[index])
                }
            }

            mTopicAdapter?.setNewData(data2)
            mTopicAdapter1?.setNewData(data1)
        }
    }

    override fun onRecommendTopicFail(errorMsg: String) {}

    private fun initListener() {
        //刷新和加载
        refreshLayout.setOnRefreshListener(this)
        // Only pull-to-refresh is enabled on this layout.
        refreshLayout.setEnableLoadMore(false)
        ivBack.setSingleClickListener(600L) {
            this.finish()
        }
        //提问
        ivAskQuestion.setSingleClickListener(600L) {
            // Asking a question needs a logged-in user; anyone else gets the login dialog.
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(this)
            } else {
                startActivity(PublishAskQuestionActivity::class.java)
            }
        }
        //搜索
        tvSearch.setSingleClickListener(600L) {
            startActivity(AnswerSearchActivity::class.java)
            this.overridePendingTransition(R.anim.common_fade_in, R.anim.activity_silent)
        }

        tvTopic_all.setSingleClickListener(600L) {
            startActivity(Intent(this@AnswerHomeActivity, TopicAllActivity::class.java))

        }
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Tab 0 goes through toLogin. Other tabs record their position and label before
                // reloading the fragment.
                if (position == 0) {
                    toLogin(position)
                } else {
                    lastPosition = position
                    tabTitle = tabLayout.getTitleView(position).text as String
                    mAnswerListFragment?.toRefreshHotList(tabTitle,true)
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    private fun setHeaderData() {
        // Both topic rows scroll horizontally and use the same item layout.
        rvTopic.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mTopicAdapter = TopicAdapter(R.layout.item_topic)
        rvTopic.adapter = mTopicAdapter
        rvTopic1.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mTopicAdapter1 = TopicAdapter(R.layout.item_topic)
        rvTopic1.adapter = mTopicAdapter1
    }

    private fun setData() {
        // Tabs are created in the order of the tabs array, so position 0 is the tab that requires
        // login.
        for (element in tabs) {
            mTabEntities.add(TabEntity(element, 0, 0))
        }
        //设置数据
        tabLayout.setIndicatorColor(Color.parseColor("#FF4036"))
        tabLayout.setIndicatorWidth(24F)
        tabLayout.setIndicatorCornerRadius(2F)
        tabLayout.setTextBold(1)
        tabLayout.setTextsize(14F)
        tabLayout.setTextSelSize(18F)
        tabLayout.setTextSelectColor(Color.parseColor("#FF4036"))
        tabLayout.setTextUnselectColor(Color.parseColor("#333333"))
        tabLayout.setIndicatorHeight(2F)
        //加载数据
        tabLayout.setTabData(mTabEntities)
        tabLayout.currentTab = 1

    }

    private fun toLogin(position: Int) {
        if (!UserManager.isLogin()) {
            DialogHelper.loginDialog(this)
            // The strip is moved back so the visible tab matches tabTitle, which stays unchanged.
            tabLayout.currentTab = lastPosition
        } else {
            tabTitle = tabLayout.getTitleView(position).text as String
            mAnswerListFragment?.toRefreshHotList(tabTitle,true)
        }
    }

    override fun initPresenter(): AnswerHeaderPresenter {
        // The presenter receives this activity as its AnswerHeaderView, and the topic callbacks
        // reach it that way.
        return AnswerHeaderPresenter(context, this)
    }
}
