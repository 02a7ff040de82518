/*
 * Hosts RecommendCourseFragment under the standard title bar. It uses the same layout, the same
 * arguments and the same add-once pattern as the practice skill screen.
 */
package com.ixratia.elearning.home.activity

import com.ixratia.elearning.R
import com.ixratia.elearning.home.bean.ParamBean
import com.ixratia.elearning.home.fragment.RecommendCourseFragment
import com.hty.common_lib.base.activity.BaseActivity

/**
 * 推荐课程
 */
class RecommendCourseActivity : BaseActivity() {
    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setTitleTxt(getString(R.string.home_str_recommend_course))
        setStatusBarPadding(0, 0, 0)

        initFragment()
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_free_listen_list
    }

    private fun initFragment() {
        val data = ParamBean(10, true)
        // On a fresh start the container is empty and the fragment is added. After recreation the
        // framework has already put it back, so the method returns early.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) != null) return
        supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, RecommendCourseFragment.newInstance(data))
                .commit()
    }
}
