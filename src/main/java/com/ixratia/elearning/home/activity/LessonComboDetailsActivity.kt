package com.ixratia.elearning.home.activity

import android.widget.TextView
import com.hty.common_lib.base.activity.BaseActivity
import com.ixratia.elearning.R

/**
 * Course combo detail screen, in its plainest form: it names the combo it was opened for.
 */
class LessonComboDetailsActivity : BaseActivity() {

    override fun initLayoutResID(): Int = R.layout.mb_activity_plain

    override fun init() {
        setTitleTxt("套餐详情")
        setBackClick()
        findViewById<TextView>(R.id.mb_tv_plain).text = "套餐 " + (intent.extras?.get("courseId") ?: "")
    }
}
