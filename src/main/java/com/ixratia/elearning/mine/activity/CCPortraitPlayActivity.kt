/*
 * Plays one lesson in portrait on a DWMediaPlayer and lets the learner collect, share or download
 * it. init builds the lesson parameters, fills the titles, connects the play button and the
 * TextureView surface to the player, and starts asynchronous preparation; the prepared callback
 * then starts playback. loadData asks the presenter for the collect state, and the presenter
 * callbacks store it in isCollected, which the collect tap reads to choose between collecting and
 * cancelling. After every play-state change showPlaying redraws the play icon, the big player
 * button and the cover from player.isPlaying. onPause pauses the single player and onDestroy
 * resets and releases it.
 */
package com.ixratia.elearning.mine.activity

import android.app.AlertDialog
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.bokecc.sdk.mobile.download.Downloader
import com.bokecc.sdk.mobile.download.OnProcessDefinitionListener
import com.bokecc.sdk.mobile.exception.HuodeException
import com.bokecc.sdk.mobile.play.DWMediaPlayer
import com.google.gson.Gson
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.widget.SmallBoldTextView
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.base.view.XCDanmuView
import com.ixratia.elearning.cc.ccplay.play.controller.PlayerUtil
import com.ixratia.elearning.cc.ccplay.view.HotspotSeekBar
import com.ixratia.elearning.cc.ccplay.view.VerticalSeekBar
import com.ixratia.elearning.cc.network.bean.ShareBean
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.dialog.ShareBottomDialog
import com.ixratia.elearning.home.bean.DownloadParams
import com.ixratia.elearning.model.main.ChapterDetailView
import com.ixratia.elearning.polyv.player.PolyvPlayerLightView
import com.ixratia.elearning.polyv.player.PolyvPlayerVolumeView
import com.ixratia.elearning.presenters.main.ChapterDetailPresenter
import com.ixratia.elearning.study.bean.CollectionBean
import com.ixratia.elearning.views.CustomScrollView

/**
 * CC (bokecc) portrait player of one lesson. Opened with the lesson's extras (courseId, childId,
 * childName, courseName, courseImg, videoId, ccId) or with "cc_download_data"; its views and click
 * handlers are bound by CCPortraitPlayActivity_ViewBinding: back, collect, share, download, the
 * player button and play again.
 */
class CCPortraitPlayActivity : BaseMvpActivity<ChapterDetailPresenter>(), ChapterDetailView {
    /**
     * Reading any of these views before it is assigned throws
     * UninitializedPropertyAccessException, so code that uses them must run after binding.
     */
    lateinit var detail_lesson_left_back_iv: ImageView
    lateinit var detail_lesson_name_tx: TextView
    lateinit var detail_lesson_title_tx: TextView
    lateinit var detail_lesson_money_tx: TextView
    lateinit var money_layout: LinearLayout
    lateinit var detail_lesson_old_money_tx: TextView
    lateinit var mExpireTimeTV: TextView
    lateinit var money_tow_layout: LinearLayout
    lateinit var detail_lesson_collect_iv: ImageView
    lateinit var detail_lesson_share_iv: ImageView
    lateinit var detail_lesson_teacher_iv: ImageView
    lateinit var detail_lesson_teacher_name_tx: TextView
    lateinit var detail_lesson_teacher_rank_tx: TextView
    lateinit var textureView: TextureView
    lateinit var bufferProgressBar: ProgressBar
    lateinit var ivCenterPlay: ImageView
    lateinit var iv_ad: ImageView
    lateinit var iv_ad_back: ImageView
    lateinit var tv_countdown: TextView
    lateinit var tv_close_ad: TextView
    lateinit var iv_ad_fullscreen: ImageView
    lateinit var tv_adinfo: TextView
    lateinit var rl_ad: RelativeLayout
    lateinit var iv_ad_pause: ImageView
    lateinit var iv_ad_pause_close: ImageView
    lateinit var rl_ad_pause: RelativeLayout
    lateinit var audioSpeedView: TextView
    lateinit var audioSeekBar: SeekBar
    lateinit var audioCurrentTimeView: TextView
    lateinit var audioDurationView: TextView
    lateinit var audioPlayPauseView: ImageView
    lateinit var audioBack15sView: ImageView
    lateinit var audioForward15sView: ImageView
    lateinit var audioLayout: LinearLayout
    lateinit var backPlayList: ImageView
    lateinit var videoIdText: TextView
    lateinit var ivDownload: ImageView
    lateinit var ivTopMenu: ImageView
    lateinit var playerTopLayout: LinearLayout
    lateinit var ivBackVideo: ImageView
    lateinit var ivPlay: ImageView
    lateinit var ivNextVideo: ImageView
    lateinit var playCurrentPosition: TextView
    lateinit var skbProgress: HotspotSeekBar
    lateinit var videoDuration: TextView
    lateinit var ivFullscreen: ImageView
    lateinit var tvSpeedPlay: TextView
    lateinit var tvDefinition: TextView
    lateinit var playerBottomLayout: LinearLayout
    lateinit var volumeSeekBar: VerticalSeekBar
    lateinit var volumeLayout: LinearLayout
    lateinit var subtitleText: TextView
    lateinit var lockView: ImageView
    lateinit var ivGifCreate: ImageView
    lateinit var ivGifStop: ImageView
    lateinit var gifTips: TextView
    lateinit var gifCancel: TextView
    lateinit var ivGifShow: ImageView
    lateinit var tv_watch_tip: TextView
    lateinit var tv_pre_watch_over: TextView
    lateinit var ll_rewatch: LinearLayout
    lateinit var ll_pre_watch_over: LinearLayout
    lateinit var rlPlay: RelativeLayout
    lateinit var changeToVideoPlayView: TextView
    lateinit var changeToAudioPlayView: TextView
    lateinit var avChangeLayout: LinearLayout
    lateinit var rlBelow: RelativeLayout
    lateinit var detial_video_iv: ImageView
    lateinit var detail_player_bt: ImageView
    lateinit var mAgainPlayLL: View
    lateinit var rl_below_info_layout: LinearLayout
    lateinit var mLayoutRoot: FrameLayout
    lateinit var mDanmuView: XCDanmuView
    lateinit var tv_slide_progress: TextView
    lateinit var lightView_cc: PolyvPlayerLightView
    lateinit var volumeView_cc: PolyvPlayerVolumeView
    lateinit var tvChapterTitle: SmallBoldTextView
    lateinit var tvChildTitle: TextView
    lateinit var container: LinearLayout
    lateinit var scrollView: CustomScrollView

    /**
     * One player serves the whole activity: it is prepared once in init and released in onDestroy,
     * so nothing may use it after onDestroy.
     */
    private val player = DWMediaPlayer()
    /**
     * Assigned at the start of init; loadData, the click handlers and the download dialog all read
     * it, so they depend on init having run first.
     */
    private lateinit var params: DownloadParams
    /**
     * "1" means collected and any other value means not collected; it starts at "0", so a tap
     * before the server answers sends a collect request.
     */
    private var isCollected = "0"

    override fun initPresenter(): ChapterDetailPresenter = ChapterDetailPresenter(context, this)

    override fun initLayoutResID(): Int = R.layout.activity_cc_portrait_play

    override fun init() {
        // Serialized params win; only when "cc_download_data" is absent is a DownloadParams built
        // from the separate extras, with "", 0 and null for the positions those extras do not
        // supply, and null for any missing string extra.
        params = intent.getSerializableExtra("cc_download_data") as DownloadParams?
            ?: DownloadParams(intent.getStringExtra("ccId"), intent.getStringExtra("videoId"), "", "", intent.getStringExtra("courseId"),
                intent.getStringExtra("courseName"), intent.getStringExtra("courseImg"), 0, "", "", intent.getStringExtra("childId"),
                intent.getStringExtra("childName"), null)
        // The course name goes to two title views and the lesson name to three.
        detail_lesson_title_tx.text = params.courseName
        tvChapterTitle.text = params.courseName
        tvChildTitle.text = params.childName
        detail_lesson_name_tx.text = params.childName
        videoIdText.text = params.childName
        // The toggle follows the player's current state, and the controls are then redrawn from
        // the state the player reports rather than from the toggle.
        ivPlay.setOnClickListener {
            if (player.isPlaying) player.pause() else player.start()
            showPlaying()
        }
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            // The player gets a new Surface each time the texture becomes available; until then
            // video has nowhere to draw.
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = player.setSurface(Surface(surface))
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
            // Returning true lets the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
        // Playback starts by itself once preparation ends, and the prepareAsync call at the end of
        // init is what leads here.
        player.setOnPreparedListener {
            player.start()
            showPlaying()
        }
        // When playback ends the player no longer reports playing, so showPlaying shows the play
        // icon and the big button, and the play-again layout appears.
        player.setOnCompletionListener {
            showPlaying()
            mAgainPlayLL.visibility = View.VISIBLE
        }
        // ccId is preferred and videoId is used only when ccId is null or empty; for example, ccId
        // "" with videoId "abc" plays "abc".
        player.setVideoPlayInfo(if (params.ccId.isNullOrEmpty()) params.videoId else params.ccId, "", "", "", context)
        // The listeners are registered before this call, so the prepared and completion callbacks
        // are in place when preparation ends.
        player.prepareAsync()
    }

    override fun loadData() {
        // The answer comes back in onGetIsCollectSuccess, which sets isCollected and the collect
        // icon.
        presenter.getIsCollect(presenter.getIsCollectParams(params.productId, params.courseId, params.chapterId, params.childId))
    }

    /** Back, collect, share, the player button and play again. */
    fun onViewClicked(view: View) {
        // Every branch except the guest-collect branch falls through to showPlaying at the end.
        when (view.id) {
            R.id.detail_lesson_left_back_iv -> finish()
            R.id.detail_lesson_collect_iv -> {
                // A guest sees the login dialog and the method returns before any request, which
                // also skips showPlaying.
                if (!UserManager.isLogin()) return DialogHelper.loginDialog(this)
                val fields = presenter.getCollectParams(params.productId, params.chapterId, params.courseId, params.childId)
                // The cached state picks the request; state and icon change only in the success
                // callbacks, so a failed request leaves both as they were.
                if (isCollected == "1") presenter.getCancelCollect(fields) else presenter.getCollect(fields)
            }
            // Shares with type "5" and the lesson's childId; a null id or image URL becomes an
            // empty string.
            R.id.detail_lesson_share_iv -> ShareBottomDialog().showBottomDialog(this, ShareBean().apply {
                shareType = "5"
                shareId = params.childId ?: ""
                shareTitle = getString(R.string.app_name)
                summary = getString(R.string.common_str_share_content)
                imageUrl = params.imageUrl ?: ""
            })
            // After start, showPlaying hides this button once the player reports playing.
            R.id.detail_player_bt -> player.start()
            // Hides the play-again layout, rewinds to the start and plays again.
            R.id.detail_again_play_ll -> {
                mAgainPlayLL.visibility = View.GONE
                player.seekTo(0)
                player.start()
            }
        }
        showPlaying()
    }

    /** The lesson's definitions offered; the one picked goes to the CC download queue as PlayerUtil.downloadCurrentVideo queues it. */
    fun showDownloadDialog() {
        // Definitions are looked up by videoId, while playback prefers ccId.
        val downloader = Downloader(params.videoId, "", "", "")
        downloader.setOnProcessDefinitionListener(object : OnProcessDefinitionListener {
            // The dialog is built inside runOnUiThread, so it is shown on the main thread whatever
            // thread delivers the definitions.
            override fun onProcessDefinition(definitions: HashMap<Int, String>) = runOnUiThread {
                // The keys are fixed in a list once, so a row index maps back to its key and the
                // labels follow the same order; with keys [5, 9] labelled "A" and "B", tapping row
                // 1 queues definition 9.
                val keys = definitions.keys.toList()
                AlertDialog.Builder(this@CCPortraitPlayActivity).setTitle("选择下载清晰度")
                    .setItems(keys.map { definitions[it] }.toTypedArray()) { _, which ->
                        PlayerUtil.downloadCurrentVideo(this@CCPortraitPlayActivity, params.ccId, params.videoId, params.childId, params.courseId,
                            params.imageUrl, params.courseName, "", false, keys[which], Gson().toJson(params))
                    }.show()
            }

            // A failed lookup shows a network toast and no dialog.
            override fun onProcessException(exception: HuodeException) = PlayerUtil.toastInfo(this@CCPortraitPlayActivity, "网络异常，请重试")
        })
        // The lookup starts here, and nothing is shown until one of the callbacks above runs.
        downloader.getDefinitionMap()
    }

    /**
     * After a pause this shows the play icon and the big button; once playing, the cover image is
     * hidden and this method never shows it again.
     */
    private fun showPlaying() {
        ivPlay.setImageResource(if (player.isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
        detail_player_bt.visibility = if (player.isPlaying) View.GONE else View.VISIBLE
        if (player.isPlaying) detial_video_iv.visibility = View.GONE
    }

    /**
     * Field and icon change together, so the next collect tap sends the request that matches the
     * icon.
     */
    private fun showCollect(state: String) {
        isCollected = state
        detail_lesson_collect_iv.setImageResource(if (state == "1") R.mipmap.icon_coll_y else R.mipmap.icon_collection)
    }

    /**
     * The server value is stored as is, and only "1" counts as collected.
     */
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

    /**
     * A failed collect or cancel leaves isCollected and the icon unchanged.
     */
    override fun onGetCollectFail() {
    }

    /**
     * Pausing here stops the video from playing in the background, and the redraw shows the play
     * state when the screen returns.
     */
    override fun onPause() {
        super.onPause()
        player.pause()
        showPlaying()
    }

    /**
     * The player is reset and released before super.onDestroy, while the activity is still intact.
     */
    override fun onDestroy() {
        player.reset()
        player.release()
        super.onDestroy()
    }
}
