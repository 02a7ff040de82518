/*
 * Shows every information category as its own swipeable tab page. After init sets up the title bar
 * and the search button, loadData asks the presenter for the category list. The answer arrives in
 * onCateGoryListSuccess, which fills the title list, builds one InformationItemFragment per
 * category, attaches the pager adapter and then builds the tab strip. The title list and the
 * fragment list are state shared by these steps: both must be filled before the adapter and the
 * navigator read them, so the steps have to keep that order.
 */
package com.ixratia.elearning.home.activity

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixratia.elearning.R
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.home.bean.InformationBean
import com.ixratia.elearning.home.bean.TypeInformationBean
import com.ixratia.elearning.home.fragment.InformationItemFragment
import com.ixratia.elearning.main.activity.SearchActivity
import com.ixratia.elearning.model.home.InformationView
import com.ixratia.elearning.presenters.home.InformationPresenter
import com.ixratia.elearning.shop.adaper.ItemPagerAdapter
import com.hty.common_lib.base.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_mine_course.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 全部资讯
 */
class MineInformationActivity : BaseMvpActivity<InformationPresenter>(), InformationView {
    companion object {
        fun getInstance(): MineInformationActivity {
            return MineInformationActivity()
        }
    }

    /**
     * Null until the first category response arrives; getCount and each title view dereference it,
     * so the navigator must only be built after it is filled.
     */
    private var mDataList: MutableList<String>? = null
    private var mExamplePagerAdapter: ItemPagerAdapter? = null
    /**
     * The same list instance is handed to ItemPagerAdapter, and initFragments clears and refills
     * it in place rather than replacing it.
     */
    private val mFragments: ArrayList<Fragment> = ArrayList()
    private var mCommonNavigator: CommonNavigator? = null
    override fun initPresenter(): InformationPresenter {
        // The presenter reports results back through this activity as its InformationView.
        return InformationPresenter(context, this)
    }


    override fun loadData() {
        // The result arrives later in onCateGoryListSuccess; no pager content exists before that
        // callback.
        presenter.getCateGoryList()
    }

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setTitleTxt(getString(R.string.home_str_information))
        setRightImg(R.mipmap.icon_search)


        // 防止快速重复点击，间隔 1000ms
        rightView.setSingleClickListener(1000L) {
            // Called right after the launch so that it applies to this transition: the new screen
            // fades in while the current one stays still.
            startActivity(SearchActivity::class.java)
            overridePendingTransition(R.anim.common_fade_in, R.anim.activity_silent)
        }
        setStatusBarPadding(0, 0, 0)

    }


    private fun initFragmentData(data: InformationBean) {
        mExamplePagerAdapter = ItemPagerAdapter(supportFragmentManager, mFragments)
        mViewPager.setAdapter(mExamplePagerAdapter)
        // Keeps every category page alive. With five categories the limit is 5, so switching tabs
        // never destroys and recreates a page.
        mViewPager.setOffscreenPageLimit(data.size)
    }

    private fun initFragments(data: InformationBean) {
        mFragments.clear()
        // Loops over the title count, which matches data's size because both come from the same
        // response. Fragment i gets position i and the id of category i.
        for (i in 0 until mDataList!!.size) {
            mFragments.add(InformationItemFragment.newInstance(TypeInformationBean(i, data.get(i).id)))
        }
    }

    override fun onCateGoryListSuccess(data: InformationBean) {
        // A new list on each success, so a repeated callback replaces the titles instead of
        // appending to them.
        mDataList = ArrayList()
        for (item in data) {
            mDataList?.add(item.name)
        }
        // Order matters: fragments before the adapter that reads them, and the adapter set before
        // the navigator binds to the pager.
        initFragments(data)
        initFragmentData(data)
        initMagicIndicator()
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_mine_course
    }

    //栏目
    private fun initMagicIndicator() {
        mCommonNavigator = CommonNavigator(context)
        mCommonNavigator?.setSkimOver(true)
        mCommonNavigator?.setLeftPadding(18)
        mCommonNavigator?.setRightPadding(18)
        mCommonNavigator?.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList!!.size
            }

            override fun getTitleView(context: Context,
                                      index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                // Inflated with no parent, so the root's XML layout params are not applied; the
                // CommonPagerTitleView becomes its host.
                val layout = LayoutInflater.from(context).inflate(R.layout.mine_pager_title_layout, null)
                val titleText = layout.findViewById<View>(R.id.title_text) as TextView
                titleText.text = mDataList?.get(index)
                commonPagerTitleView.setContentView(layout)
                commonPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    // The selected style is a dark colour, 24sp text, a thicker stroke that makes
                    // the glyphs look bold, and the indicator image as background. onDeselected
                    // resets each of these, so any new property set here must also be reset there.
                    override fun onSelected(i: Int, i1: Int) {
                        titleText.setTextColor(ContextCompat.getColor(context, R.color.color_212832))
                        val paint22 = titleText.paint
                        // Changes the TextView's own paint; with FILL_AND_STROKE, the stroke width
                        // thickens the drawn text.
                        paint22.style = Paint.Style.FILL_AND_STROKE
                        paint22.strokeWidth = 2f
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                        titleText.setBackgroundResource(R.mipmap.ic_botom_indicator)
                    }

                    override fun onDeselected(p0: Int, p1: Int) {
                        titleText.setTextColor(ContextCompat.getColor(context, R.color.color_9DA1A7))
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        val paint = titleText.paint
                        paint.style = Paint.Style.FILL_AND_STROKE
                        paint.strokeWidth = 0.5f
                        titleText.setBackgroundResource(R.color.white)
                    }

                    // No progress-based animation: titles only change style when they are selected
                    // or deselected.
                    override fun onLeave(p0: Int, p1: Int, p2: Float, p3: Boolean) {
                    }

                    override fun onEnter(p0: Int, p1: Int, p2: Float, p3: Boolean) {
                    }
                })
                commonPagerTitleView.setOnClickListener {
                    // Tapping a title selects its page. The binding below passes the pager change
                    // back to the navigator, which then calls onSelected.
                    mViewPager.setCurrentItem(index)
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // No indicator line is drawn; the selected title's background image marks the
                // current tab.
                return null
            }
        })

        mMagicIndicator.setNavigator(mCommonNavigator)
        // Links pager scrolling and page changes to the navigator so that the tab strip follows
        // swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager)
    }

}
