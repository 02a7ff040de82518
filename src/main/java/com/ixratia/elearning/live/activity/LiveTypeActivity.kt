/*
 * Hosts a two-page pager, with a live/replay fragment and a recorded fragment, under a sliding tab
 * strip. init reads the starting tab and category ID from the intent and shows the label radio
 * group only for a positive category. It then builds the fragments, attaches the pager listener
 * and binds the tabs, in that order. initTab's LivePagerAdapter replaces the adapter that
 * initFragmentData set, while the page-change listener stays attached. Every page selection posts
 * a RefreshItemDataEvent carrying mTag and the new position.
 */
package com.ixratia.elearning.live.activity

import android.os.Build
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.ixratia.elearning.R
import com.ixratia.elearning.event.RefreshItemDataEvent
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.live.adapter.LivePagerAdapter
import com.ixratia.elearning.live.fragment.LessonItemFragment
import com.ixratia.elearning.live.fragment.LiveItemFragment
import com.ixratia.elearning.shop.adaper.ItemPagerAdapter
import com.ixratia.elearning.views.tab.SlidingTabLayout
import com.hty.common_lib.base.activity.BaseActivity
import com.hty.common_lib.utils.DeviceUtil
import com.hty.common_lib.utils.DisplayUtil

import kotlinx.android.synthetic.main.activity_type_live.*

import org.greenrobot.eventbus.EventBus

class LiveTypeActivity : BaseActivity() {
    /**
     * Intent extra keys that init reads.
     */
    companion object {
        //分类ID
        @JvmField
        var LIVE_TOP_BEAN_ID = "LiveTopBean_ID"

        //Tab当前下标
        var TAB_CURRENT_INDEX = "tab_current_index"
    }

    private var mAdapter: LivePagerAdapter? = null
    private var mExamplePagerAdapter: ItemPagerAdapter? = null

    //Tab当前下标
    private var tabIndex: Int = 0
    /**
     * Set to 0 in init and sent as the first value of each refresh event.
     */
    private var mTag: Int = -1
    private var mLiveItemFragment: LiveItemFragment? = null
    private var mLessonItemFragment: LessonItemFragment? = null
    /**
     * -1 means no category was passed; only a value above 0 reveals the label radio group.
     */
    private var categoryId = -1
    private val mFragments = ArrayList<Fragment>()
    private val mTitles = arrayOf("直播/回放", "录播")
    override fun initLayoutResID(): Int {
        return  R.layout.activity_type_live
    }
    override fun init() {
        setStatus()
        setTitleHeight()
        tabIndex = intent.extras?.getInt(TAB_CURRENT_INDEX, 0) ?:0
        categoryId = intent.extras?.getInt(LIVE_TOP_BEAN_ID, -1) ?:-1
        if (categoryId > 0) {
            labelRadioGroup.visibility= View.VISIBLE
        }
        mTag = 0
        initFragments()
        initFragmentData()
        initTab()
        initListener()
    }
    private fun initFragments() {
        // Clearing first keeps a repeated call from adding duplicate fragments to the shared list.
        mFragments.clear()
        mLiveItemFragment = LiveItemFragment()
        mLessonItemFragment = LessonItemFragment()
        mFragments.add(mLiveItemFragment!!)
        mFragments.add(mLessonItemFragment!!)
    }
    private fun initFragmentData() {
        mExamplePagerAdapter = ItemPagerAdapter(supportFragmentManager, mFragments)
        mViewPager.adapter = mExamplePagerAdapter
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        mViewPager.offscreenPageLimit = 2
        mViewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
            override fun onPageSelected(position: Int) {
                // Subscribers learn which page became visible. For example, swiping to the
                // recorded tab posts (0, 1).
                EventBus.getDefault().post(RefreshItemDataEvent(mTag, position))
            }
            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }
    private fun initListener() {
        // Clicks within 600 ms of the previous one are ignored, so a double tap cannot call finish
        // twice.
        ivBack.setSingleClickListener(600L) {
            finish()
        }
    }
    private fun initTab() {
        mAdapter = LivePagerAdapter(supportFragmentManager, mTitles, mFragments)
        mViewPager.adapter = mAdapter
        tabLayout.setViewPager(mViewPager)//直播-录播一对
        // Only tabIndex 3 opens the recorded tab. For example, 0, 1, 2 or any other value opens
        // the live/replay tab.
        mViewPager.currentItem = if (tabIndex == 3) 1    else   0
    }
    private fun setTitleHeight() {
        // Below API 23, the title bar gets 10dp of top padding.
        if (Build.VERSION.SDK_INT < 23) {
            llTitle?.setPadding(0, DisplayUtil.dip2px(10F), 0, 0)
        }
        // On the matching brand with either listed system model, 42dp of padding replaces any
        // padding set above.
        if (DeviceUtil.DEVICE_BRAND_NAME == DeviceUtil.getDeviceBrand() && (DeviceUtil.SYSTEM_MODEL_NAME_ELS == DeviceUtil.getSystemModel() || DeviceUtil.SYSTEM_MODEL_NAME_ANA == DeviceUtil.getSystemModel())) {
            llTitle?.setPadding(0, DisplayUtil.dip2px(42F), 0, 0)
        }
    }
}
