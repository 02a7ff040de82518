/*
 * Shows the user's collections as two pages, courses and then questions, in a ViewPager with a tab
 * strip bound to it. init sets up the top bar, reads the saved exam category, wires the buttons,
 * then builds the fragments and finally the pager, since the pager adapter needs the titles and
 * fragments first. loadData asks the presenter for the category tree, and the success callback
 * flattens every child category into the list the bottom-sheet picker shows. The picker button is
 * visible only away from page 0, and picking a category there stores its id and reloads the
 * question fragment.
 */
package com.ixratia.elearning.mine.activity

import android.os.Build
import android.view.Gravity
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.exam.fragment.ExamCollQuestionsFragment
import com.ixratia.elearning.home.adapter.SelectTestTypeChildAdapter
import com.ixratia.elearning.home.bean.CategoryListBean
import com.ixratia.elearning.home.bean.Children
import com.ixratia.elearning.live.adapter.LivePagerAdapter
import com.ixratia.elearning.mine.bean.TypeBean
import com.ixratia.elearning.mine.fragment.CourseItemFragment
import com.ixratia.elearning.model.home.TestTypeView
import com.ixratia.elearning.presenters.home.TestTypePresenter
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.DeviceUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.LogUtil
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import kotlinx.android.synthetic.main.activity_mine_coll.*

class MineCollectionActivity : BaseMvpActivity<TestTypePresenter>(), TestTypeView {

    // Seeded from UserManager.getExamID() in init and replaced on each picker click; it is passed
    // to the picker adapter's constructor each time the dialog opens.
    private var categoryId = 0

    // 每个tab页面对应的fragment
    private val mFragments = ArrayList<Fragment>()
    private var mCourseItemFragment: CourseItemFragment? = null
    // The initializer makes one instance, but initFragments replaces it before use, so refreshData
    // always reaches the fragment that sits in mFragments.
    private var mExamCollFragment = ExamCollQuestionsFragment()

    // Kept in step with the pager by onPageSelected; 0 is the course page, where a picker click
    // does not reload questions.
    private var curPos = 0

    // 标题集合
    private var mDataList: Array<String>? = null
    private var mAdapter: LivePagerAdapter? = null

    // initFragments must run before initMagicIndicator, or mDataList is still null there and the
    // !! throws. The picker button starts hidden because the pager opens on page 0.
    override fun init() {
        setStatus()
        setTitleHeight()
        ivSelectMajor.visibility = View.INVISIBLE
        categoryId = UserManager.getExamID()
        initListener()
        initFragments()
        initMagicIndicator()
    }

    override fun initPresenter(): TestTypePresenter {
        return TestTypePresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_mine_coll
    }

    override fun loadData() {
        presenter?.categoryList()
    }

    override fun onCategoryListFail() {
    }

    // Filled only by onCategoryListSuccess; until that call arrives, the picker opens with an
    // empty grid.
    private val list = mutableListOf<Children>()
    // Parents are walked in order and each parent's children in order, so two parents with 3 and 2
    // children give five entries.
    override fun onCategoryListSuccess(data: CategoryListBean) {
        data.forEach { item ->
            item.childrenList.forEach { child ->
                list.add(child)
            }
        }
    }

    private fun initListener() {
        ivBack.setOnClickListener {
            finish()
        }

        ivSelectMajor.setOnClickListener {
            showSelectMajorDialog()
        }
    }

    /**
     * 初始化fragment
     */
    private fun initFragments() {
        mDataList = resources.getStringArray(R.array.mine_collection_tab)
        mCourseItemFragment = CourseItemFragment.newInstance(TypeBean(0))//课程
        // The order of adds fixes the page order: index 0 is courses, index 1 is questions, which
        // the position checks elsewhere rely on.
        mFragments.add(mCourseItemFragment!!)
        //一点通
        mExamCollFragment = ExamCollQuestionsFragment()
        mFragments.add(mExamCollFragment)
    }

    /**
     * 初始化magic_indicator
     */
    private fun initMagicIndicator() {
        // Titles and fragments are paired by index.
        mAdapter = LivePagerAdapter(supportFragmentManager, mDataList!!, mFragments)
        mViewPager.adapter = mAdapter
        tabLayout.setViewPager(mViewPager)

        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Swiping to page 1 sets curPos to 1 and shows the picker button; returning to page 0
            // hides it again.
            override fun onPageSelected(position: Int) {
                curPos = position
                if (position == 0) {
                    ivSelectMajor.visibility = View.INVISIBLE
                } else {
                    ivSelectMajor.visibility = View.VISIBLE
                }
            }
        })
    }

    // The device check runs second, so on a matching brand and model its 42dp top padding replaces
    // the 5dp used below API 23.
    private fun setTitleHeight() {
        if (Build.VERSION.SDK_INT < 23) {
            if (null != llTopBar) {
                llTopBar.setPadding(0, DisplayUtil.dip2px(5f), 0, 0)
            }
        }

        if(DeviceUtil.DEVICE_BRAND_NAME == DeviceUtil.getDeviceBrand()){//特定机型的顶部留白
            if (DeviceUtil.SYSTEM_MODEL_NAME_ELS == DeviceUtil.getSystemModel()
                    ||DeviceUtil.SYSTEM_MODEL_NAME_ANA ==DeviceUtil.getSystemModel()){
                if (null!=llTopBar){
                    llTopBar.setPadding(0,DisplayUtil.dip2px(42F),0,0)
                }
            }

        }
    }


    /**
     * 显示选择专业弹窗
     */
    internal fun showSelectMajorDialog() {
        // A bottom sheet with height 400 and a dimmed background that closes on an outside tap;
        // convertView hooks up the close button and fills the grid through initAdapter.
        NiceDialog.init()
            .setLayoutId(R.layout.layout_select_major_list)
            .setConvertListener(object : ViewConvertListener() {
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

    // Any exception during setup is logged and swallowed, which leaves the dialog open without a
    // working list.
    private fun initAdapter(rvNotesList: RecyclerView?,dialog: BaseNiceDialog?) {
        try {
            rvNotesList?.layoutManager = GridLayoutManager(context, 2)

            val mAdapter = SelectTestTypeChildAdapter(categoryId,
                R.layout.item_child_select_test_type)
            rvNotesList?.adapter = mAdapter

            mAdapter.setNewData(list)
            // The adapter marks the clicked id and categoryId keeps it for the next time the
            // dialog opens; the question page reloads only when it is the current page, and then
            // the dialog closes.
            mAdapter.setOnItemClickListener { _, _, position ->
                val item = mAdapter.data[position]
                mAdapter.refreshPosState(item.id)
                categoryId = item.id

                if(curPos != 0) mExamCollFragment.refreshData(item.id)
                dialog?.dismiss()
            }
        } catch (e: Exception) {
            LogUtil.v(e.message.toString())
        }
    }
}
