/*
 * Builds a tabbed collection screen: one CollItemFragment per title in the mine_coll_tab string
 * array, shown in mViewPager and switched from a MagicIndicator tab strip. init runs
 * initFragments, initFragmentData and initMagicIndicator in that order, because the pager adapter
 * reads mFragments and the navigator reads mDataList, both filled by initFragments. A
 * LoginStateEvent runs the same three steps again, rebuilding the tabs and their fragments.
 */
package com.ixratia.elearning.mine.activity

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.TextView

import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.ixratia.elearning.R
import com.ixratia.elearning.event.LoginStateEvent
import com.ixratia.elearning.mine.bean.TypeBean
import com.ixratia.elearning.mine.fragment.CollItemFragment
import com.ixratia.elearning.shop.adaper.ItemPagerAdapter
import com.hty.common_lib.base.activity.BaseActivity

import kotlinx.android.synthetic.main.activity_mine_course.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineCollActivity : BaseActivity() {
    /**
     * Passed to ItemPagerAdapter in initFragmentData; initFragments clears and refills it, one
     * fragment per tab title.
     */
    private val mFragments = arrayListOf<Fragment>()
    private var mExamplePagerAdapter: ItemPagerAdapter? = null
    /**
     * Null until initFragments runs, and the navigator's getCount dereferences it with !!, so
     * initFragments must come first.
     */
    internal var mDataList: List<String>? = null
    private var mCommonNavigator: CommonNavigator? = null

    override fun enableEventBus(): Boolean {
        return true
    }

    companion object {
        fun getInstance(): MineCollActivity {
            return MineCollActivity()
        }
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_mine_course
    }

    private fun initFragmentData() {
        mExamplePagerAdapter = ItemPagerAdapter(supportFragmentManager, mFragments)
        mViewPager.adapter = mExamplePagerAdapter
        // Pages within four positions of the current one stay created rather than being destroyed
        // when swiped away.
        mViewPager.offscreenPageLimit = 4
    }

    private fun initFragments() {
        mDataList = resources.getStringArray(R.array.mine_coll_tab).toList()
        mFragments.clear()
        for (index in 0 until mDataList!!.size) {
            // The tab index becomes the fragment's type, so reordering the titles in mine_coll_tab
            // changes which type each tab passes.
            mFragments.add(CollItemFragment.newInstance(TypeBean(index)))
        }
    }

    /**
     * 滑动导航栏控制
     */
    private fun initMagicIndicator() {
         mCommonNavigator = CommonNavigator(context)
         mCommonNavigator?.isSkimOver=true
         mCommonNavigator?.leftPadding=18
         mCommonNavigator?.rightPadding=18
         mCommonNavigator?.adapter=object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList!!.size
            }
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = CommonPagerTitleView(context)
                // Only the title_text TextView inside this inflated view is restyled on selection.
                val view = LayoutInflater.from(context).inflate(R.layout.mine_pager_title_layout, null)
                val titile = view.findViewById<TextView>(R.id.title_text)
                titile.text =mDataList?.get(index)
                colorTransitionPagerTitleView.setContentView(view)
                colorTransitionPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        // Selected: dark colour, 24sp text thickened by a 2px stroke, and the
                        // ic_botom_indicator image as background, which serves as the marker since
                        // getIndicator returns null.
                        override fun onSelected(p0: Int, p1: Int) {
                            titile?.setTextColor(ContextCompat.getColor(context, R.color.color_212832))
                            val paint = titile?.paint
                            paint?.style = Paint.Style.FILL_AND_STROKE
                            paint?.strokeWidth = 2.0F
                            titile?.setTextSize(Dimension.SP,24.0f)
                            titile?.setBackgroundResource(R.mipmap.ic_botom_indicator)
                        }
                        // Deselected: grey 16sp text, a 0.5px stroke and a white background,
                        // undoing each change made in onSelected.
                        override fun onDeselected(p0: Int, p1: Int) {
                            titile?.setTextColor(ContextCompat.getColor(context, R.color.color_9DA1A7))
                            titile?.setTextSize(Dimension.SP,16.0f)
                            val paintDe = titile?.paint
                            paintDe?.style = Paint.Style.FILL_AND_STROKE
                            paintDe?.strokeWidth = 0.5F
                            titile?.setBackgroundResource(R.color.white)
                        }
                        // Left empty, so the style switches at selection with no colour or size
                        // blend during a swipe.
                        override fun onLeave(p0: Int, p1: Int, p2: Float, p3: Boolean) {}
                        override fun onEnter(p0: Int, p1: Int, p2: Float, p3: Boolean) {}
                    })
                // Tapping moves the pager, and the binding below reports the change back so
                // onSelected and onDeselected fire.
                colorTransitionPagerTitleView.setOnClickListener { mViewPager.currentItem = index }
                return colorTransitionPagerTitleView
            }

             override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        mMagicIndicator.setNavigator(mCommonNavigator)
        // Forwards the pager's scroll and selection events to mMagicIndicator so the tab strip
        // follows swipes.
        ViewPagerHelper.bind(mMagicIndicator,mViewPager)
    }
    override fun init() {
        setStatus()
        setBackClick()
        setStatusBarPadding(0,0,0)
        setTitleTxt(getString(R.string.mine_str_coll))
        setHideLines()
        initFragments()
        initFragmentData()
        initMagicIndicator()
    }

    /**
     * Sticky, so a LoginStateEvent posted before this activity registers is still delivered; MAIN
     * runs the rebuild on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDataEvent(objEvent: LoginStateEvent?) {
        // A null event leaves the current tabs untouched.
        if (null==objEvent) return
        initFragments()
        initFragmentData()
        initMagicIndicator()
    }
}
