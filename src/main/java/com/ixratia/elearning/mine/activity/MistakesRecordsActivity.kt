/*
 * Presents mistake records as one MistakesFragment per title in the mine_mistake_tab array, paged
 * by a ViewPager linked to tabLayout, plus a bottom dialog for choosing an exam category. init
 * sets up the title bar, reads the starting category from UserManager, and builds the fragments
 * before the pager adapter, which needs both the titles and the fragments. The presenter's
 * categoryList result is flattened into list, which the dialog shows in a two-column grid. Picking
 * a category updates categoryId and tells the first two fragments to reload with its id.
 */
package com.ixratia.elearning.mine.activity

import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.exam.fragment.MistakesFragment
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.home.adapter.SelectTestTypeChildAdapter
import com.ixratia.elearning.home.bean.CategoryListBean
import com.ixratia.elearning.home.bean.Children
import com.ixratia.elearning.live.adapter.LivePagerAdapter
import com.ixratia.elearning.mine.bean.TypeBean
import com.ixratia.elearning.model.home.TestTypeView
import com.ixratia.elearning.presenters.home.TestTypePresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.DeviceUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.LogUtil
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import kotlinx.android.synthetic.main.activity_practice_records.*

/**
* 错题记录
*/
class MistakesRecordsActivity : BaseMvpActivity<TestTypePresenter>(), TestTypeView {
    private var mDataList: Array<String>? = null
    private var mAdapter: LivePagerAdapter? = null
    private val mFragments = arrayListOf<Fragment>()
    private var categoryId = 0
    // Children of every loaded category, in response order; the dialog's grid is filled from this
    // list.
    private val list: MutableList<Children> = mutableListOf()

    override fun init() {
        setStatus()
        setTitleHeight()
        // Starting selection, passed to the dialog's adapter to mark the current category until
        // the user picks another.
        categoryId = UserManager.getExamID()
        initListener()
        initFragments()
        initMagicIndicator()
    }

    override fun loadData() {
        presenter?.categoryList()
    }

    override fun onCategoryListSuccess(data: CategoryListBean) {
        // Children are appended without clearing list first, so each successful response adds its
        // children after any already held.
        data.forEach {
            it.childrenList.forEach { children ->
                list.add(children)
            }
        }
    }

    override fun onCategoryListFail() {

    }

    private fun initFragments() {
        mDataList = resources.getStringArray(R.array.mine_mistake_tab)
        // One fragment per tab title, each given its tab index: three titles give TypeBean(0),
        // TypeBean(1) and TypeBean(2).
        for (index in mDataList?.indices!!) {
            mFragments.add(MistakesFragment.newInstance(TypeBean(index)))
        }
    }

    private fun initListener() {
        ivBack.setSingleClickListener(600) {
            finish()
        }
        ivSelectMajor.setSingleClickListener(600) {
            showSelectMajorDialog()
        }
    }

    private fun initMagicIndicator() {
        // mDataList and mFragments must already be filled by initFragments; the !! throws if the
        // titles were never loaded.
        mAdapter = LivePagerAdapter(supportFragmentManager, mDataList!!, mFragments)
        mViewPager.adapter = mAdapter
        tabLayout.setViewPager(mViewPager)
    }

    /**
     * 设置标题栏高度
     */
    private fun setTitleHeight() {
        //低于 Android 6.0 的需要设置这个
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 the top bar gets 5dp of top padding.
            if (null != llTopBar) {
                llTopBar.setPadding(0, DisplayUtil.dip2px(5f), 0, 0)
            }
        }
        // 指定品牌及机型单独设置顶部间距
        if (DeviceUtil.DEVICE_BRAND_NAME == DeviceUtil.getDeviceBrand() && (DeviceUtil.SYSTEM_MODEL_NAME_ELS == DeviceUtil.getSystemModel() || DeviceUtil.SYSTEM_MODEL_NAME_ANA == DeviceUtil.getSystemModel())) {
            if (null != llTopBar) {
                // For the listed brand and models the padding becomes 42dp; setPadding replaces
                // the earlier value, so on such a device below API 23 the 42dp applies.
                llTopBar.setPadding(0, DisplayUtil.dip2px(42f), 0, 0)
            }
        }
    }

    override fun initLayoutResID(): Int = R.layout.activity_practice_records

    override fun initPresenter(): TestTypePresenter = TestTypePresenter(context, this)

    fun showSelectMajorDialog() {
        // The dialog sits at the bottom with a 0.3 dim and closes on an outside touch or on
        // tvClose; its grid is filled through initAdapter whenever the view is converted.
        NiceDialog.init()
            .setLayoutId(R.layout.layout_select_major_list)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
                    holder?.setOnClickListener(R.id.tvClose, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog?.dismiss()
                        }
                    })
                    val rvNotesList: RecyclerView? = holder?.getView(R.id.rvNotesList)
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

    private fun initAdapter(rvNotesList: RecyclerView?, dialog: BaseNiceDialog?) {
        try {
            val layoutManager = GridLayoutManager(context, 2)
            rvNotesList?.layoutManager = layoutManager
            // categoryId is passed in so the adapter can mark the category chosen last, or the
            // starting one from UserManager.
            val selectAdapter = SelectTestTypeChildAdapter(categoryId, R.layout.item_child_select_test_type)
            rvNotesList?.adapter = selectAdapter
            selectAdapter.setNewData(list)
            selectAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    val data = selectAdapter.data[position]
                    // The mark moves to the tapped id before the dialog closes.
                    selectAdapter.refreshPosState(data.id)
                    // Keeping the id makes the next dialog open with it marked; the refresh below
                    // relies on mFragments holding at least two MistakesFragment instances.
                    categoryId = data.id
                    (mFragments[0] as MistakesFragment).refreshData(data.id)
                    (mFragments[1] as MistakesFragment).refreshData(data.id)
                    dialog?.dismiss()
                }
            }
        } catch (e: Exception) {
            // Setup failures are logged and swallowed, so the dialog still appears.
            LogUtil.v(e.message.toString())
        }
    }
}
