/*
 * Drives the exam tab: it reads the current exam id and product id from UserManager and
 * UserInfoInstance, asks ExamPresenter for a daily practice summary and a category list, and turns
 * that list into a ViewPager of ExamItemFragment pages with a MagicIndicator title bar. Results
 * come back through the ExamView callbacks. A product-list reply picks the first product, or none,
 * and then requests categories with the same option number it was given. Option 0 builds a fresh
 * pager and indicator; other options go back to page 0 and reuse an existing adapter. Showing the
 * tab, resuming, pulling to refresh and sticky login events each trigger reloads, and categoryID
 * and productID hold the last seen ids so a re-shown tab can tell what changed.
 */
package com.ixratia.elearning.main.fragment

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.event.LoginStateEvent
import com.ixratia.elearning.exam.activity.TodayDoExamActivity
import com.ixratia.elearning.exam.adapter.ExamFragmentAdapter
import com.ixratia.elearning.exam.bean.CateGoryListBean
import com.ixratia.elearning.exam.bean.CateGoryListBeanItem
import com.ixratia.elearning.exam.fragment.ExamItemFragment
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.home.bean.RankingBean
import com.ixratia.elearning.model.exam.ExamView
import com.ixratia.elearning.presenters.exam.ExamPresenter
import com.ixratia.elearning.study.bean.MyCourseBean
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DeviceUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.LogUtil
import com.hty.common_lib.utils.NumberUtils
import com.orhanobut.hawk.Hawk
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_exam.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the presenter's view and as refreshLayout's refresh listener; the presenter is reached
 * through presenter?, so calls are skipped while it is null.
 */
class ExamFragment : BaseMvpFragment<ExamPresenter>(), ExamView, OnRefreshListener {

    private val TAG: String = ExamFragment::class.java.simpleName

    /**
     * Cleared at the end of the first onHiddenChanged call, so reloads on showing the tab start
     * with the second call.
     */
    private var isFirstVisible = true
    /**
     * Lets onResume skip its first call and reload the daily summary only on later resumes.
     */
    private var isFirstLoad = true
    private var mExamplePagerAdapter: ExamFragmentAdapter? = null
    private var mCommonNavigator: CommonNavigator? = null
    /**
     * Exam and product ids last seen by this tab, set in initView; onHiddenChanged compares them
     * with the current values to choose between reloading products, reloading categories, or only
     * refreshing the current page.
     */
    private var categoryID: Int = 0
    private var productID: String = ""
    /**
     * Stored even when null or empty, so setCurrentTab then finds no match.
     */
    private var mCateGoryList: CateGoryListBean? = null

    companion object {
        /**
         * Creates a new instance on each call and attaches no arguments.
         */
        fun getInstance(): ExamFragment {
            return ExamFragment()
        }
    }

    /**
     * Returns null while no adapter exists, so callers can fall back with ?:; otherwise it fetches
     * the page through the adapter's instantiateItem.
     */
    private fun getFragmentPosition(pos: Int): ExamItemFragment? {
        val adapter = mExamplePagerAdapter ?: return null
        val fragment = adapter.instantiateItem(mViewPager, pos)
        return fragment as ExamItemFragment
    }

    /**
     * Rebuilds the pager from scratch: on a category load with option 0, and on any other load
     * while no adapter exists yet; other loads keep this adapter and call updateData on it. The
     * caller must pass a non-null
     * list, because the offscreen limit below dereferences its size with !!.
     */
    private fun initFragmentData(categoryList: CateGoryListBean?, categoryId: Int) {
        mExamplePagerAdapter =
            ExamFragmentAdapter(childFragmentManager, categoryList, categoryId.toString())
        mViewPager?.adapter = mExamplePagerAdapter
        // The limit equals the category count, so with 5 categories all 5 pages stay attached
        // while swiping.
        mViewPager?.offscreenPageLimit = categoryList?.size!!
        // Records in Hawk, under first_into_exam, that the pager has been built.
        Hawk.put("first_into_exam", false)
    }

    /**
     * 监听
     */
    private fun initListener() {
        refreshLayout.setOnRefreshListener(this)
        // The 600L argument is the interval setSingleClickListener is given between accepted taps.
        tvTodayDoExam.setSingleClickListener(600L) {
            startActivity(TodayDoExamActivity::class.java)
        }
    }

    /*初始化MagicIndicator*/
    private fun initMagicIndicator(categoryList: ArrayList<CateGoryListBeanItem>?) {
        // Builds a new navigator on every call, so a later call replaces the whole title bar with
        // titles from the list passed in.
        mCommonNavigator = CommonNavigator(context)
        mCommonNavigator?.isSkimOver = true
        // Tablets get 14 and phones 22 as side padding; no dp conversion is done here.
        mCommonNavigator?.leftPadding = if (BaseUtil.isPad(context)) 14 else 22
        mCommonNavigator?.rightPadding = if (BaseUtil.isPad(context)) 14 else 22
        mCommonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // A null list yields zero titles.
                return categoryList?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val inflater: LayoutInflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.mine_pager_title_layout, null)
                val tittle = view.findViewById<TextView>(R.id.title_text)
                // Title text comes from navigationName; a null item leaves the text null.
                tittle.text = categoryList?.get(index)?.navigationName
                commonPagerTitleView.contentView = view
                // 对自定义的view进行参数设置
                commonPagerTitleView.onPagerTitleChangeListener = object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    // Selected style: dark colour, fake bold, the 18sp dimension applied as
                    // pixels, and the bottom indicator image set as the text view's background,
                    // since getIndicator supplies no separate indicator.
                    override fun onSelected(index: Int, totalCount: Int) {
                        tittle.setTextColor(ContextCompat.getColor(context, R.color.color_212832))
                        tittle.paint.setFakeBoldText(true)
                        tittle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.sp_18)
                        )
                        tittle.setBackgroundResource(R.mipmap.ic_botom_indicator)
                    }

                    // Mirrors onSelected; any style added there must be reverted here, or a title
                    // keeps its selected look after another tab is chosen.
                    override fun onDeselected(index: Int, totalCount: Int) {
                        tittle.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                        tittle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.sp_16)
                        )
                        tittle.paint.setFakeBoldText(false)
                        tittle.setBackgroundResource(R.color.white)
                    }

                    // Leave and enter fractions are ignored, so styles switch at once on selection
                    // instead of changing during the swipe.
                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) {
                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {
                    }
                }
                commonPagerTitleView.setOnClickListener {
                    // Tapping a title moves the pager, and the binding below carries the page
                    // change back to the indicator.
                    mViewPager.currentItem = index
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        magicIndicator.navigator = mCommonNavigator
        // Called after the navigator is set so that page scrolls and selections reach this
        // navigator.
        ViewPagerHelper.bind(magicIndicator, mViewPager)
    }

    private fun initView() {
        // Snapshot used only for later comparison; initData and the callbacks read UserManager and
        // UserInfoInstance directly.
        categoryID = UserManager.getExamID()
        productID = UserInfoInstance.instance.userInfo?.productId ?: ""
    }

    private fun setTitleHeight() {
        //低版本系统缩小顶部占位高度
        if (Build.VERSION.SDK_INT < 23) {
            val param = viewTop.layoutParams
            param.height = DisplayUtil.dip2px(5F)
            viewTop.layoutParams = param
        }
        // Runs after the API check, so on a device matching the DeviceUtil brand and one of its
        // two model names the spacer ends at 40 dp even below API 23.
        if (DeviceUtil.DEVICE_BRAND_NAME == DeviceUtil.getDeviceBrand()
            && (DeviceUtil.SYSTEM_MODEL_NAME_ELS == DeviceUtil.getSystemModel()
                    || DeviceUtil.SYSTEM_MODEL_NAME_ANA == DeviceUtil.getSystemModel())
        ) {
            val param = viewTop.layoutParams
            param.height = DisplayUtil.dip2px(40F)
            viewTop.layoutParams = param
        }
        // Both heights scale with screen width as fractions of 1119: a 1080 px wide screen gives
        // 1080*174/1119 = 167 px for llTopDay and 1080*438/1119 = 422 px for rlContent, with
        // integer division.
        llTopDay.layoutParams.height =
            DisplayUtil.getScreenWidth(context) * 174 / 1119
        rlContent.layoutParams.height =
            DisplayUtil.getScreenWidth(context) * 438 / 1119
        // Tablets get an extra 45 dp side padding and 30 dp vertical padding around the accuracy
        // block.
        if(BaseUtil.isPad(context)){
            val pad45 = DisplayUtil.dip2px(45f)
            llTopDay.setPadding(pad45,0,0,0)
            rlContent.setPadding(pad45,0,pad45,DisplayUtil.dip2px(20f))
            llAccuracyForBg.setPadding(0,DisplayUtil.dip2px(30f),0,DisplayUtil.dip2px(30f))
        }
    }

    /**
     * Sizes the layout first, then takes the id snapshot, then attaches listeners; data requests
     * are left to initData.
     */
    override fun init() {
        setTitleHeight()
        initView()
        initListener()
    }

    /**
     * The daily summary is requested only when logged in. With no product, the product list is
     * fetched so onMyCourseListSuccess can pick one and then request categories; with a product,
     * the ranking block is shown and categories are requested directly. Both paths use option 0,
     * so the pager is built fresh.
     */
    override fun initData() {
        val categoryId = UserManager.getExamID()
        val productId = UserInfoInstance.instance.userInfo?.productId ?: ""
        //初始化答题卡
        val isLogin = UserManager.isLogin()
        if (isLogin) {
            presenter?.getPracticeInfoDaily(
                presenter?.setCategoryParams(
                    categoryId,
                    productId
                )
            )
        }
        // An empty or null productId takes this branch even for a logged-in user.
        val isNoLogin = StringUtil.isEmpty(UserInfoInstance.instance.userInfo?.productId)
        if (isNoLogin) {
            presenter?.myProductList(presenter?.getParams(UserManager.getExamID()), 0)
        }
        if (!isNoLogin) {
            rlPracticeRank.visibility = View.VISIBLE
            presenter?.getCategoryList(presenter?.setCategoryParams(categoryId, productId), 0)
        }
    }

    /**
     * Leaves the same screen state as a successful but empty list.
     */
    override fun onCategoryListFail(msg: String?) {
        refreshLayout.finishRefresh()
        tvNoData.visibility = View.VISIBLE
        magicIndicator.visibility = View.GONE
        mViewPager.visibility = View.GONE
    }

    /**
     * finishRefresh is called first so a pull started in onRefresh always ends here, including on
     * an empty list.
     */
    override fun onCategoryListSuccess(categoryList: CateGoryListBean?, categoryOption: Int) {
        refreshLayout.finishRefresh()
        mCateGoryList = categoryList
        if (categoryList == null || categoryList.isEmpty()) {
            tvNoData.visibility = View.VISIBLE
            magicIndicator.visibility = View.GONE
            mViewPager.visibility = View.GONE
            return
        }
        tvNoData.visibility = View.GONE
        magicIndicator.visibility = View.VISIBLE
        mViewPager.visibility = View.VISIBLE
        val categoryId = UserManager.getExamID()
        /*如果传递0，只初始化*/
        val isJustChangeTitle = categoryOption == 0
        if (isJustChangeTitle) {
            initFragmentData(categoryList, categoryId)
            initMagicIndicator(categoryList)
        }
        /*切换考试标志*/
        if (!isJustChangeTitle) {
            // Goes back to the first page before the data changes, so the selected index is valid
            // for any non-empty new list.
            mViewPager.currentItem = 0
            val hasAdapter = mExamplePagerAdapter != null
            if (!hasAdapter) initFragmentData(categoryList, categoryId)
            // The indicator is rebuilt on every non-zero option because its titles come from the
            // new list; an existing adapter is refreshed with updateData instead of being
            // replaced.
            initMagicIndicator(categoryList)
            if (hasAdapter) mExamplePagerAdapter?.updateData(categoryList, categoryId.toString())
        }
    }

    override fun initLayoutResID(): Int = R.layout.fragment_exam

    /**
     * The first call only clears isFirstVisible. Later, when shown, a logged-in user gets the
     * daily summary reloaded, while a logged-out one gets the ranking block hidden and categories
     * reloaded with no product and option 1. Then a changed exam id reloads the product list with
     * option 1, a changed product reloads categories, and otherwise only the current page
     * refreshes.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtil.e(TAG, "hidden：$hidden")
        /*onHiddenChanged 回调在视图初始化完成前，因此需要先进行判断*/
        if (!isFirstVisible && !hidden) {
            val isLogin = UserManager.isLogin()
            if (isLogin) {
                val categoryId = UserManager.getExamID()
                val productId = UserInfoInstance.instance.userInfo?.productId ?: ""
                presenter?.getPracticeInfoDaily(
                    presenter?.setCategoryParams(
                        categoryId,
                        productId
                    )
                )
            } else {
                rlPracticeRank.visibility = View.GONE
                val categoryId = UserManager.getExamID()
                presenter?.getCategoryList(
                    presenter?.setCategoryParams(
                        categoryId,
                        ""
                    ), 1
                )
            }
            if (categoryID != UserManager.getExamID()) {
                presenter?.myProductList(presenter?.getParams(UserManager.getExamID()), 1)
                // Only the exam id snapshot is updated here; productID is left as it was.
                categoryID = UserManager.getExamID()
            } else {
                if (productID != (UserInfoInstance.instance.userInfo?.productId ?: "")) {
                    val categoryId = UserManager.getExamID()
                    presenter?.getCategoryList(
                        presenter?.setCategoryParams(
                            categoryId,
                            UserInfoInstance.instance.userInfo?.productId ?: ""
                        ), 1
                    )
                    productID = UserInfoInstance.instance.userInfo?.productId ?: ""
                } else {
                    // If no page is found, return skips the line below, but isFirstVisible is
                    // already false inside this branch, so nothing is lost.
                    getFragmentPosition(mViewPager.currentItem)?.updateData() ?: return
                }
            }
        }
        isFirstVisible = false
    }

    /**
     * 消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)  //在ui线程执行
    fun onLoginEvent(objEvent: LoginStateEvent?) {
        // The subscription is sticky, so a LoginStateEvent posted before this fragment registered
        // is still delivered on registration; a null event is ignored.
        objEvent ?: return
        // Type 1 follows the logged-in path of initData but does not make rlPracticeRank visible
        // here; any other type hides it and reloads categories with no product using option 1.
        if (objEvent.type == 1) {
            val categoryId = UserManager.getExamID()
            val productId = UserInfoInstance.instance.userInfo?.productId ?: ""
            presenter?.getPracticeInfoDaily(
                presenter?.setCategoryParams(
                    categoryId,
                    productId
                )
            )
            val isNoLogin = StringUtil.isEmpty(UserInfoInstance.instance.userInfo?.productId)
            if (isNoLogin) {
                presenter?.myProductList(presenter?.getParams(UserManager.getExamID()), 0)
            }
            if (!isNoLogin) {
                presenter?.getCategoryList(presenter?.setCategoryParams(categoryId, productId), 0)
            }
        } else {
            rlPracticeRank.visibility = View.GONE
            val categoryId = UserManager.getExamID()
            presenter?.getCategoryList(
                presenter?.setCategoryParams(
                    categoryId,
                    ""
                ), 1
            )
        }
    }

    override fun loadData() {
    }

    override fun initPresenter(): ExamPresenter {
        // Passes this fragment as the view, so every presenter result arrives through the ExamView
        // methods here.
        return ExamPresenter(context, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the first product is used and written into the shared user info. An empty list clears
     * productId and productName to empty strings, which initData and onLoginEvent then treat as no
     * product. The type is passed through as the category option: 0 builds the pager fresh, 1
     * returns to page 0.
     */
    override fun onMyCourseListSuccess(courseList: List<MyCourseBean>, type: Int) {
        val isNoEmpty = courseList.isNotEmpty()
        if (isNoEmpty) {
            rlPracticeRank.visibility = View.VISIBLE
            UserInfoInstance.instance.userInfo?.productId = courseList[0].productId
            UserInfoInstance.instance.userInfo?.productName = courseList[0].productName
            val categoryId = UserManager.getExamID()
            presenter?.getCategoryList(
                presenter?.setCategoryParams(
                    categoryId,
                    courseList[0].productId
                ), type
            )
        }
        if (!isNoEmpty) {
            rlPracticeRank.visibility = View.GONE
            UserInfoInstance.instance.userInfo?.productId = ""
            UserInfoInstance.instance.userInfo?.productName = ""
            val categoryId = UserManager.getExamID()
            presenter?.getCategoryList(
                presenter?.setCategoryParams(
                    categoryId,
                    ""
                ), type
            )
        }
    }

    override fun onPracticeInfoDailySuccess(dailyRanking: RankingBean?) {
        // A null ranking leaves the previous values on screen.
        dailyRanking?.let {
            tvDay.text = it.days
            // The days unit is hidden only when days is the string 0.
            if (StringUtil.equals("0", it.days)) {
                tvRightUnit.visibility = View.GONE
            } else {
                tvRightUnit.visibility = View.VISIBLE
            }
            // The views receive accuracy, ranking and tiNum in that order; accuracy is multiplied
            // by 100 before NumberUtils.ceilNum, so 0.85 becomes ceilNum(85.0).
            tvTotalNum.text = "${NumberUtils.ceilNum(it.accuracy * 100)}"
            tvUnMakeNum.text = "${it.ranking}"
            tvTotalTime.text = "${it.tiNum}"
            // With zero answered items the unit label is hidden and only the 0 is shown.
            val isNoAnswer = it.tiNum == 0
            if (isNoAnswer) {
                tvTiUnit.visibility = View.GONE
            } else {
                tvTiUnit.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returning true opts this fragment into the base class's EventBus handling, which
     * onLoginEvent depends on.
     */
    override fun enableEventBus(): Boolean {
        return true
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // With no navigator yet, because the first load failed or returned an empty list, a pull
        // reloads categories with option 0 and onCategoryList ends the spinner. Otherwise only the
        // current page reloads, and the spinner is closed after 500 ms whether or not a page was
        // found.
        if (mCommonNavigator == null) {
            val categoryId = UserManager.getExamID()
            val productId = UserInfoInstance.instance.userInfo?.productId ?: ""
            presenter?.getCategoryList(presenter?.setCategoryParams(categoryId, productId), 0)
        } else {
            getFragmentPosition(mViewPager.currentItem)?.updateData() ?: run {
                refreshLayout.finishRefresh(500)
                return
            }
            refreshLayout.finishRefresh(500)
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the first resume; later resumes, such as returning from TodayDoExamActivity,
        // reload the daily summary.
        if (!isFirstLoad) {
            val categoryId = UserManager.getExamID()
            val productId = UserInfoInstance.instance.userInfo?.productId ?: ""
            presenter?.getPracticeInfoDaily(
                presenter?.setCategoryParams(
                    categoryId,
                    productId
                )
            )
        }
        isFirstLoad = false;
    }

    //切换到指定导航id对应的tab
    fun setCurrentTab(navigationId: Int) {
        // Selects the first category whose id equals navigationId; with no list or no match, the
        // current page stays.
        mCateGoryList?.let {
            for (i in 0 until it.size) {
                if (navigationId == it[i]?.id) {
                    mViewPager.currentItem = i
                    return
                }
            }
        }
    }
}
