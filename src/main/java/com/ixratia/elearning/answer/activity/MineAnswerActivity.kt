/*
 * Builds a two-tab "my Q&A" screen. A view pager holds a `QuestionAnswerFragment` created with
 * `TypeBean(1)` and a `MineCommentFragment` created with `TypeBean(2)`, labelled by `mTitles`.
 * `init` sets the status bar, adjusts the title padding for certain API levels and devices, wires
 * the back button and builds the tabs. A `MineUnReadMsgPresenter` is created, but `loadData`
 * requests nothing and the count callback is empty.
 */
package com.ixratia.elearning.answer.activity

import android.os.Build

import androidx.fragment.app.Fragment

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.MineMsgCountBean
import com.ixratia.elearning.answer.fragment.MineCommentFragment
import com.ixratia.elearning.answer.fragment.QuestionAnswerFragment
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.live.adapter.LivePagerAdapter
import com.ixratia.elearning.mine.bean.TypeBean
import com.ixratia.elearning.model.answer.MineUnReadMsgView
import com.ixratia.elearning.presenters.answer.MineUnReadMsgPresenter
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.DeviceUtil
import com.hty.common_lib.utils.DisplayUtil

import kotlinx.android.synthetic.main.activity_mine_answer.*

/**
 * 我的问答
 */
class MineAnswerActivity : BaseMvpActivity<MineUnReadMsgPresenter?>(), MineUnReadMsgView {

    private var mAdapter: LivePagerAdapter? = null
    private val mFragments: ArrayList<Fragment> = ArrayList<Fragment>()
    // The titles pair with `mFragments` by position, so the two lists must stay in the same order.
    private val mTitles = arrayOf("我的发布", "我的评论")

    private fun initListener() {
        ivBack!!.setSingleClickListener(600L) {
            finish()
        }
    }

    private fun initTab() {
        // `initTab` appends to `mFragments`, and it is called only once, from `init`.
        mFragments.add(QuestionAnswerFragment.newInstance(TypeBean(1)))
        mFragments.add(MineCommentFragment.newInstance(TypeBean(2)))
        mAdapter = LivePagerAdapter(
            getSupportFragmentManager(),
            mTitles,
            mFragments
        )
        viewPager.setAdapter(mAdapter)
        // The tab strip is bound after the adapter is set so that it can read the page titles.
        tabLayout.setViewPager(viewPager)

    }

    override fun onMySelfMessageCountSuccess(data: MineMsgCountBean) {

    }

    /**
     * 按系统版本和机型调整标题栏上边距
     */
    private fun setTitleHeight() {
        //判断版本
        if (Build.VERSION.SDK_INT < 23) {
            // Below API 23, the title bar gets a 10dp top padding.
            llTitle?.setPadding(0, DisplayUtil.dip2px(10f), 0, 0)
        }
        //判断品牌与机型
        if (DeviceUtil.DEVICE_BRAND_NAME == DeviceUtil.getDeviceBrand() && (DeviceUtil.SYSTEM_MODEL_NAME_ELS.equals(
                DeviceUtil.getSystemModel()
            ) || DeviceUtil.SYSTEM_MODEL_NAME_ANA.equals(DeviceUtil.getSystemModel()))
        ) {
            // When the brand matches and the model equals either constant, this 42dp padding
            // replaces any padding set above, because `setPadding` overwrites all four sides.
            llTitle?.setPadding(0, DisplayUtil.dip2px(42f), 0, 0)
        }
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_mine_answer
    }

    override fun initPresenter(): MineUnReadMsgPresenter {
        return MineUnReadMsgPresenter(context, this)
    }

    override fun init() {
        setStatus()
        setTitleHeight()
        initListener()
        initTab()

    }

    override fun loadData() {}
}
