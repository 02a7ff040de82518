package com.ixratia.elearning.mine.activity

import android.widget.TextView
import com.hty.common_lib.base.activity.BaseActivity
import com.ixratia.elearning.R

/**
 * CC (bokecc) portrait player, in its plainest form: it names the lesson it was opened for.
 */
class CCPortraitPlayActivity : BaseActivity() {

    override fun initLayoutResID(): Int = R.layout.mb_activity_plain

    override fun init() {
        setTitleTxt(intent.getStringExtra("courseName") ?: "")
        setBackClick()
        findViewById<TextView>(R.id.mb_tv_plain).text = intent.getStringExtra("childName") ?: ""
    }
}
