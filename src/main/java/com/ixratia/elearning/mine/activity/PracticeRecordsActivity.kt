/*
 * Shows practice records as one PracticeItemFragment per entry of a string-array resource, paged
 * in a ViewPager with a sliding tab bar above it. At init the stored exam id becomes categoryId,
 * the fragments are built and then the pager and tabs are wired to them. loadData asks the
 * presenter for the category list, and the success callback flattens every category's children
 * into list. The select-major icon opens a bottom dialog whose two-column grid shows that list.
 * Picking an item stores its id and makes the first two fragments reload with it, so the dialog
 * offers only the children that arrived before it was opened.
 */
package com.ixratia.elearning.mine.activity

import android.os.Build
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.home.adapter.SelectTestTypeChildAdapter
import com.ixratia.elearning.home.bean.CategoryListBean
import com.ixratia.elearning.home.bean.Children
import com.ixratia.elearning.live.adapter.LivePagerAdapter
import com.ixratia.elearning.mine.bean.TypeBean
import com.ixratia.elearning.mine.fragment.PracticeItemFragment
import com.ixratia.elearning.model.home.TestTypeView
import com.ixratia.elearning.presenters.home.TestTypePresenter
import com.ixratia.elearning.views.tab.SlidingTabLayout
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.DeviceUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.LogUtil
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder

class PracticeRecordsActivity : BaseMvpActivity<TestTypePresenter>(), TestTypeView {
    /**
     * Children of every category, appended by onCategoryListSuccess and handed to the dialog's
     * grid each time the dialog is built.
     */
    private val list: MutableList<Children> = mutableListOf()
    /**
     * Tab titles from the resource; their count sets how many fragments exist, and the same array
     * goes to the pager adapter.
     */
    private var mDataList: Array<String>? = null
    private val mFragments: ArrayList<Fragment> = ArrayList()
    /**
     * Currently chosen category id: starts as the stored exam id, is replaced when a grid item is
     * picked and is passed to each new grid adapter.
     */
    private var categoryId: Int = 0
    private var mAdapter: LivePagerAdapter? = null

    /**
     * Runs every time the dialog builds its view, so a fresh grid adapter is created per opening;
     * the local mAdapter hides the field of the same name.
     */
    private fun initAdapter(rvNotesList: RecyclerView?, dialog: BaseNiceDialog?) {
        try {
            rvNotesList?.layoutManager = GridLayoutManager(context, 2)
            val mAdapter = SelectTestTypeChildAdapter(categoryId, R.layout.item_child_select_test_type)
            rvNotesList?.adapter = mAdapter
            mAdapter.setNewData(list)
            // A tap marks the item by its id, stores that id and reloads the fragments at index 0
            // and 1, which needs the tab array to have produced at least two fragments, then
            // closes the dialog.
            mAdapter.setOnItemClickListener { _, _, i ->
                val children = mAdapter.data[i] as Children
                mAdapter.refreshPosState(children.id)
                categoryId = children.id
                //刷新列表
                (mFragments[0] as PracticeItemFragment).refreshData(children.id)
                (mFragments[1] as PracticeItemFragment).refreshData(children.id)
                dialog?.dismiss()
            }
        } catch (e: Exception) {
            // A failure while setting up the grid is only logged at verbose level, and the dialog
            // stays open.
            LogUtil.v(e.message.toString())
        }
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_practice_records
    }

    override fun initPresenter(): TestTypePresenter {
        return TestTypePresenter(context, this)
    }

    /**
     * initFragments must run before initMagicIndicator, because the pager adapter is built from
     * mDataList and mFragments.
     */
    override fun init() {
        setStatus()
        setTitleHeight()

        //获取用户存储的考试id
        categoryId = UserManager.getExamID()
        initListener()
        initFragments()
        initMagicIndicator()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setSingleClickListener(600) {
            finish()
        }

        findViewById<ImageView>(R.id.ivSelectMajor).setSingleClickListener(600) {
            showSelectMajorDialog()
        }
    }

    private fun initFragments() {
        mDataList = resources.getStringArray(R.array.mine_practice_tab)
        // Each fragment gets its tab position: three titles give fragments with TypeBean(0),
        // TypeBean(1) and TypeBean(2).
        mDataList?.indices!!.forEach { position ->
            mFragments.add(PracticeItemFragment.newInstance(TypeBean(position)))
        }
    }

    private fun initMagicIndicator() {
        // mDataList is forced non-null here, so this would throw if initFragments had not filled
        // it first.
        mAdapter = LivePagerAdapter(supportFragmentManager, mDataList!!, mFragments)
        val mViewPager = findViewById<ViewPager>(R.id.mViewPager)
        mViewPager.adapter = mAdapter
        // The tab layout is bound only after the pager has its adapter, so it can read the pages.
        findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(findViewById<ViewPager>(R.id.mViewPager))
    }

    override fun loadData() {
        // The answer comes back through onCategoryListSuccess or onCategoryListFail.
        presenter?.categoryList()
    }

    private fun setTitleHeight() {
        // Below API 23 the top bar gets 5dp of top padding.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            findViewById<LinearLayout>(R.id.llTopBar)?.setPadding(0, DisplayUtil.dip2px(5f), 0, 0)
        }
        // For one brand running either of two system models, 42dp is applied; this check runs
        // second, so it replaces the 5dp when both match.
        if (DeviceUtil.DEVICE_BRAND_NAME == DeviceUtil.getDeviceBrand() && (DeviceUtil.SYSTEM_MODEL_NAME_ELS == DeviceUtil.getSystemModel() || DeviceUtil.SYSTEM_MODEL_NAME_ANA == DeviceUtil.getSystemModel())) {
            findViewById<LinearLayout>(R.id.llTopBar)?.setPadding(0, DisplayUtil.dip2px(42f), 0, 0)
        }
    }

    override fun onCategoryListSuccess(data: CategoryListBean) {
        // Flattens in order: two categories with 3 and 2 children add 5 entries to list.
        data.forEach {
            it.childrenList.forEach { c ->
                list.add(c)
            }
        }
    }

    /**
     * A failed load leaves list unchanged, so the dialog grid shows whatever it already holds.
     */
    override fun onCategoryListFail() {
    }

    /**
     * 显示选择专业弹框
     */
    internal fun showSelectMajorDialog() {
        // Bottom sheet with dimmed background at 0.3, height 400, closable by tapping outside,
        // shown with the custom window animation.
        NiceDialog.init()
                .setLayoutId(R.layout.layout_select_major_list)
                .setConvertListener(object : ViewConvertListener() {
                    // Called when the dialog's view is built: the close text dismisses it and the
                    // grid is filled through initAdapter.
                    override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
                        holder?.setOnClickListener(R.id.tvClose) {
                            dialog?.dismiss()
                        }

                        val rvNotesList = holder?.getView<RecyclerView>(R.id.rvNotesList)
                        initAdapter(rvNotesList, dialog)
                    }
                })
                .setHeight(400)
                .setDimAmount(0.3f)
                .setGravity(Gravity.BOTTOM)
                .setOutCancel(true)
                .setAnimStyle(R.style.dialogWindowAnim)
                .show(supportFragmentManager)
    }
}
