package com.ixratia.elearning.home.activity

import android.widget.TextView
import com.hty.common_lib.base.activity.BaseActivity
import com.ixratia.elearning.R
import com.ixratia.elearning.mine.bean.DownloadFinishBean

/**
 * Offline player of a downloaded course, in its plainest form: it names the course it was opened for.
 */
class LocalVideoPlayActivity : BaseActivity() {

    override fun initLayoutResID(): Int = R.layout.mb_activity_plain

    override fun init() {
        setTitleTxt("本地视频")
        setBackClick()
        val bean = intent.getSerializableExtra("video_package_data") as DownloadFinishBean?
        findViewById<TextView>(R.id.mb_tv_plain).text = bean?.courseName ?: ""
    }
}
