/*
 * Shows the user's notes in a hosted notes fragment and lets them switch the category it shows
 * through a bottom-sheet picker. init seeds the selected category from UserManager, adds the
 * fragment and makes the right title-bar icon open the picker, while loadData asks the presenter
 * for the category tree. The success callback flattens every parent's children into one shared
 * list, which the picker shows as a two-column grid. Picking an item stores its id, tells the
 * fragment to reload for that id and closes the dialog.
 */
package com.ixratia.elearning.mine.activity

import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.exam.fragment.ExamNotesFragment
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.home.adapter.SelectTestTypeChildAdapter
import com.ixratia.elearning.home.bean.CategoryListBean
import com.ixratia.elearning.home.bean.Children
import com.ixratia.elearning.model.home.TestTypeView
import com.ixratia.elearning.presenters.home.TestTypePresenter
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.LogUtil
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder

/**
 * desc: 我的笔记
 */
class MineNotesActivity : BaseMvpActivity<TestTypePresenter>(), TestTypeView {

    /**
     * Holds child categories only, never the parents; it is empty until the category response
     * arrives, so opening the picker before then shows an empty grid.
     */
    private val list = mutableListOf<Children>()
    private var examNotesFragment: ExamNotesFragment? = null
    /**
     * Selected category id, first taken from UserManager and then replaced by each pick; every
     * adapter the picker builds receives the current value.
     */
    private var categoryId = 0

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setTitleTxt(getString(R.string.mine_str_my_note))
        setRightImg(R.mipmap.n_icon_select_major)
        setStatusBarPadding(0,0,0)

        categoryId = UserManager.getExamID()
        initFragment()
        initListener()
    }

    override fun loadData() {
        presenter?.categoryList()
    }

    /**
     * 初始化fragment
     */
    private fun initFragment() {
        // Kept in a field so a picker selection can call refreshData on this same fragment
        // instance.
        examNotesFragment = ExamNotesFragment()
        examNotesFragment?.let {
            supportFragmentManager.beginTransaction().add(com.hty.common_lib.R.id.container, it).commit()
        }
    }

    private fun initListener() {
        rightView.setSingleClickListener(600L) {
            showSelectMajorDialog()
        }
    }


    override fun onCategoryListSuccess(data: CategoryListBean) {
        // Appends each parent's children in order, so two parents with 2 and 3 children add 5
        // entries.
        data.forEach {
            for (children in it.childrenList) {
                list.add(children)
            }
        }
    }

    override fun onCategoryListFail() {
    }

    override fun initPresenter(): TestTypePresenter {
        return TestTypePresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_mine_notes
    }

    internal fun showSelectMajorDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.layout_select_major_list)
                .setConvertListener(object : ViewConvertListener() {
                    override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {

                        holder?.setOnClickListener(R.id.tvClose) {
                            dialog?.dismiss()
                        }

                        // The dialog is passed along so a tap on a grid item can dismiss it after
                        // applying the choice.
                        initAdapter(holder?.getView<RecyclerView>(R.id.rvNotesList),dialog)
                    }
                })
                .setHeight(400)
                .setDimAmount(0.3f)
                .setGravity(Gravity.BOTTOM)
                .setOutCancel(true)
                .setAnimStyle(R.style.dialogWindowAnim)
                .show(supportFragmentManager)
    }

    private fun initAdapter(rvNotesList: RecyclerView?,dialog: BaseNiceDialog?) {
        try {
            rvNotesList?.apply {
                layoutManager = GridLayoutManager(this@MineNotesActivity.context, 2)
            }
            // The lazy delegate builds the adapter on its first use, when it is assigned to the
            // RecyclerView below.
            val mAdapter by lazy {
                SelectTestTypeChildAdapter(categoryId, R.layout.item_child_select_test_type)
            }

            rvNotesList?.adapter = mAdapter
            mAdapter.setNewData(list)
            // Marks the tapped id in the adapter, stores it so the next picker starts from it,
            // refreshes the fragment and then closes the dialog.
            mAdapter.setOnItemClickListener { _, _, position ->
                val children = mAdapter.data[position] as Children
                mAdapter.refreshPosState(children.id)
                categoryId = children.id
                examNotesFragment?.refreshData(children.id)
                dialog?.dismiss()
            }
        } catch (e: Exception) {
            // Only the exception message is logged.
            LogUtil.v("${e.message}")
        }
    }



}
