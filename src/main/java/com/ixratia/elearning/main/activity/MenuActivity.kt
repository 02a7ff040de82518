package com.ixratia.elearning.main.activity

import com.hty.common_lib.base.activity.BaseActivity
import com.ixratia.elearning.R

/**
 * The home menu, in its plainest form: a titled screen.
 */
class MenuActivity : BaseActivity() {

    override fun initLayoutResID(): Int = R.layout.mb_activity_plain

    override fun init() {
        setTitleTxt("菜单")
        setBackClick()
    }
}
