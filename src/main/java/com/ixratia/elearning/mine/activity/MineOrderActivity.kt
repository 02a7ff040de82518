package com.ixratia.elearning.mine.activity

import com.hty.common_lib.base.activity.BaseActivity
import com.ixratia.elearning.R
import com.ixratia.elearning.mine.fragment.MineOrderItemFragment
import com.ixratia.elearning.shop.adaper.ItemPagerAdapter
import kotlinx.android.synthetic.main.activity_mine_order.*

/**
 * 我的订单: one MineOrderItemFragment page each for all (-1), unpaid (0) and finished (1) orders.
 */
class MineOrderActivity : BaseActivity() {

    override fun initLayoutResID(): Int = R.layout.activity_mine_order

    override fun init() {
        setTitleTxt("我的订单")
        setBackClick()
        val titles = arrayOf("全部订单", "待支付课程", "已完成课程")
        mViewPager.adapter = ItemPagerAdapter(supportFragmentManager, listOf(-1, 0, 1).map { MineOrderItemFragment(it) })
        mTabLayout.setupWithViewPager(mViewPager)
        for (i in titles.indices) mTabLayout.getTabAt(i)?.text = titles[i]
    }
}
