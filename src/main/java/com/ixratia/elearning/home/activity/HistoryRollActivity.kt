package com.ixratia.elearning.home.activity

import com.hty.common_lib.base.activity.BaseActivity
import com.ixratia.elearning.R

/**
 * The weekly ranking history, in its plainest form: a titled screen.
 */
class HistoryRollActivity : BaseActivity() {

    override fun initLayoutResID(): Int = R.layout.mb_activity_plain

    override fun init() {
        setTitleTxt("历史排行")
        setBackClick()
    }
}
