/*
 * Hosts PracticeSkillFragment under the standard title bar. init sets up the bar and then places
 * the fragment into the container of the shared list layout.
 */
package com.ixratia.elearning.home.activity

import com.ixratia.elearning.R
import com.ixratia.elearning.home.bean.ParamBean
import com.ixratia.elearning.home.fragment.PracticeSkillFragment
import com.hty.common_lib.base.activity.BaseActivity

/**
 * 实战技能
 */
class PracticeSkillActivity : BaseActivity() {
    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setTitleTxt(getString(R.string.home_str_practice_kill))
        setStatusBarPadding(0, 0, 0)

        initFragment()
    }


    override fun initLayoutResID(): Int {
        return R.layout.activity_free_listen_list
    }

    private fun initFragment() {
        // The same two arguments that RecommendCourseActivity passes to its fragment.
        val data = ParamBean(10, true)
        // Added only when the container holds none, so a fragment restored after recreation is
        // not doubled.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) != null) return
        // commit is asynchronous, so the fragment attaches after init returns, not during it.
        supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, PracticeSkillFragment.newInstance(data))
                .commit()
    }
}
