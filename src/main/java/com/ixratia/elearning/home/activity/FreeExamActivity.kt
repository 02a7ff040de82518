/*
 * Shows the free exam list by hosting a FreeExamFragment, built with ParamBean(10, true), inside
 * fragment_container.
 */
package com.ixratia.elearning.home.activity

import com.ixratia.elearning.R
import com.ixratia.elearning.home.bean.ParamBean
import com.ixratia.elearning.home.fragment.FreeExamFragment
import com.hty.common_lib.base.activity.BaseActivity

class FreeExamActivity : BaseActivity() {
    private fun initFragment() {
        // Adds the fragment unless the container already holds one, such as one
        // restored after the activity is recreated.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) != null) return
        supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, FreeExamFragment.newInstance(ParamBean(10, true)))
                .commit()
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_free_listen_list
    }

    /**
     * Sets up the title bar before adding the fragment into the layout's container.
     */
    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setTitleTxt(getString(R.string.home_str_free_exam))
        setStatusBarPadding(0, 0, 0)
        initFragment()
    }
}
