/*
 * Lets the user pick an exam category from an expandable list, with every group expanded and held
 * open. Tapping a child stores its id and object as the pending choice. Confirm requires a
 * non-zero choice and saves the exam id and name through UserManager. If the exam changes, it also
 * blanks the product fields in the stored user info. It then returns result code 2. Leaving is
 * blocked until some exam id has been saved, and closing plays a slide-out-right animation.
 */
package com.ixratia.elearning.home.activity

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.home.adapter.TestTypeSelectAdapter
import com.ixratia.elearning.home.bean.CategoryListBean
import com.ixratia.elearning.home.bean.Children
import com.ixratia.elearning.model.home.TestTypeView
import com.ixratia.elearning.presenters.home.TestTypePresenter
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.common.UserInfoInstance
import kotlinx.android.synthetic.main.activity_test_type_select.*

class TestTypeSelectActivity : BaseMvpActivity<TestTypePresenter>(), TestTypeView {

    var mAdapter: TestTypeSelectAdapter? = null
    // 0 means no choice. init seeds it with the saved exam id, so confirming with a saved exam
    // passes the check without a new tap.
    var categoryId: Int = 0
    // Only set by a tap. When confirm runs with it still null, nothing is saved, but result 2 is
    // still returned.
    var children: Children? = null
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_silent, R.anim.out_right)
    }

    private fun initAdapter() {
        mAdapter = TestTypeSelectAdapter(context)
        mExpandableListView.setAdapter(mAdapter)
        mAdapter?.setOnSelectItemClickListener {
            categoryId = it.id
            children = it
            // The adapter is redrawn so the new selection shows.
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun initListener() {
        backView.setSingleClickListener(time = 600L) {
            onBackPressed()
        }
        mExpandableListView.setOnGroupClickListener { expandableListView, view, i, l ->
            view.isClickable = true
            // Returning true consumes group clicks, so groups cannot collapse after
            // onCategoryListSuccess expands them.
            true
        }
        btnConfirm.setSingleClickListener(time = 600L) {
            if (categoryId == 0) {
                showToast(getString(R.string.home_str_select_major))
            } else {
                children?.let {
                    // Switching to a different exam clears the selected product in the user info,
                    // since it belonged to the previous exam. Re-confirming the same exam keeps
                    // it.
                    if (it.id != UserManager.getExamID()) {
                        UserInfoInstance.instance.userInfo?.let { userInfo ->
                            userInfo.productId = ""
                            userInfo.productName = ""
                            UserInfoInstance.instance.updateUserInfo(userInfo)
                        }
                    }
                    UserManager.saveExamID(it.id)
                    UserManager.saveExamName(it.name)
                }
                // Callers get code 2 to signal a confirmed selection.
                setResult(2)
                finish()
            }

        }
    }

    /**
     * 创建presenter
     */
    override fun initPresenter(): TestTypePresenter {
        return TestTypePresenter(context, this)
    }

    /**
     * 绑定布局
     */
    override fun initLayoutResID(): Int {
        return R.layout.activity_test_type_select
    }

    /**
     * 初始化view
     */
    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setTitleTxt(getString(R.string.home_str_test_type_select))
        setLeftImg(R.mipmap.n_icon_close)
        setStatusBarPadding(0, 0, 0)
        categoryId = UserManager.getExamID()
        initAdapter()
        initListener()
    }

    /**
     * 加载数据
     */
    override fun loadData() {
        presenter?.categoryList()
    }

    override fun onBackPressed() {//先选择考试类型
        // Checks the saved exam id, not categoryId, so a tap without confirm still blocks leaving.
        // With saved id 0, back only shows a toast.
        if (UserManager.getExamID() == 0) {
            showToast(getString(R.string.home_str_click_save_major))
            return
        }
        super.onBackPressed()
    }

    override fun onCategoryListSuccess(response: CategoryListBean) {
        mAdapter?.setNewList(response)
        // Expands every group once data arrives, so all children are visible.
        for (index in 0 until response.size) {
            mExpandableListView.expandGroup(index)
        }
    }

    override fun onCategoryListFail() {

    }

}
