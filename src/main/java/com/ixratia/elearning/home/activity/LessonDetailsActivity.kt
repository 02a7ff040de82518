package com.ixratia.elearning.home.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.hty.common_lib.base.activity.BaseActivity
import com.ixratia.elearning.R
import com.ixratia.elearning.home.enums.PlayMode

/**
 * Course detail screen, in its plainest form: it names the course it was opened for.
 */
class LessonDetailsActivity : BaseActivity() {

    override fun initLayoutResID(): Int = R.layout.mb_activity_plain

    override fun init() {
        setTitleTxt("课程详情")
        setBackClick()
        findViewById<TextView>(R.id.mb_tv_plain).text = "课程 " + (intent.extras?.get("courseId") ?: "")
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, playMode: PlayMode, videoId: String?, courseId: String, videoSource: Int): Intent =
            Intent(context, LessonDetailsActivity::class.java)
                .putExtra("playMode", playMode.code)
                .putExtra("videoId", videoId)
                .putExtra("courseId", courseId)
                .putExtra("videoSource", videoSource)
    }
}
