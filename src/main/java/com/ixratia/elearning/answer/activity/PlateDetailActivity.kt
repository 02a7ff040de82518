/*
 * Shows one answer category: a header with its icon, name and question count, a tabbed ViewPager
 * with one PlateListFragment per child group from the intent, and a horizontal strip of sub-types
 * for the current group, headed by a "全部" entry. init reads the intent extras first, then builds
 * the pages, then the strip, then the listeners, because each later step reads
 * plateCategoryChildVOS and the strip's click handler reads mFragments. The strip click, the
 * hot/new radio group and both sticky EventBus subscribers all act on the fragment at index.
 * Search and share open other screens or dialogs, and asking a question first requires login.
 */
package com.ixratia.elearning.answer.activity

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.adapter.MajorPagerAdapter
import com.ixratia.elearning.answer.adapter.MajorTypeAdapter
import com.ixratia.elearning.answer.bean.PlateBean
import com.ixratia.elearning.answer.bean.PlateCategoryChild
import com.ixratia.elearning.answer.bean.PlateCategoryChildVOS
import com.ixratia.elearning.answer.fragment.PlateListFragment
import com.ixratia.elearning.cc.network.bean.ShareBean
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.dialog.ShareBottomDialog
import com.ixratia.elearning.event.LoginStateEvent
import com.ixratia.elearning.event.RefreshPlateItemEvent
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.views.CenterLayoutManager
import com.ixratia.elearning.views.tab.listener.OnTabSelectListener
import com.hty.common_lib.base.activity.BaseActivity
import com.hty.common_lib.utils.DeviceUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils

import kotlinx.android.synthetic.main.activity_major_answer.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlateDetailActivity : BaseActivity() {

    private var mMajorTypeAdapter: MajorTypeAdapter? = null
    /**
     * Child groups from the PARAM_DATA_LIST extra, one tab and page per entry; their
     * plateCategoryChilds lists feed the sub-type strip and get the "全部" entry inserted in place.
     */
    var plateCategoryChildVOS: ArrayList<PlateCategoryChildVOS>? = null
    var categoryId = 0 //父ID

    private var mAdapter: MajorPagerAdapter? = null
    /**
     * Filled once in initTab, in the same order as plateCategoryChildVOS; it stays empty when
     * there are no groups, which the size checks in the sort listener and event handlers rely on.
     */
    private val mFragments = ArrayList<Fragment>()
    /**
     * Kept as the string from the extra; onDataEvent parses it and adds one for each published
     * question.
     */
    private var orderNum = "0"//专业问题总数
    private var categoryIcon = ""//专业icon
    /**
     * Current tab position, set in onTabSelect; it picks the fragment that sort, sub-type and
     * event refreshes go to.
     */
    private var index = 0
    var categoryName = ""//专业名称

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_major_answer
    }

    /**
     * Builds the sub-type strip and fills it with the first group's children, plus an "all" entry
     * with id 0 and the group's id as parent.
     */
    private fun initAdapter() {
        val linearLayoutManager = CenterLayoutManager(context)
        linearLayoutManager.setMillisecondsPerInch(160f)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        mRecyclerView.layoutManager = linearLayoutManager
        mMajorTypeAdapter = MajorTypeAdapter(R.layout.item_major_type)
        mRecyclerView.adapter = mMajorTypeAdapter
        if (!plateCategoryChildVOS.isNullOrEmpty()) {
            val id = plateCategoryChildVOS?.get(0)?.id ?: 0
            // This is the same list object held in plateCategoryChildVOS, so the inserted entry
            // stays in it and is also passed on to SelectClassifyActivity.
            val data = plateCategoryChildVOS?.get(0)?.plateCategoryChilds as MutableList<PlateCategoryChild>
            data.add(0, PlateCategoryChild(0, id, "", "全部", 0))
            mMajorTypeAdapter?.setNewData(data)
        }
        mMajorTypeAdapter?.setOnItemClickListener{ adapter, itemView, position ->
            var ids: Int? = 0
            // Position 0 is the "all" entry, so 0 is sent instead of an id; tapping the third item
            // sends getData()[2].id.
            if (position != 0) {
                ids = mMajorTypeAdapter?.getData()?.get(position)?.id
            }
            mMajorTypeAdapter?.setSelectPos(position)
            moveToMiddle(linearLayoutManager, position)
            //定位刷新
            if (mFragments[index] != null) {
                (mFragments[index] as PlateListFragment).refreshDataForPlateType(ids)
            }
        }
    }

    //    滚动到中间
    private fun moveToMiddle(linearLayoutManager: CenterLayoutManager?, position: Int) {
        linearLayoutManager?.smoothScrollToPosition(mRecyclerView, RecyclerView.State(), position)
    }

    private fun initListener() {
        iv_chapter_question_back.setSingleClickListener(1000) {
            finish()
        }

        ivAskQuestion.setSingleClickListener(1000) {
            if (UserManager.isLogin()) {
                val bundle = Bundle()
                bundle.putString(PARAM_DATA, categoryName)
                bundle.putSerializable(PARAM_DATA_LIST, plateCategoryChildVOS)
                startActivity(SelectClassifyActivity::class.java, bundle)
            } else {
                DialogHelper.loginDialog(this)
            }
        }
        iv_share.setSingleClickListener(1000) {
            showShareDialog()
        }
        tv_search_keyword.setSingleClickListener(1000) {
            val bundle = Bundle()
            //跳转到搜索界面
            bundle.putInt("into_type", 2)
            bundle.putInt("data_grand_id", categoryId)
            startActivity(AnswerSearchActivity::class.java, bundle)
            overridePendingTransition(R.anim.common_fade_in, R.anim.activity_silent)
        }

        // Tab changes update index and swap the strip to that group's children.
        tabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                index = position
                if (plateCategoryChildVOS.isNullOrEmpty()) {
                    return
                }
                // Shows the group's list as stored; it holds the "all" entry only if initAdapter
                // or onPageSelected has already inserted it.
                mMajorTypeAdapter?.setNewData(plateCategoryChildVOS?.get(position)?.plateCategoryChilds)
            }

            override fun onTabReselect(position: Int) {
            }
        })

        //        切换排序
        mRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            var id = ""
            // Sort key sent to the fragment: "1" for hot, "2" for new, "" if neither button
            // matches.
            when (checkedId) {
                R.id.rbHot -> {
                    id = "1"
                }
                R.id.rbNew -> {
                    id = "2"
                }
            }
            if (mFragments.size > 0 && mFragments[index] != null) {
                (mFragments[index] as PlateListFragment).refreshDataForHotAndNew(id)
            }
        }

        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                if (plateCategoryChildVOS.isNullOrEmpty()) {
                    return
                }
                // Builds an "all" entry for this page's group, the same way initAdapter does for
                // the first group.
                val parentId = plateCategoryChildVOS?.get(position)?.id ?: 0
                val data = plateCategoryChildVOS?.get(position)?.plateCategoryChilds as MutableList<PlateCategoryChild>
                val model = PlateCategoryChild(
                    0, parentId, "", "全部", 0
                )
                // The list is kept inside plateCategoryChildVOS across page visits, so this check
                // skips a second insert when PlateCategoryChild equality matches the existing
                // entry.
                if (!data.contains(model)) {
                    data.add(0, model)
                }
                mMajorTypeAdapter?.setNewData(data)
            }

        })
    }


    /**
     * With no groups, the no-data view replaces the pager and no fragments are created.
     */
    private fun initTab() {
        if (plateCategoryChildVOS.isNullOrEmpty()) {
            mViewPager.visibility = View.GONE
            llNoData.visibility = View.VISIBLE
            return
        }
        llNoData.visibility = View.GONE
        mViewPager.visibility = View.VISIBLE
        for (i in 0 until plateCategoryChildVOS!!.size) {
            val id = plateCategoryChildVOS!![i].id
            // Each page gets its position and its group id.
            val plateBean = PlateBean(i, id)
            mFragments.add(PlateListFragment.newInstance(plateBean))
        }
        mAdapter = MajorPagerAdapter(supportFragmentManager, plateCategoryChildVOS, mFragments)
        mViewPager.adapter = mAdapter
        tabLayout.setViewPager(mViewPager)
    }

    /**
     * Both branches write the same titleParams, so on a matching device below API 23 the second
     * branch wins: 86dp height and 42dp top padding instead of 54dp and 10dp.
     */
    private fun setTitleHeight() {
        val titleParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (Build.VERSION.SDK_INT < 23) {
            titleParams.height = DisplayUtil.dip2px(54f)
            llTitle?.setPadding(0, DisplayUtil.dip2px(10f), 0, 0)
            llTitle?.layoutParams = titleParams
        }
        if (DeviceUtil.DEVICE_BRAND_NAME == DeviceUtil.getDeviceBrand()) {
            if (DeviceUtil.SYSTEM_MODEL_NAME_ELS == DeviceUtil.getSystemModel()
                    || DeviceUtil.SYSTEM_MODEL_NAME_ANA == DeviceUtil.getSystemModel()) {
                titleParams.height = DisplayUtil.dip2px(86f)
                llTitle?.setPadding(0, DisplayUtil.dip2px(42f), 0, 0)
                llTitle?.layoutParams = titleParams
            }
        }
    }

    /**
     * Shares the app itself: type "5" with an empty content id and image, the app name as title
     * and a fixed summary string.
     */
    fun showShareDialog() {
        val share = ShareBean()
        //分享类型
        share.shareType = "5"
        //内容id
        share.shareId = ""
        //分享标题
        share.shareTitle  = getString(R.string.app_name)
        //分享内容
        share.summary = getString(R.string.common_str_share_content)
        //图片地址
        share.imageUrl = ""
        val bottomDialog = ShareBottomDialog()
        bottomDialog.showBottomDialog(this, share)
    }

    /**
     * The extras must be read before initTab and initAdapter, which both depend on
     * plateCategoryChildVOS.
     */
    override fun init() {
        setStatus()
        setTitleHeight()
        categoryName = this.intent.extras?.getString(PARAM_DATA) ?: ""
        orderNum = this.intent?.extras?.getString(PARAM_DATA_COUNT) ?: "0"
        categoryIcon = this.intent?.extras?.getString(PARAM_DATA_IMG) ?: ""
        categoryId = this.intent?.extras?.getInt(PARAM_DATA_ID, 0) ?: 0
        // A missing extra yields null here, which initTab turns into the no-data view.
        plateCategoryChildVOS = this.intent?.extras?.getSerializable(PARAM_DATA_LIST) as ArrayList<PlateCategoryChildVOS>?

        ImageLoaderUtils.displayImage(categoryIcon, ivMajorPic, R.mipmap.icon_major_p)
        tvMajorName.text = categoryName
        tvMajorNum.text = "$orderNum" + "个问题"
        initTab()
        initAdapter()
        initListener()
    }


    //发布题目刷新列表
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public fun onDataEvent(objEvent: RefreshPlateItemEvent? ) {
        // Runs on the main thread after a question is published. Because it is sticky, the latest
        // event posted before registration is also delivered, and the size check covers the case
        // where no fragments exist yet.
        if (objEvent == null) return
        if (mFragments.size > 0 && mFragments[index] != null) {
            (mFragments[index] as PlateListFragment).refreshListData()
        }
        // An empty count becomes 1; otherwise, for example, "12" becomes 13 and the header shows
        // "13个问题".
        val num = if (TextUtils.isEmpty(orderNum)) {
            1
        } else {
            orderNum.toInt() + 1
        }
        orderNum = "$num"
        tvMajorNum.text = "$num" + "个问题"
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public fun onDataEvent(objEvent: LoginStateEvent? ) {
        // A login change reloads the current page's list but leaves the question count unchanged.
        if (objEvent == null) return
        if (mFragments.size > 0 && mFragments[index] != null) {
            (mFragments[index] as PlateListFragment).refreshListData()
        }
    }


    /**
     * Intent extra keys read in init; PARAM_DATA and PARAM_DATA_LIST are also reused for the
     * bundle sent to SelectClassifyActivity.
     */
    companion object {
        const val PARAM_DATA = "param_data"
        const val PARAM_DATA_LIST = "param_data_list"
        const val PARAM_DATA_COUNT = "param_data_count"
        const val PARAM_DATA_IMG = "param_data_img"
        const val PARAM_DATA_ID = "param_data_id"
    }
}
