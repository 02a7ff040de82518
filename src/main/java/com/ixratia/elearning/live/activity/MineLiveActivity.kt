/*
 * Shows the shared plain layout with a fixed title and a back control, and loads no data.
 */
package com.ixratia.elearning.live.activity

import com.hty.common_lib.base.activity.BaseActivity
import com.ixratia.elearning.R

/**
 * My live lessons, in its plainest form: a titled screen.
 */
class MineLiveActivity : BaseActivity() {

    override fun initLayoutResID(): Int = R.layout.mb_activity_plain

    override fun init() {
        setTitleTxt("我的直播")
        setBackClick()
    }
}
