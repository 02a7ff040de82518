/*
 * Shows the user's courses as swipeable pages, with one CourseItemFragment for each string in the
 * mine_course_tab array and a tab strip above them. init sets up the title bar and calls
 * DownloadController.init. It then runs three steps in a fixed order: fill the fragment list,
 * attach a pager adapter over that list, and build the tab strip. The order matters because the
 * adapter and the strip both read the list and titles made in the first step. A LoginStateEvent
 * reruns the same three steps, which rebuilds the pages and the tabs.
 */
package com.ixratia.elearning.mine.activity

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloadController
import com.ixratia.elearning.event.LoginStateEvent
import com.ixratia.elearning.mine.bean.TypeBean
import com.ixratia.elearning.mine.fragment.CourseItemFragment
import com.ixratia.elearning.shop.adaper.ItemPagerAdapter
import com.hty.common_lib.base.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_mine_course.*
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineCourseActivity : BaseActivity() {
    /**
     * Created in initFragmentData; because it is lateinit, reading it before that call throws.
     */
    private lateinit var mExamplePagerAdapter: ItemPagerAdapter
    /**
     * Shared with the adapter: initFragmentData hands this same list over, and index i matches tab
     * i.
     */
    private val mFragments = ArrayList<Fragment>()
    /**
     * Tab titles, null until initFragments runs; the navigator adapter reads it with !!, so it
     * must be built after that step.
     */
    var mDataList: List<String>? = null

    private var mCommonNavigator: CommonNavigator? = null


    private fun initFragmentData() {
        mExamplePagerAdapter = ItemPagerAdapter(supportFragmentManager, mFragments);
        mViewPager.adapter = mExamplePagerAdapter;
        // Keeps up to four pages on each side of the current one alive, so with five tabs every
        // page stays created while the user switches.
        mViewPager.offscreenPageLimit = 4
    }

    private fun initFragments() {
        // The array's size decides how many pages and tabs exist.
        mDataList = resources.getStringArray(R.array.mine_course_tab).toList()


        // Clearing first stops a rerun from onDataEvent doubling the pages.
        mFragments.clear();
        var count = mDataList!!.size;
        for (i in 0 until count) {
            // Each fragment gets its own tab index wrapped in a TypeBean; for example, the third
            // tab gets TypeBean(2).
            var typeBean = TypeBean(i);
            var fragment = CourseItemFragment.newInstance(typeBean);
            mFragments.add(fragment);
        }


    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_mine_course
    }

    private fun initMagicIndicator() {
        mCommonNavigator = CommonNavigator(context)
        mCommonNavigator?.skimOver = true
        mCommonNavigator?.leftPadding = 18
        mCommonNavigator?.rightPadding = 18
        mCommonNavigator?.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return mDataList!!.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)

                // load custom layout
                val customLayout =
                    LayoutInflater.from(context).inflate(R.layout.mine_pager_title_layout, null)
                val tv_title = customLayout.findViewById<TextView>(R.id.title_text)
                tv_title.text = mDataList?.get(index)
                commonPagerTitleView.setContentView(customLayout)
                // The selected tab gets dark text at 24sp with a 2f stroke, and the others get
                // grey text at 16sp with a 0.5f stroke; onLeave and onEnter are empty, so the
                // style switches at once instead of blending during a swipe.
                commonPagerTitleView.onPagerTitleChangeListener = object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {

                    override fun onSelected(index: Int, totalCount: Int) {
                        tv_title.setTextColor(ContextCompat.getColor(context, R.color.color_212832))
                        tv_title.paint.apply {
                            this.style = Paint.Style.FILL_AND_STROKE
                            this.strokeWidth = 2f
                        }
                        tv_title.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            24f
                        )
                        // The underline under the selected tab comes from this background, which
                        // is why getIndicator returns no indicator.
                        tv_title.setBackgroundResource(R.mipmap.ic_botom_indicator)
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {

                        tv_title.setTextColor(ContextCompat.getColor(context, R.color.color_9DA1A7))
                        tv_title.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            16f
                        )
                        tv_title.paint.apply {
                            this.style = Paint.Style.FILL_AND_STROKE
                            this.strokeWidth = 0.5f
                        }
                        tv_title.setBackgroundResource(R.color.white)
                    }


                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float, leftToRight: Boolean
                    ) {
                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float, leftToRight: Boolean
                    ) {
                    }
                }

                // Tapping a tab only moves the pager; the tab styling follows through the binding
                // below.
                commonPagerTitleView.setOnClickListener {
                    mViewPager.currentItem = index
                }
                return commonPagerTitleView
            }


            override fun getIndicator(context: Context): IPagerIndicator? { // 隐藏角标
                return null
            }
        }

        mMagicIndicator.navigator = mCommonNavigator

        // Passes the pager's scroll and selection callbacks to the strip, so the tab styles update
        // on swipes as well as taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager)
    }


    override fun init() {
        setStatus()
        setBackClick()
        setStatusBarPadding(0, 0, 0)
        setTitleTxt(getString(R.string.mine_str_course))
        setHideLines()
        DownloadController.init()

        initFragments()
        initFragmentData()
        initMagicIndicator()

    }

    /**
     * Being sticky, a LoginStateEvent posted before this activity registers is still delivered
     * when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDataEvent(objEvent: LoginStateEvent?) {
        if (objEvent == null) {
            return
        }

        // Same order as init: a new adapter replaces the old one on the pager, and a new navigator
        // replaces the old tabs.
        initFragments()
        initFragmentData()
        initMagicIndicator()


    }


    companion object {
        fun getInstance(): MineCourseActivity {
            var intentActivity = MineCourseActivity();
            return intentActivity;
        }
    }

    /**
     * onDataEvent can only receive events when this activity is registered with the event bus,
     * which this flag turns on.
     */
    override fun enableEventBus(): Boolean {
        return true
    }
}
