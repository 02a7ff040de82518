/*
 * Lays out mb_activity_plain with a fixed title and a back action, and sets its result before
 * anything else happens.
 */
package com.ixratia.elearning.home.activity

import com.hty.common_lib.base.activity.BaseActivity
import com.ixratia.elearning.R

/**
 * Question parsing of the home parse card, in its plainest form: a titled screen. Home opens it for request 3001
 * and reloads its live card on result 3, which this screen answers when it is left.
 */
class ExamMatchingActivity : BaseActivity() {

    override fun initLayoutResID(): Int = R.layout.mb_activity_plain

    override fun init() {
        setTitleTxt("真题解析")
        setBackClick()
        // Set in init, so result 3 is already in place however the screen is closed.
        setResult(3)
    }
}
