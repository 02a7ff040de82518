/*
 * Shows the study tab as a two-page ViewPager: page 0 holds the not-bought fragment and page 1 the
 * bought fragment. The presenter loads the user's product list for the current exam ID, and the
 * success callbacks pick the page. A non-empty list opens page 1 and hands the data to the bought
 * fragment, and an empty one falls back to page 0. Login events, payment-success events and the
 * tab becoming visible again all start reloads. productId records which exam ID the shown data
 * belongs to, so unhiding only does a full reload when that ID has changed.
 */
package com.ixratia.elearning.main.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.event.LoginStateEvent
import com.ixratia.elearning.event.PaySuccessStateEvent
import com.ixratia.elearning.home.bean.RankingBean
import com.ixratia.elearning.mine.adaper.CommonTabAdapter
import com.ixratia.elearning.model.study.BoughtStudyView
import com.ixratia.elearning.presenters.study.BoughtStudyPresenter
import com.ixratia.elearning.study.bean.LearningPackageBean
import com.ixratia.elearning.study.bean.MyCourseBean
import com.ixratia.elearning.study.bean.StudyCenterTestBean
import com.ixratia.elearning.study.fragment.BoughtStudyFragment
import com.ixratia.elearning.study.fragment.NotBuyStudyFragment
import com.ixratia.elearning.study.trans.NGGuidePageTransformer
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.LogUtil
import kotlinx.android.synthetic.main.fragment_study.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class StudyFragment : BaseMvpFragment<BoughtStudyPresenter>(), BoughtStudyView {

    private val TAG:String = StudyFragment::class.java.simpleName

    companion object {
        fun getInstance(): StudyFragment = StudyFragment()
    }

    private var boughtStudyFragment: BoughtStudyFragment? = null
    private var notBuyStudyFragment: NotBuyStudyFragment? = null
    private var ngGuidePageTransformer: NGGuidePageTransformer? = null

    /**
     * Exam ID the current data was loaded for. It is set to 0 on logout so that it can never match
     * a real exam ID.
     */
    private var productId: Int = 0

    /**
     * The first onHiddenChanged call only clears this flag and loads nothing.
     */
    private var isFirstVisible: Boolean = true

    /**
     * 初始化定义导航栏数组和控件
     */
    private val mTitles: MutableList<String> = ArrayList()
    private val mFragmentList: MutableList<Fragment> = ArrayList()

    /**
     * Titles and fragments are inserted at fixed indexes 0 and 1, and every currentItem assignment
     * in this class relies on that order.
     */
    private fun initFragment() {
        // 设置View
        ngGuidePageTransformer = NGGuidePageTransformer()

        if (notBuyStudyFragment == null)
            notBuyStudyFragment = NotBuyStudyFragment.newInstance()
        if (boughtStudyFragment == null)
            boughtStudyFragment = BoughtStudyFragment.newInstance()

        mTitles.add(0, "未购买")
        mTitles.add(1, "已购买")

        mFragmentList.add(0, notBuyStudyFragment!!)
        mFragmentList.add(1, boughtStudyFragment!!)

        val adapter = CommonTabAdapter(context, childFragmentManager, mFragmentList, mTitles)

        viewpager.adapter = adapter

        // onPageSelected passes each newly selected index to the transformer, so it always knows
        // the current page.
        viewpager.setPageTransformer(true, ngGuidePageTransformer)
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                ngGuidePageTransformer?.setCurrentItem(position)
            }
        })

    }

    /**
     * productId is captured here so that later visibility changes can be compared with the exam ID
     * in use at startup.
     */
    override fun init() {
        productId = UserManager.getExamID()
        initFragment()
    }


    /**
     * A logged-out user gets no request and is shown the not-bought page.
     */
    override fun initData() {
        if (UserManager.isLogin()) {
            presenter?.myProductList(presenter?.getParams(UserManager.getExamID()))
        } else {
            viewpager.currentItem = 0
        }
    }

    override fun enableEventBus(): Boolean = true

    override fun initLayoutResID(): Int = R.layout.fragment_study

    /**
     * 支付成功回调事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onClickEvent(objEvent: PaySuccessStateEvent?) {
        // A null event is ignored. Because the subscription is sticky, the last posted event is
        // also delivered when this fragment registers.
        objEvent ?: return
        if (objEvent.isSuccess) {
            if (UserManager.isLogin()) {
                // This uses the refresh request, not myProductList, so the result arrives through
                // onRefreshMyCourseListSuccess.
                presenter?.refreshProductList(presenter?.getParams(UserManager.getExamID()))
            } else {
                viewpager.currentItem = 0
            }
        }
    }

    override fun loadData() {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        //验证id是否相同，不同就请求
        LogUtil.e(TAG,"hidden："+hidden)
        // When the fragment is shown again with the same exam ID and the user logged in, the
        // bought list height decides the path. For example, a height of 150, or a missing fragment
        // read as 0, re-requests from the presenter. A height of 350 lets the fragment refresh its
        // own list and card data.
        if (!isFirstVisible) {
            if (!hidden) {
                // Example: the exam changed from 3 to 5 while hidden. Both pages reload and
                // productId becomes 5.
                if (productId != UserManager.getExamID()) {
                    presenter?.myProductList(presenter?.getParams(UserManager.getExamID()))
                    notBuyStudyFragment?.onRefreshData()
                    productId = UserManager.getExamID()
                } else if (!UserManager.isLogin()) {
                    viewpager.currentItem = 0
                    return
                } else if (boughtStudyFragment?.getProductListHeight() ?: 0 <= 200) {
                    presenter?.refreshProductList(presenter?.getParams(UserManager.getExamID()))                } else {
                    boughtStudyFragment?.refreshProductList()
                    boughtStudyFragment?.refreshCardData()
                }
            }
        }
        isFirstVisible = false
    }

    /**
     * 登录状态变化时刷新数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoginEvent(objEvent: LoginStateEvent?) {
        objEvent ?: return
        if (UserManager.isLogin()) {
            productId = UserManager.getExamID()
            presenter?.myProductList(presenter?.getParams(UserManager.getExamID()))
        } else {
            productId = 0
            viewpager.currentItem = 0
            boughtStudyFragment?.setCurrentPos()
            notBuyStudyFragment?.onRefreshData()
        }
    }

    override fun initPresenter(): BoughtStudyPresenter =
            BoughtStudyPresenter(context, this)

    /**
     * The remaining view callbacks are empty; this screen reacts only to course list results.
     */
    override fun onMyBuyCourseListSuccess(data: List<MyCourseBean>) {
    }

    /**
     * Each list is copied into a mutable list before it is passed to the bought fragment.
     */
    override fun onMyCourseListSuccess(data: List<MyCourseBean>) {
        if (data.isNotEmpty()) {
            viewpager.currentItem = 1
            boughtStudyFragment?.refreshData(data.toMutableList())
        } else {
            viewpager.currentItem = 0
        }
    }

    override fun onRefreshMyCourseListSuccess(data: List<MyCourseBean>) {
        if (data.isNotEmpty()) {
            viewpager.currentItem = 1
            boughtStudyFragment?.replaceData(data.toMutableList())
        } else {
            viewpager.currentItem = 0
        }
    }

    override fun onMyBuyTestListSuccess(data: StudyCenterTestBean) {

    }

    override fun onMyLearningPackageListSuccess(data: LearningPackageBean) {

    }

    override fun onMyStudyDayScheduleSuccess(data: RankingBean) {

    }

    override fun onMyStudyDayScheduleFail() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
