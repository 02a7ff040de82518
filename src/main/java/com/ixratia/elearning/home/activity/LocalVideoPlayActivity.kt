package com.ixratia.elearning.home.activity

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easefun.polyvsdk.video.PolyvVideoView
import com.hty.common_lib.base.activity.BaseActivity
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.model.Interface.OnItemClickListener
import com.ixratia.elearning.mine.bean.DownloadFinishBean
import com.ixratia.elearning.mine.fragment.LocalVideoPlayFragment

/**
 * Offline player of a downloaded course: its downloaded lessons listed, the tapped one played from the local file.
 */
class LocalVideoPlayActivity : BaseActivity(), OnItemClickListener {
    private var lessons: List<DownloadFinishBean.ChapterChildBean> = emptyList()

    override fun initLayoutResID(): Int = R.layout.activity_local_video_play

    override fun init() {
        setBackClick()
        val bean = intent.getSerializableExtra("video_package_data") as DownloadFinishBean?
        setTitleTxt(bean?.courseName ?: "")
        lessons = bean?.list ?: emptyList()
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_local_lessons, LocalVideoPlayFragment.newInstance(lessons))
            .commitNow()
        if (lessons.isNotEmpty()) play(lessons[0])
    }

    private fun play(lesson: DownloadFinishBean.ChapterChildBean) {
        findViewById<TextView>(R.id.tvLocalLesson).text = lesson.childName
        findViewById<PolyvVideoView>(R.id.localVideoView).setVid(lesson.videoId, lesson.bitrate, true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, position: Int) {
        play(lessons[position])
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, position: Int) {
    }

    override fun onDestroy() {
        findViewById<PolyvVideoView>(R.id.localVideoView).destroy()
        super.onDestroy()
    }
}
