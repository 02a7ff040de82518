package com.ixratia.elearning.mine.activity

import android.widget.ImageView
import android.widget.TextView
import com.bokecc.sdk.mobile.play.DWMediaPlayer
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.ixratia.elearning.R
import com.ixratia.elearning.home.bean.DownloadParams
import com.ixratia.elearning.model.main.ChapterDetailView
import com.ixratia.elearning.presenters.main.ChapterDetailPresenter
import com.ixratia.elearning.study.bean.CollectionBean

/**
 * CC (bokecc) portrait player of one lesson: the lesson's titles, play and pause, collect. Opened
 * with the lesson's extras (courseId, childId, childName, courseName, videoId, ccId) or with
 * "cc_download_data".
 */
class CCPortraitPlayActivity : BaseMvpActivity<ChapterDetailPresenter>(), ChapterDetailView {
    private val player = DWMediaPlayer()
    private var params: DownloadParams? = null
    private var isCollected = "0"

    override fun initPresenter(): ChapterDetailPresenter = ChapterDetailPresenter(context, this)

    override fun initLayoutResID(): Int = R.layout.activity_cc_portrait_play

    override fun init() {
        setBackClick()
        params = intent.getSerializableExtra("cc_download_data") as DownloadParams?
            ?: DownloadParams(intent.getStringExtra("ccId"), intent.getStringExtra("videoId"), "", "", intent.getStringExtra("courseId"),
                intent.getStringExtra("courseName"), intent.getStringExtra("courseImg"), 0, "", "", intent.getStringExtra("childId"),
                intent.getStringExtra("childName"), null)
        val p = params!!
        setTitleTxt(p.courseName ?: "")
        findViewById<TextView>(R.id.tv_chapter_title).text = p.courseName
        findViewById<TextView>(R.id.tv_child_title).text = p.childName
        findViewById<ImageView>(R.id.iv_play).setOnClickListener {
            if (player.isPlaying) player.pause() else player.start()
            showPlaying()
        }
        findViewById<ImageView>(R.id.detail_lesson_collect_iv).setOnClickListener {
            val fields = presenter.getCollectParams(p.productId, p.chapterId, p.courseId, p.childId)
            if (isCollected == "1") presenter.getCancelCollect(fields) else presenter.getCollect(fields)
        }
        player.setOnPreparedListener {
            player.start()
            showPlaying()
        }
        player.setVideoPlayInfo(if (p.ccId.isNullOrEmpty()) p.videoId else p.ccId, "", "", "", context)
        player.prepareAsync()
    }

    override fun loadData() {
        val p = params ?: return
        presenter.getIsCollect(presenter.getIsCollectParams(p.productId, p.courseId, p.chapterId, p.childId))
    }

    private fun showPlaying() {
        findViewById<ImageView>(R.id.iv_play).setImageResource(if (player.isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
    }

    private fun showCollect(state: String) {
        isCollected = state
        findViewById<ImageView>(R.id.detail_lesson_collect_iv).setImageResource(if (state == "1") R.mipmap.icon_coll_y else R.mipmap.icon_collection)
    }

    override fun onGetIsCollectSuccess(data: CollectionBean) {
        showCollect(data.IsCollected)
    }

    override fun onGetCollectSuccess(data: Any) {
        showCollect("1")
        showToast(getString(R.string.answer_str_coll_success))
    }

    override fun onGetCancelCollectSuccess(data: Any) {
        showCollect("0")
        showToast(getString(R.string.answer_str_cancel_coll))
    }

    override fun onGetCollectFail() {
    }

    override fun onPause() {
        super.onPause()
        player.pause()
        showPlaying()
    }

    override fun onDestroy() {
        player.reset()
        super.onDestroy()
    }
}
