/*
 * Lists downloads in two pages, in progress and finished, in a ViewPager with a tab strip bound to
 * it. init wires the back button, creates the fragments and then builds the pager. When the
 * in-progress fragment reports a long press, a floating delete menu opens at the last touch-down
 * point, which dispatchTouchEvent records. Each onResume starts DownloadService.
 */
package com.ixratia.elearning.mine.activity

import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.Fragment

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloaderWrapper
import com.ixratia.elearning.ccplay.model.DownloadService
import com.ixratia.elearning.live.adapter.LivePagerAdapter
import com.ixratia.elearning.mine.fragment.DownLoadingFragment
import com.ixratia.elearning.mine.fragment.DownloadedFragment
import com.ixratia.elearning.views.menu.FloatMenu
import com.hty.common_lib.base.activity.BaseActivity
import com.hty.common_lib.utils.DeviceUtil
import com.hty.common_lib.utils.DisplayUtil
import kotlinx.android.synthetic.main.activity_download_list.*

class MineDownloadListActivity : BaseActivity(), DownLoadingFragment.OnLongItemListener {
    // Holds the screen coordinates of the latest ACTION_DOWN and serves as the anchor for the
    // long-press menu.
    private val point = Point()
    private var mTitles: Array<String>? = null

    private var mDownLoadingFragment: DownLoadingFragment? = null
    private var mDownloadedFragment: DownloadedFragment? = null

    // 每个tab页面对应的fragment
    private val mFragments = ArrayList<Fragment>()

    override fun initLayoutResID(): Int {
        return R.layout.activity_download_list
    }

    override fun init() {
        setStatus()
        setTitleHeight()
        //返回
        icBack.setOnClickListener {
            finish()
        }
        initFragment()
        initTabLayout()
    }

    private fun initFragment() {
        mTitles = resources.getStringArray(R.array.mine_download_tab)
        // Each fragment is created only if none exists yet.
        if (mDownLoadingFragment == null)
            mDownLoadingFragment = DownLoadingFragment()
        if (mDownloadedFragment == null)
            mDownloadedFragment = DownloadedFragment()
    }

    /**
     * 初始化tabLayout||viewpager
     */
    private fun initTabLayout() {
        // In-progress goes at index 0 and finished at index 1, paired by index with the
        // mine_download_tab titles.
        mDownLoadingFragment?.also { mFragments.add(it) }
        mDownloadedFragment?.also { mFragments.add(it) }
        val adapter = LivePagerAdapter(supportFragmentManager, mTitles!!, mFragments)
        mViewPager.adapter = adapter
        tabLayout.setViewPager(mViewPager)
        mViewPager.setPagingEnabled(true)
    }

    // On a matching brand and model, the 42dp top padding replaces the 10dp used below API 23,
    // because that check runs last.
    private fun setTitleHeight() {
        if (Build.VERSION.SDK_INT < 23) {
            if (null != rlTop) {
                rlTop.setPadding(0, DisplayUtil.dip2px(10f), 0, 0)
            }
        }

        if(DeviceUtil.DEVICE_BRAND_NAME == DeviceUtil.getDeviceBrand()){//特定机型的顶部留白
            if (DeviceUtil.SYSTEM_MODEL_NAME_ELS == DeviceUtil.getSystemModel()
                ||DeviceUtil.SYSTEM_MODEL_NAME_ANA ==DeviceUtil.getSystemModel()){
                if (null!=rlTop){
                    rlTop.setPadding(0,DisplayUtil.dip2px(42F),0,0)
                }
            }

        }
    }

    // The menu has one item, so any click sends the wrapper and pos from this long press back to
    // the in-progress fragment for deletion.
    override fun onLongItem(wrapper: DownloaderWrapper?, pos: Int) {
        val menu = FloatMenu(this)
        menu.items(resources.getString(R.string.common_str_delete))
        menu.setOnItemClickListener(object : FloatMenu.OnItemClickListener {
            override fun onClick(view: View?, position: Int) {
                mDownLoadingFragment?.toDeleteDownloadingVideo(wrapper, pos)
            }
        })
        menu.show(point)
    }

    // The point is stored before super dispatches the event, so it is already set when a long
    // press fires later in the same gesture.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            point.x = ev.rawX.toInt()
            point.y = ev.rawY.toInt()
        }
        return super.dispatchTouchEvent(ev)
    }

    // The service is started on every resume; if it is already running, Android delivers another
    // start command instead of creating a second instance.
    override fun onResume() {
        super.onResume()
        val downService = Intent(context, DownloadService::class.java)
        startService(downService)
    }
}
