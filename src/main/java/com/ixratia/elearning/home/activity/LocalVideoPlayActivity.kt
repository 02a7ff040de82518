package com.ixratia.elearning.home.activity

import android.widget.TextView
import com.bokecc.sdk.mobile.play.DWMediaPlayer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easefun.polyvsdk.video.PolyvVideoView
import com.hty.common_lib.base.activity.BaseActivity
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.MediaUtil
import com.ixratia.elearning.cc.model.Interface.OnItemClickListener
import com.ixratia.elearning.mine.bean.DownloadFinishBean
import com.ixratia.elearning.mine.fragment.LocalVideoPlayFragment

/**
 * Offline player of a downloaded course: its downloaded lessons listed, the tapped one played from the local file.
 */
class LocalVideoPlayActivity : BaseActivity(), OnItemClickListener {
    private var lessons: List<DownloadFinishBean.ChapterChildBean> = emptyList()
    private val ccPlayer = DWMediaPlayer()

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
        ccPlayer.reset()
        if (lesson.videoSource != 1) return findViewById<PolyvVideoView>(R.id.localVideoView).setVid(lesson.videoId, lesson.bitrate, true)
        // a CC download: its file, named by its title as the download list names it
        findViewById<PolyvVideoView>(R.id.localVideoView).pause()
        ccPlayer.setOnPreparedListener { ccPlayer.start() }
        ccPlayer.setDRMVideoPath(MediaUtil.createDownloadPath(lesson.videoId) + lesson.videoId + MediaUtil.DOWNLOAD_FILE_SUFFIX, this)
        ccPlayer.prepareAsync()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, position: Int) {
        play(lessons[position])
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, position: Int) {
    }

    override fun onDestroy() {
        ccPlayer.reset()
        findViewById<PolyvVideoView>(R.id.localVideoView).destroy()
        super.onDestroy()
    }
}
