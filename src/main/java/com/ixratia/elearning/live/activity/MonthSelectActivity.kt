/*
 * Shows a horizontal list of this month's days above a tabbed pager of live-course lists, with one
 * page for each entry of the mine_current_live_tab string array. init builds the day list, the
 * pages, the pager adapter and the tab bar in that order, and the tab bar reads mDataList, so
 * initFragments must run before initMagicIndicator. loadData asks the presenter for the month's
 * days, and onCurrentLiveSuccess fills the list and selects today. A day tap and a page change
 * each post a TodayLiveEvent built from timeData and a page index, so timeData is the state the
 * two listeners share.
 */
package com.ixratia.elearning.live.activity

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.ixratia.elearning.R
import com.ixratia.elearning.event.TodayLiveEvent
import com.ixratia.elearning.live.adapter.SelectMonthAdapter
import com.ixratia.elearning.live.bean.MonthBean
import com.ixratia.elearning.live.bean.TypeLiveBean
import com.ixratia.elearning.live.fragment.CurrentMonthLiveFragment
import com.ixratia.elearning.model.live.CurrentMonthLiveView
import com.ixratia.elearning.presenters.live.CurrentMonthLivePresenter
import com.ixratia.elearning.shop.adaper.ItemPagerAdapter
import com.ixratia.elearning.views.CenterLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.DateUtil

import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_month_select.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import org.greenrobot.eventbus.EventBus

class MonthSelectActivity : BaseMvpActivity<CurrentMonthLivePresenter>(), CurrentMonthLiveView {

    private var mSelectMonthAdapter: SelectMonthAdapter? = null
    private var linearLayoutManager: CenterLayoutManager? = null
    /**
     * Day last chosen; init sets it to today's DateUtil.getFormatDate string, and a tap replaces
     * it with the tapped MonthBean's day.
     */
    private var timeData: String = ""
    private val mFragments = ArrayList<Fragment>()
    private var mExamplePagerAdapter: ItemPagerAdapter? = null

    /**
     * Tab titles; their count sets both the number of fragments and the navigator's getCount.
     */
    private var mDataList: List<String>? = null
    private var mCommonNavigator: CommonNavigator? = null

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setTitleTxt(DateUtil.getMonth().toString() + "月直播课程表")
        setStatusBarPadding(0, 0, 0)
        timeData = DateUtil.getFormatDate(Date())
        initCalendar()
        initFragments()
        initFragmentData()
        initMagicIndicator()
    }

    override fun loadData() {
        presenter.getCurrentLive()
    }

    override fun initPresenter(): CurrentMonthLivePresenter {
        return CurrentMonthLivePresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_month_select
    }

    /**
     * 初始化本月日期列表
     */
    private fun initCalendar() {
        linearLayoutManager = CenterLayoutManager(context)
        linearLayoutManager?.setMillisecondsPerInch(160f)
        //设置为横向滑动
        linearLayoutManager?.setOrientation(LinearLayoutManager.HORIZONTAL)
        mRecyclerView.setLayoutManager(linearLayoutManager)
        // Starts with no rows; onCurrentLiveSuccess supplies them through setNewData.
        mSelectMonthAdapter = SelectMonthAdapter(R.layout.item_calendar, null)
        mRecyclerView.setAdapter(mSelectMonthAdapter)
        mSelectMonthAdapter?.let {
            mSelectMonthAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>?, view: View?, i: Int) {
                    // Scrolls the tapped day into view and marks it selected before posting, so
                    // the event carries the new day together with the page now on screen.
                    linearLayoutManager?.smoothScrollToPosition(mRecyclerView, RecyclerView.State(), i)
                    mSelectMonthAdapter?.setSelectPos(i)
                    timeData = (mSelectMonthAdapter?.getData()?.get(i) as MonthBean?)?.day.toString()
                    EventBus.getDefault().post(TodayLiveEvent(timeData, mViewPager.currentItem))
                }
            }
        }
    }

    override fun onCurrentLiveSuccess(data: List<MonthBean>) {

        //获取当前日期的位置
        runOnUiThread {
            mSelectMonthAdapter?.setNewData(data)
            // Stays 0 when no day matches today, so the first day is chosen; if several match, the
            // loop keeps the last one.
            var num = 0
            for (index in data.indices) {
                if (data[index].day == DateUtil.getFormatDate(Date())) {
                    num = index
                }
            }
            // Posted to the handler so the scroll and selection run in a later message, after
            // setNewData has returned.
            handler.post {
                linearLayoutManager?.smoothScrollToPosition(mRecyclerView, RecyclerView.State(), num)
                mSelectMonthAdapter?.setSelectPos(num)
            }
        }
    }

    private fun initFragmentData() {
        mExamplePagerAdapter = ItemPagerAdapter(supportFragmentManager, mFragments)
        mViewPager.adapter = mExamplePagerAdapter
        // Keeps up to three pages on each side of the current one alive instead of destroying
        // them.
        mViewPager.offscreenPageLimit = 3
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Re-sends the day already held in timeData with the newly shown page index; it
                // does not change the day.
                EventBus.getDefault().post(TodayLiveEvent(timeData, position))
            }
        })
    }


    private fun initFragments() {
        mDataList = resources.getStringArray(R.array.mine_current_live_tab).toList()
        mFragments.clear()
        for (i in mDataList!!.indices) {
            // Each page gets its tab index as the first TypeLiveBean value, so fragment order
            // matches title order.
            mFragments.add(CurrentMonthLiveFragment.newInstance(TypeLiveBean(i, -1)))
        }
    }

    private fun initMagicIndicator() {
        mCommonNavigator = CommonNavigator(context)
        mCommonNavigator?.setSkimOver(true)
        // getTitleView and getCount both read mDataList with non-null access, which relies on
        // initFragments having filled it.
        mCommonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView: CommonPagerTitleView = CommonPagerTitleView(context)

                // load custom layout
                val contentView = LayoutInflater.from(context).inflate(R.layout.mine_pager_title_layout, null)
                val titleText = contentView.findViewById(R.id.title_text) as TextView
                titleText.text = mDataList?.get(index)
                titleView.contentView = contentView
                titleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

                    }
                    // The selected title is drawn larger, at 24 with a stroke width of 2 for a
                    // bold look, and it gets the indicator image as its background.
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleText.setTextColor(ContextCompat.getColor(context, R.color.color_212832))
                        val tp: TextPaint = titleText.getPaint()
                        tp.style = Paint.Style.FILL_AND_STROKE
                        tp.strokeWidth = 2f
                        titleText.textSize = 24f
                        titleText.setBackgroundResource(R.mipmap.ic_botom_indicator)
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

                    }

                    // Undoes onSelected: grey colour, size 16, a thinner 0.5 stroke and a plain
                    // white background.
                    override fun onDeselected(index: Int, totalCount: Int) {

                        titleText.setTextColor(ContextCompat.getColor(context, R.color.color_9DA1A7))
                        titleText.textSize = 16f
                        val tp: TextPaint = titleText.getPaint()
                        tp.style = Paint.Style.FILL_AND_STROKE
                        tp.strokeWidth = 0.5f
                        titleText.setBackgroundResource(R.color.white)
                    }
                })
                // Tapping a title moves the pager; the bind call below then reports the page
                // change back to the navigator, and that change triggers onSelected and
                // onDeselected.
                titleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        mViewPager.currentItem = index
                    }
                })
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returns no indicator, so the title styling and its background image alone mark
                // the current tab.
                return null
            }
        }
        mMagicIndicator.navigator = mCommonNavigator
        // Binds the tab bar and the pager so their positions stay in step; both must already have
        // their adapters set at this point.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager)
    }
}
