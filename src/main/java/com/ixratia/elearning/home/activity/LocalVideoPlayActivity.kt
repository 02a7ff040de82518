/*
 * Takes a DownloadFinishBean from the launch intent and lists its lessons in one
 * LocalVideoPlayFragment. Lessons play through play(pos), which sets current, switches between the
 * CC player drawing on textureView and the Polyv video view, and asks for the lesson's collect
 * state. Both players report play, pause and completion into showPlaying, which keeps the play
 * icon and the center button in step. The course detail, loaded after init, supplies the buy
 * state, the expiry text and the exam sites; showStation moves between sites.
 */
package com.ixratia.elearning.home.activity

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bokecc.sdk.mobile.play.DWMediaPlayer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.easefun.polyvsdk.marquee.PolyvMarqueeView
import com.easefun.polyvsdk.video.PolyvVideoView
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener
import com.google.android.material.appbar.AppBarLayout
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.widget.SmallBoldTextView
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.base.view.XCDanmuView
import com.ixratia.elearning.cc.ccplay.util.MediaUtil
import com.ixratia.elearning.cc.ccplay.view.HotspotSeekBar
import com.ixratia.elearning.cc.ccplay.view.VerticalSeekBar
import com.ixratia.elearning.cc.model.Interface.OnItemClickListener
import com.ixratia.elearning.cc.network.bean.ShareBean
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.dialog.ShareBottomDialog
import com.ixratia.elearning.main.bean.PlayInfoBean
import com.ixratia.elearning.mine.bean.DownloadFinishBean
import com.ixratia.elearning.mine.fragment.LocalVideoPlayFragment
import com.ixratia.elearning.model.main.CourseDetailView
import com.ixratia.elearning.polyv.player.PolyvPlayerAnswerView
import com.ixratia.elearning.polyv.player.PolyvPlayerAudioCoverView
import com.ixratia.elearning.polyv.player.PolyvPlayerAuditionView
import com.ixratia.elearning.polyv.player.PolyvPlayerAuxiliaryView
import com.ixratia.elearning.polyv.player.PolyvPlayerLightView
import com.ixratia.elearning.polyv.player.PolyvPlayerLogoView
import com.ixratia.elearning.polyv.player.PolyvPlayerMediaController
import com.ixratia.elearning.polyv.player.PolyvPlayerPlayErrorView
import com.ixratia.elearning.polyv.player.PolyvPlayerPlayRouteView
import com.ixratia.elearning.polyv.player.PolyvPlayerPreviewView
import com.ixratia.elearning.polyv.player.PolyvPlayerProgressView
import com.ixratia.elearning.polyv.player.PolyvPlayerVolumeView
import com.ixratia.elearning.polyv.ppt.PolyvPPTDirLayout
import com.ixratia.elearning.polyv.ppt.PolyvPPTErrorLayout
import com.ixratia.elearning.polyv.view.PolyvLoadingLayout
import com.ixratia.elearning.polyv.view.PolyvScreencastSearchLayout
import com.ixratia.elearning.polyv.view.PolyvScreencastStatusLayout
import com.ixratia.elearning.polyv.view.PolyvTouchSpeedLayout
import com.ixratia.elearning.presenters.main.CourseDetailPresenter
import com.ixratia.elearning.shop.activity.ShopDetailActivity
import com.ixratia.elearning.shop.adaper.ItemPagerAdapter
import com.ixratia.elearning.shop.bean.SubmitOrderBean
import com.ixratia.elearning.study.bean.BuyCourseDetailBean
import com.ixratia.elearning.study.bean.CollectionBean
import com.ixratia.elearning.study.bean.CourseStationBean

/**
 * Offline player of a downloaded course ("video_package_data"): its downloaded lessons listed, the
 * tapped one played from the local file (Polyv, or CC for videoSource 1). Its views and click
 * handlers are bound by LocalVideoPlayActivity_ViewBinding: collect, share, the player button, play
 * again, previous and next lesson, back, previous and next exam site (the course's stations, from the
 * course detail) and buy.
 */
class LocalVideoPlayActivity : BaseMvpActivity<CourseDetailPresenter>(), CourseDetailView, OnItemClickListener {
    /**
     * Every lateinit view must be assigned before init runs. Reading one that was not assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var detail_lesson_left_back_iv: ImageButton
    lateinit var detail_lesson_title_tx: TextView
    lateinit var detail_lesson_collect_iv: ImageView
    lateinit var detail_lesson_share_iv: ImageView
    lateinit var viewpager: ViewPager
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
    lateinit var ll_pre_watch_over: LinearLayout
    lateinit var rlPlay: RelativeLayout
    lateinit var changeToVideoPlayView: TextView
    lateinit var changeToAudioPlayView: TextView
    lateinit var avChangeLayout: LinearLayout
    lateinit var rlBelow: RelativeLayout
    lateinit var magicIndicator: RelativeLayout
    lateinit var detial_video_iv: ImageView
    lateinit var detail_player_bt: ImageView
    lateinit var mAgainPlayLL: LinearLayout
    lateinit var mTvAgainPlayLL: ImageView
    lateinit var rl_below_info_layout: LinearLayout
    lateinit var mLayoutRoot: FrameLayout
    lateinit var mDanmuView: XCDanmuView
    lateinit var tv_slide_progress: TextView
    lateinit var tvErrorCorrection: TextView
    lateinit var detail_lesson_name_ll: LinearLayout
    lateinit var lightView_cc: PolyvPlayerLightView
    lateinit var volumeView_cc: PolyvPlayerVolumeView
    lateinit var mAppBarLayout: AppBarLayout
    lateinit var ivNext: ImageView
    lateinit var ivUp: ImageView
    lateinit var viewLayout: RelativeLayout
    lateinit var mMediaController: PolyvPlayerMediaController
    lateinit var ivVlmsCover: ImageView
    lateinit var videoView: PolyvVideoView
    lateinit var marqueeView: PolyvMarqueeView
    lateinit var coverView: PolyvPlayerAudioCoverView
    lateinit var audioSourceCoverView: PolyvPlayerAudioCoverView
    lateinit var progressView: PolyvPlayerProgressView
    lateinit var touchSpeedLayout: PolyvTouchSpeedLayout
    lateinit var questionView: PolyvPlayerAnswerView
    lateinit var auditionView: PolyvPlayerAuditionView
    lateinit var auxiliaryVideoView: PolyvAuxiliaryVideoView
    lateinit var auxiliaryView: PolyvPlayerAuxiliaryView
    lateinit var loadingLayout: PolyvLoadingLayout
    lateinit var auxiliaryLoadingProgress: ProgressBar
    lateinit var playErrorView: PolyvPlayerPlayErrorView
    lateinit var landPptErrorLayout: PolyvPPTErrorLayout
    lateinit var flScreencastStatus: PolyvScreencastStatusLayout
    lateinit var flScreencastSearchLand: PolyvScreencastSearchLayout
    lateinit var landPptDirLayout: PolyvPPTDirLayout
    lateinit var flowPlayButton: TextView
    lateinit var cancelFlowPlayButton: TextView
    lateinit var flowPlayLayout: LinearLayout
    lateinit var advertCountDown: TextView
    lateinit var srtTextView: TextView
    lateinit var topSrtTextView: TextView
    lateinit var volumeView: PolyvPlayerVolumeView
    lateinit var lightView: PolyvPlayerLightView
    lateinit var playRouteView: PolyvPlayerPlayRouteView
    lateinit var logoView: PolyvPlayerLogoView
    lateinit var firstStartView: PolyvPlayerPreviewView
    lateinit var ivBack: ImageView
    lateinit var detailAgainPlayPolyv: LinearLayout
    lateinit var tvDetailAgainPlayPolyv: ImageView
    lateinit var detailPlayerBtPolyv: ImageView
    lateinit var btnPlayerPolyv: ImageView
    lateinit var ivNextPolyv: ImageView
    lateinit var ivUpPolyv: ImageView
    lateinit var tvStation: SmallBoldTextView
    lateinit var ivUpStation: ImageView
    lateinit var ivNextStation: ImageView
    lateinit var tvValidityTime: TextView
    lateinit var btnToBuyCourse: TextView
    lateinit var tvTrialOver: TextView
    lateinit var llDescContent: LinearLayout

    /**
     * The downloaded course from the launch intent. When it is null, the lesson list is empty, the
     * title is blank and no detail request is made.
     */
    private var course: DownloadFinishBean? = null
    /**
     * The course's downloaded lessons in the order the list fragment shows them, so a list
     * position is an index here.
     */
    private var lessons: List<DownloadFinishBean.ChapterChildBean> = emptyList()
    /**
     * Index into lessons of the lesson playing. It stays -1 until play first succeeds, so
     * onViewClicked has no lesson before that.
     */
    private var current = -1
    /**
     * One CC player for the whole screen, reset for each lesson and released in onDestroy.
     */
    private val ccPlayer = DWMediaPlayer()
    private var detail: BuyCourseDetailBean? = null
    /**
     * Exam sites from the course detail. The list is empty until the detail arrives, so the site
     * arrows do nothing before then; stationPos is the index of the site shown.
     */
    private var stations: List<CourseStationBean> = emptyList()
    private var stationPos = 0
    /**
     * "1" when the playing lesson is collected. It is set only by the collect-state and collect
     * callbacks.
     */
    private var isCollected = "0"

    override fun initPresenter(): CourseDetailPresenter = CourseDetailPresenter(context, this)

    override fun initLayoutResID(): Int = R.layout.activity_local_video_play

    override fun init() {
        course = intent.getSerializableExtra("video_package_data") as DownloadFinishBean?
        lessons = course?.list ?: emptyList()
        detail_lesson_title_tx.text = course?.courseName
        // The pager holds a single list fragment built from the same lessons, which play later
        // drives through setOutlinePos.
        viewpager.adapter = ItemPagerAdapter(supportFragmentManager, listOf<Fragment>(LocalVideoPlayFragment.newInstance(lessons)))
        mMediaController.initConfig(viewLayout)
        videoView.setOnPreparedListener { mMediaController.preparedView() }
        // Play and pause only refresh the buttons. Completion also shows the play-again layout,
        // which showPlaying treats as a reason to hide the center button.
        videoView.setOnPlayPauseListener(object : IPolyvOnPlayPauseListener {
            override fun onPause() = showPlaying()
            override fun onPlay() = showPlaying()
            override fun onCompletion() {
                mAgainPlayLL.visibility = View.VISIBLE
                showPlaying()
            }
        })
        // The prepareAsync started in play ends here, so a CC lesson starts as soon as it is
        // ready, with no extra tap.
        ccPlayer.setOnPreparedListener {
            ccPlayer.start()
            showPlaying()
        }
        ccPlayer.setOnCompletionListener {
            showPlaying()
            mAgainPlayLL.visibility = View.VISIBLE
        }
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            // The CC player draws on the TextureView once its surface exists. Returning true on
            // destroy lets the system release the SurfaceTexture.
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = ccPlayer.setSurface(Surface(surface))
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
        // ivPlay toggles only the CC player, and the icon set in showPlaying reads only ccPlayer.
        ivPlay.setOnClickListener {
            if (ccPlayer.isPlaying) ccPlayer.pause() else ccPlayer.start()
            showPlaying()
        }
        // Starts the first lesson at once. With an empty list, play returns and current stays -1.
        play(0)
    }

    override fun loadData() {
        val c = course ?: return
        // The course's own videoType, courseId and productId feed the detail request;
        // onGetCourseDetailSuccess then fills stations.
        presenter.getCourseDetail(presenter.getDetailParams(c.videoType, c.courseId, c.productId))
    }

    /** The lesson at that place of the list, played from its file; nothing past either end. */
    private fun play(pos: Int) {
        // getOrNull turns any out-of-range index into a no-op, and current keeps its value.
        // Previous at 0 asks for -1, next on the last lesson asks for lessons.size, and a -1 from
        // indexOfFirst lands here too.
        val lesson = lessons.getOrNull(pos) ?: return
        current = pos
        // videoSource 1 goes to the CC player and anything else to Polyv.
        val cc = lesson.videoSource == 1
        videoIdText.text = lesson.childName
        mMediaController.setVideoTitle(lesson.childName)
        mAgainPlayLL.visibility = View.GONE
        // Only the chosen player's area stays visible: rlPlay for CC and viewLayout for Polyv.
        rlPlay.visibility = if (cc) View.VISIBLE else View.GONE
        viewLayout.visibility = if (cc) View.GONE else View.VISIBLE
        // Every LocalVideoPlayFragment held by the manager is told the new position.
        supportFragmentManager.fragments.filterIsInstance<LocalVideoPlayFragment>().forEach { it.setOutlinePos(pos) }
        // Reset on every switch, so a CC lesson that was playing stops even when the next one is
        // Polyv.
        ccPlayer.reset()
        if (cc) {
            // a CC download: its file, named by its title as the download list names it
            videoView.release()
            ccPlayer.setDRMVideoPath(MediaUtil.createDownloadPath(lesson.videoId) + lesson.videoId + MediaUtil.DOWNLOAD_FILE_SUFFIX, this)
            ccPlayer.prepareAsync()
        } else {
            // Polyv plays by video id and the bitrate stored with the download.
            videoView.setVid(lesson.videoId, lesson.bitrate, true)
        }
        showPlaying()
        // Asked for every lesson started, so the collect icon follows the lesson.
        presenter.getIsCollect(presenter.getIsCollectParams(course?.productId, course?.courseId, lesson.chapterId, lesson.childId), 0)
    }

    private fun isPlaying(): Boolean = ccPlayer.isPlaying || videoView.isPlaying

    private fun showPlaying() {
        // The icon shows pause while the CC player runs and play otherwise, so a Polyv lesson
        // always leaves it at play.
        ivPlay.setImageResource(if (ccPlayer.isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
        // The center button shows only when nothing plays and the play-again layout is hidden, as
        // when paused mid-lesson. Playing or finished hides it.
        detail_player_bt.visibility = if (isPlaying() || mAgainPlayLL.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** Collect, share, the player button, play again, previous and next lesson, back, previous and next exam site, buy. */
    fun onViewClicked(view: View) {
        // Null before any lesson has played. Buttons that need a lesson then do nothing or fall
        // back.
        val lesson = lessons.getOrNull(current)
        when (view.id) {
            R.id.detail_lesson_collect_iv -> {
                lesson ?: return
                // Logged-out members get the login dialog and no collect request.
                if (!UserManager.isLogin()) return DialogHelper.loginDialog(this)
                val fields = presenter.getCollectParams(course?.productId, course?.courseId, lesson.chapterId, lesson.childId)
                // "1" cancels and anything else collects. The icon changes only in the success
                // callbacks.
                if (isCollected == "1") presenter.getCancelCollect(fields, 0) else presenter.getCollect(fields, 0)
            }
            // The share carries the lesson's id, which is empty with no lesson, and the course's
            // image.
            R.id.detail_lesson_share_iv -> ShareBottomDialog().showBottomDialog(this, ShareBean().apply {
                shareType = "5"
                shareId = lesson?.childId ?: ""
                shareTitle = getString(R.string.app_name)
                summary = getString(R.string.common_str_share_content)
                imageUrl = course?.imageUrl ?: ""
            })
            // A null lesson counts as Polyv, since null == 1 is false.
            R.id.detail_player_bt -> if (lesson?.videoSource == 1) ccPlayer.start() else videoView.start()
            R.id.tv_detail_again_play_ll -> {
                mAgainPlayLL.visibility = View.GONE
                // Both routes rewind to 0 before starting, so play again always restarts the
                // lesson.
                if (lesson?.videoSource == 1) ccPlayer.run { seekTo(0); start() } else videoView.run { seekTo(0); start() }
            }
            // Neighbours go by list order, and play ignores either end.
            R.id.ivUp, R.id.iv_up_polyv -> play(current - 1)
            R.id.ivNext, R.id.iv_next_polyv -> play(current + 1)
            R.id.iv_back -> finish()
            // The arrows move with moved set to true, so the new site's first downloaded lesson
            // starts.
            R.id.ivUpStation -> showStation(stationPos - 1, true)
            R.id.ivNextStation -> showStation(stationPos + 1, true)
            R.id.detail_buy_bt_tx -> startActivity(ShopDetailActivity::class.java, Bundle().apply {
                // Falls back to the course's product id until the detail has loaded.
                putString(ShopDetailActivity.PRODUCT_ID, detail?.productId ?: course?.productId)
            })
        }
        // Runs after every tap, handled or not, so the icons follow whatever the tap changed.
        showPlaying()
    }

    /** The course's exam site at that place shown; when moved to, its first downloaded lesson plays. */
    private fun showStation(pos: Int, moved: Boolean) {
        // An index outside stations, as from the arrows at either end or before any sites load,
        // changes nothing.
        val station = stations.getOrNull(pos) ?: return
        stationPos = pos
        tvStation.text = station.stationName
        // moved is false only when the detail arrives. In that case just the label changes and the
        // playing lesson keeps going.
        if (!moved) return
        // Collects all lesson ids of the site's chapters and plays the first downloaded lesson
        // among them: ids [a, b] with lessons [x, b] plays index 1. With none downloaded,
        // indexOfFirst gives -1 and play does nothing.
        val ids = station.courseChapterList.flatMap { it.childList }.map { it.childId }
        play(lessons.indexOfFirst { it.childId in ids })
    }

    override fun onGetCourseDetailSuccess(data: BuyCourseDetailBean) {
        detail = data
        // Buy shows while the course is not bought, and the expiry text takes the course's
        // expireTime.
        btnToBuyCourse.visibility = if (data.buy) View.GONE else View.VISIBLE
        tvValidityTime.text = getString(R.string.lesson_expire_time, data.expireTime)
        // A null station list counts as empty, which hides the site row.
        stations = (data.courseStationList as List<CourseStationBean>?).orEmpty()
        detail_lesson_name_ll.visibility = if (stations.isEmpty()) View.GONE else View.VISIBLE
        val playing = lessons.getOrNull(current)?.childId
        // Picks the site whose chapters hold the playing lesson. With no match, -1 is raised to 0
        // and the first site is labelled; with no sites at all, showStation returns at once.
        showStation(stations.indexOfFirst { s -> s.courseChapterList.any { c -> c.childList.any { it.childId == playing } } }.coerceAtLeast(0), false)
    }

    override fun onGetCourseDetailFail() {
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, position: Int) {
        play(position)
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, position: Int) {
    }

    private fun showCollect(state: String) {
        isCollected = state
        detail_lesson_collect_iv.setImageResource(if (state == "1") R.mipmap.icon_coll_y else R.mipmap.icon_collection)
    }

    override fun onGetIsCollectSuccess(data: CollectionBean, type: Int) {
        // The server's flag is kept as it is, and only "1" shows as collected.
        showCollect(data.IsCollected)
    }

    override fun onGetCollectSuccess(data: Any, type: Int) {
        showCollect("1")
        showToast(getString(R.string.answer_str_coll_success))
    }

    override fun onGetCancelCollectSuccess(data: Any, type: Int) {
        showCollect("0")
        showToast(getString(R.string.answer_str_cancel_coll))
    }

    override fun onGetCollectFail() {
    }

    override fun onGetPlayInfoSuccess(data: PlayInfoBean, playVideoId: String, type: Int, gPos: Int, cPos: Int) {
    }

    override fun onGetPlayInfoFail(gPos: Int, cPos: Int) {
    }

    override fun onGetEndPlayFail(code: String, msg: String) {
    }

    override fun onGetEndPlaySuccess(data: Any) {
    }

    override fun onConfirmPaySuccess(orderNo: SubmitOrderBean?) {
    }

    override fun onDestroy() {
        // Both players are let go here, since ccPlayer lives as long as the screen.
        ccPlayer.reset()
        ccPlayer.release()
        videoView.destroy()
        super.onDestroy()
    }
}
