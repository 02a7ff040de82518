/*
 * Shows free listening content as pager tabs, one per exam category. loadData asks the presenter
 * for the categories, and the success callback prepends an extra entry. From the same list it
 * builds the page fragments, the ViewPager adapter and the tab titles, so pages and tabs share
 * count and order. Selecting a tab restyles its title, and taps and swipes move tabs and pages
 * together.
 */
package com.ixratia.elearning.home.activity

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixratia.elearning.R
import com.ixratia.elearning.home.fragment.ListenItemFragment
import com.ixratia.elearning.mine.bean.ExamListBean
import com.ixratia.elearning.mine.bean.ExamListBeanItem
import com.ixratia.elearning.model.home.ListenCategoryView
import com.ixratia.elearning.presenters.home.ListenCategoryPresenter
import com.ixratia.elearning.shop.adaper.ItemPagerAdapter
import com.ixratia.elearning.shop.bean.ShopTypeBean
import com.hty.common_lib.base.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_free_listener.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class FreeListenActivity : BaseMvpActivity<ListenCategoryPresenter>(), ListenCategoryView {

    /**
     * One ListenItemFragment per category, in list order; filled before the pager adapter is
     * created, which receives this list.
     */
    private val mFragments = ArrayList<Fragment>()
    private var mExamplePagerAdapter: ItemPagerAdapter? = null
    private var mCommonNavigator: CommonNavigator? = null

    private fun initFragmentData(data: ExamListBean?) {
        mExamplePagerAdapter = ItemPagerAdapter(supportFragmentManager, mFragments)
        mViewPager.adapter = mExamplePagerAdapter
        // A limit equal to the page count keeps every page alive once created. For example, 3
        // categories plus the prepended entry give 4.
        mViewPager.offscreenPageLimit = data!!.size
    }

    private fun initFragments(data: ExamListBean?) {
        for (i in data?.indices!!) {
            // Each page gets its position and its category's id.
            mFragments.add(ListenItemFragment.newInstance(ShopTypeBean(i, data!![i].id)))
        }
    }

    private fun initMagicIndicator(data: ExamListBean?) {
        mCommonNavigator = CommonNavigator(context)
        mCommonNavigator?.isSkimOver = true
        mCommonNavigator?.leftPadding = 18
        mCommonNavigator?.rightPadding = 18
        mCommonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Matches the page count, so tab i always belongs to page i.
                return data!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                // Each tab inflates its own title layout; the listener below captures this
                // textView, so each tab only restyles its own text.
                val view = LayoutInflater.from(context).inflate(R.layout.mine_pager_title_layout, null)
                val textView = view.findViewById<TextView>(R.id.title_text)
                textView.text = data?.get(index)?.name
                commonPagerTitleView.setContentView(view)

                commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    // getDimension already returns pixels, hence COMPLEX_UNIT_PX. Selected text
                    // gets the dark color, the larger size, a 2px fill-and-stroke paint and the
                    // indicator image as background.
                    override fun onSelected(index: Int, totalCount: Int) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.color_212832))
                        val transString = textView.paint
                        transString.style = Paint.Style.FILL_AND_STROKE
                        transString.strokeWidth = 2.0f
                        val size22 = resources.getDimension(R.dimen.sp_22)
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size22)
                        textView.setBackgroundResource(R.mipmap.ic_botom_indicator)
                    }

                    // Undoes the selected style: lighter color, smaller size, a 0.5px stroke and a
                    // white background.
                    override fun onDeselected(index: Int, totalCount: Int) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.color_9DA1A7))
                        val size16 = resources.getDimension(R.dimen.sp_16)
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size16)
                        val transString = textView.paint
                        transString.style = Paint.Style.FILL_AND_STROKE
                        transString.strokeWidth = 0.5f
                        textView.setBackgroundResource(R.color.white)
                    }

                    // Left empty, so titles switch style at once on selection with no gradual
                    // change during a swipe.
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }
                }
                // A tap moves the pager; bind below feeds the pager's scroll and selection back to
                // the navigator.
                commonPagerTitleView.setOnClickListener {
                    mViewPager.currentItem = index
                }
                return commonPagerTitleView
            }

            // Returning null draws no separate indicator; the selected title's background image
            // marks the current tab.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        mMagicIndicator.navigator = mCommonNavigator
        ViewPagerHelper.bind(mMagicIndicator, mViewPager)
    }

    override fun initPresenter(): ListenCategoryPresenter {
        return ListenCategoryPresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_free_listener
    }

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setTitleTxt(getString(R.string.home_str_free_listen))
        setStatusBarPadding(0, 0, 0)
    }

    override fun loadData() {
        // The result comes back through onExamListSuccess or onExamListFail.
        presenter?.getExamList()
    }

    override fun onExamListSuccess(data: ExamListBean?) {
        // The entry with id 0 goes first, so tab and page 0 use it and every server category
        // shifts one place. With 3 returned categories the pager shows 4 tabs.
        data?.add(0, ExamListBeanItem(0, "\u5168\u90e8"))
        // Fragments must exist before initFragmentData hands mFragments to the adapter.
        initFragments(data)
        initFragmentData(data)
        initMagicIndicator(data)
    }

    override fun onExamListFail() {

    }
}
