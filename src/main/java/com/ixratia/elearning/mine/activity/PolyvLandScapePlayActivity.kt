package com.ixratia.elearning.mine.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.play.controller.PlayerUtil
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.common.UrlConfig
import com.ixratia.elearning.cc.network.bean.ShareBean
import com.ixratia.elearning.cc.network.response.SelectDetailResponse
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.ShareBottomDialog
import com.ixratia.elearning.home.bean.DownloadParams
import com.ixratia.elearning.home.enums.PlayMode
import com.ixratia.elearning.mine.adaper.CommonTabAdapter
import com.ixratia.elearning.model.main.ChapterDetailView
import com.ixratia.elearning.polyv.bean.PolyvDownloadInfo
import com.ixratia.elearning.polyv.database.PolyvDownloadSQLiteHelper
import com.ixratia.elearning.polyv.fragment.PolyvPlayerDanmuFragment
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
import com.ixratia.elearning.polyv.service.PolyvBackgroundPlayService
import com.ixratia.elearning.polyv.util.PolyvErrorMessageUtils
import com.ixratia.elearning.polyv.util.PolyvImageLoader
import com.ixratia.elearning.polyv.util.PolyvNetworkDetection
import com.ixratia.elearning.polyv.util.PolyvScreenUtils
import com.ixratia.elearning.polyv.view.PolyvLoadingLayout
import com.ixratia.elearning.polyv.view.PolyvScreencastSearchLayout
import com.ixratia.elearning.polyv.view.PolyvScreencastStatusLayout
import com.ixratia.elearning.polyv.view.PolyvTouchSpeedLayout
import com.ixratia.elearning.presenters.main.ChapterDetailPresenter
import com.ixratia.elearning.shop.activity.ShopDetailActivity
import com.ixratia.elearning.shop.bean.ListBean
import com.ixratia.elearning.study.bean.CollectionBean
import com.ixratia.elearning.views.ListFreeListenView
import com.easefun.polyvsdk.PolyvBitRate
import com.easefun.polyvsdk.PolyvDownloaderErrorReason
import com.easefun.polyvsdk.PolyvSDKUtil
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener2
import com.easefun.polyvsdk.marquee.PolyvMarqueeItem
import com.easefun.polyvsdk.marquee.PolyvMarqueeView
import com.easefun.polyvsdk.srt.PolyvSRTItemVO
import com.easefun.polyvsdk.video.PolyvVideoUtil
import com.easefun.polyvsdk.video.PolyvVideoView
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementCountDownListener
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2
import com.easefun.polyvsdk.video.listener.IPolyvOnChangeModeListener
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureDoubleClickListener
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLongTouchListener
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTPreparedListener
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoTimeoutListener
import com.easefun.polyvsdk.vo.PolyvADMatterVO
import com.easefun.polyvsdk.vo.PolyvVideoVO
import com.google.gson.Gson
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.common.Constants
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.widget.SmallBoldTextView

import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL

/**
 * Gets presenter results through the ChapterDetailView callbacks and gets orientation changes and
 * end-of-play notices from PolyvPlayerMediaController, which init() registers through setmListener
 * and setPlayEndListener.
 */
class PolyvLandScapePlayActivity:BaseMvpActivity<ChapterDetailPresenter>(),ChapterDetailView,
    PolyvPlayerMediaController.OnScreenDirectionListener,PolyvPlayerMediaController.OnPlayEndStateListener{

    private val TAG = "PlayTag"

    /**
     * Playback speed saved when a long press begins, so the long-press handler can restore it on
     * release even after forcing 2x.
     */
    private var beforeTouchSpeed = 0f
    /**
     * Copied from the "fileType" extra in init() and handed to the media controller together with
     * the network detection in initNetworkDetection().
     */
    private var fileType = 0

    /**
     * Id of the video now loaded. Each play() call overwrites it, and the retry, route,
     * network-change and mobile-data handlers pass it back to play() to restart the same video.
     */
    internal var vid: String? = ""
    /**
     * Bitrate for the current vid. It defaults to PolyvBitRate.ziDong when the extra is missing
     * and is overwritten by each play() call.
     */
    private var bitrate = 0

    /**
     * Set in init(). Every stored download row is scanned there to find out whether the current
     * vid is already on the device.
     */
    var downloadSQLiteHelper: PolyvDownloadSQLiteHelper? = null

    var danmuFragment: PolyvPlayerDanmuFragment? = null          // 弹幕布局

    /**
     * When true, init() skips the download-table scan, so a video that is already downloaded is
     * not forced to local-only playback.
     */
    private var isVideoPosFlag = false
    /**
     * Holds what videoView.onActivityStop() returned in onStop(). onResume() resumes the video and
     * the danmu only when it is true, so a video paused before leaving stays paused.
     */
    private var isPlay = false                                  // 判断是否正在播放
    /**
     * String collect state, "1" or "0", written by the presenter callbacks. setCollection()
     * chooses between collect and cancel from it and does nothing for any other value.
     */
    private var isCollected = "0"

    /**
     * Read from the CURRENT_POS extra in init(), with 0 when the extra is absent.
     */
    private var currentPos = 0                                  //当前位置
    /**
     * Target position in milliseconds of a horizontal swipe in progress. 0 means no swipe is in
     * progress, which makes the next swipe callback reload the current position. A backward swipe
     * that passes the start is parked at -1 instead of 0 so it is not taken for a fresh gesture.
     */
    private var fastForwardPos = 0                              //横向滑动的快进的毫秒数
    /**
     * Set in onKeyDown() when back is pressed outside full screen. While it is set, onStop() does
     * not start the background-play notification.
     */
    private var isOnBackKeyPressed = false
    /**
     * Mirror of the last picture-in-picture state reported to onPictureInPictureModeChanged().
     * isInPipMode() reads it and onStop() passes it to PolyvScreenUtils.
     */
    private var isInPictureInPictureModes = false
    /**
     * When true, onStop() keeps the video running and shows the service notification instead of
     * pausing, and onResume() stops that notification.
     */
    private var isBackgroundPlay = false                        //是否是后台模式，该模式下，不用暂停播放。
    /**
     * Passed to every setVid call. It starts from the intent extra and init() forces it to true
     * once the vid is found among the downloads.
     */
    private var isMustFromLocal = false                         // 是否只能观看本地视频

    var response: SelectDetailResponse? = null
    internal var mDownloadParams: DownloadParams? = null
    var adapter: CommonTabAdapter? = null

    /**
     * Created in initNetworkDetection(). play() and the mobile-data button dereference it with !!,
     * so init() has to run before loadData() calls play().
     */
    var networkDetection: PolyvNetworkDetection? = null

    private var categoryIdName: String? = ""

    /**
     * Binder from PolyvBackgroundPlayService. It stays null until onServiceConnected runs, which
     * is why the picture-in-picture and resume paths call it with ?.
     */
    var playBinder: PolyvBackgroundPlayService.PlayBinder? = null

    /**
     * Receiver for the picture-in-picture media buttons. It exists only while the activity is in
     * picture-in-picture mode and is unregistered and cleared when that mode ends.
     */
    var pipReceiver: BroadcastReceiver? = null

    /**
     * Connection bound in init() and unbound in onDestroy(). It is never reset to null, so the !!
     * in onDestroy() relies on init() having run.
     */
    var playConnection: ServiceConnection? = null

    /**
     * Collects the views that initTabLayout() adds to the container, in the order they were added.
     */
    private val anchorList = mutableListOf<LinearLayout>()

    override fun initPresenter(): ChapterDetailPresenter {
        return ChapterDetailPresenter(context,this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_course_detail_polyv
    }

    /**
     * Adds the danmu fragment into fl_danmu. It must run before initPolyvViews() and play(), which
     * pass danmuFragment on or dereference it with !!. Both branches commit the same transaction;
     * the VLMS branch first loads a cover image into iv_vlms_cover, which play() later hides.
     */
    private fun addFragment() {
        danmuFragment = PolyvPlayerDanmuFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fl_danmu, danmuFragment!!, "danmuFragment")
        if (!intent.getBooleanExtra(IS_VLMS_ONLINE, false)) {
            transaction.commit()
            return
        }
        val backgroundImg = findViewById<ImageView>(R.id.iv_vlms_cover)
        // The cover loads with icon_default_c as its placeholder image.
        PolyvImageLoader.getInstance()
            .loadImageOrigin(context, UrlConfig.getImageUrl(""), backgroundImg, R.mipmap.icon_default_c)
        transaction.commit()
    }

    /**
     * Does nothing without download params. Otherwise it copies the chapter fields into a new
     * DownloadParams, with videoType falling back to 0 and the last argument null, serializes it
     * to JSON and lists the bitrate names for v.dfNum. The chosen row is handled by
     * PolyvDefinitionClickListener, which receives the activity, the video and that JSON.
     */
    @SuppressLint("WrongConstant")
    internal fun downloadPolyvVideo(v: PolyvVideoVO,it:ImageView) {
        if (mDownloadParams !=null) {
            val downloadParams = DownloadParams(
                mDownloadParams!!.productId,
                mDownloadParams?.productName,
                mDownloadParams?.courseId,
                mDownloadParams?.courseName,
                mDownloadParams?.videoType ?: 0,
                mDownloadParams?.chapterId,
                mDownloadParams?.chapterName,
                mDownloadParams?.childId,
                mDownloadParams?.childName,
                null
            )
            // The JSON string, not the object, goes to the click listener, so whatever it stores
            // carries plain text.
            val serial = Gson().toJson(downloadParams)

            val builder = AlertDialog.Builder(context)
                .setTitle(getString(R.string.home_str_please_select_definition_to_download))
                .setItems(
                    PolyvBitRate.getBitRateNameArray(v.dfNum),
                    PolyvDefinitionClickListener(this, v,serial)
                )
            val dialog = builder.create()
            dialog.show()
            // Outside touches finish the activity only when the anchor image is attached to a
            // window.
            if (it.windowToken != null) {
                dialog.show()
                setFinishOnTouchOutside(true)
            }
        }
    }

    /**
     * 分享
     */
    internal fun showShareView() {
        // Fixed share type "5" keyed by the child id. Without download params the id and the image
        // URL become empty strings.
        val shareBean = ShareBean()
        shareBean.shareType = "5"
        shareBean.shareId = mDownloadParams?.childId ?: ""
        shareBean.shareTitle = getString(R.string.app_name)
        shareBean.summary = getString(R.string.common_str_share_content)
        shareBean.imageUrl = mDownloadParams?.imageUrl ?: ""
        val shareBottomDialog = ShareBottomDialog()
        shareBottomDialog.showBottomDialog(this, shareBean)
    }


    /**
     * 设置点击事件，隐藏该视图
     *
     * @param ev MotionEvent
     * @param view View
     * @return boolean
     */
    private fun hideViewOnTouchOutside(ev: MotionEvent?, view: View): Boolean {
        // A down touch counts as outside only when its x lies left of the view's left edge in
        // window coordinates. For a visible view starting at x=800, a tap at x=300 hides the view
        // and consumes the event, while a tap at x=900 passes on. The search layout is closed
        // through its own hide(true); any other view is simply set to GONE.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            if (view.visibility == View.VISIBLE) {
                val point = IntArray(2)
                view.getLocationInWindow(point)
                if (ev.x < point[0]) {
                    if (view is PolyvScreencastSearchLayout) {
                        (view as PolyvScreencastSearchLayout).hide(true)
                    } else
                        view.visibility = View.GONE
                    return true
                }
            }
        }
        return false
    }

    /**
     * Builds the network watcher and gives it, together with the mobile-data prompt views, to the
     * media controller. The listener then pauses playback when the network turns to mobile data
     * without permission and resumes or restarts it when Wi-Fi returns.
     */
    private fun initNetworkDetection(fileType: Int) {
        networkDetection = PolyvNetworkDetection(this)

        // 设置播放器、播放按钮、取消自动播放按钮
        val mediaController = findViewById<PolyvPlayerMediaController>(R.id.mMediaController)
        mediaController?.setPolyvNetworkDetetion(
            networkDetection,
            findViewById(R.id.flowPlayLayout),
            findViewById(R.id.flowPlayButton),
            findViewById(R.id.cancelFlowPlayButton),
            fileType
        )
        networkDetection?.setOnNetworkChangedListener(object : PolyvNetworkDetection.IOnNetworkChangedListener {
            override fun onChanged(newType: Int) {
                val videoView = findViewById<PolyvVideoView>(R.id.videoView)
                // Changes of network are ignored while a local file is playing.
                if (videoView.isLocalPlay) {    //播放本地视频时，不需要网络监听
                    return
                }
                // On mobile data without permission, a playing video is paused and the prompt is
                // shown with its cancel button hidden, so the user can only choose to continue.
                if (networkDetection!!.isMobileType()) {
                    if (!networkDetection!!.isAllowMobile()) {
                        if (videoView.isPlaying) {
                            findViewById<PolyvVideoView>(R.id.videoView).pause(true)
                            val flowPlayLayout = findViewById<LinearLayout>(R.id.flowPlayLayout)
                            flowPlayLayout.visibility = View.VISIBLE
                            val cancelFlowPlayButton = findViewById<TextView>(R.id.cancelFlowPlayButton)
                            cancelFlowPlayButton.visibility = View.GONE
                        }
                    }
                } else if (networkDetection!!.isWifiType()) {
                    val flowPlayLayout = findViewById<LinearLayout>(R.id.flowPlayLayout)
                    if (flowPlayLayout.visibility == View.VISIBLE) {
                        flowPlayLayout.visibility = View.GONE
                        if (videoView.isInPlaybackState) {
                            findViewById<PolyvVideoView>(R.id.videoView).start()
                        } else
                            this@PolyvLandScapePlayActivity.play(vid , bitrate, true ,isMustFromLocal)
                    }
                }
            }
        })
    }

    /**
     * 重试播放，以及切换线路
     */
    private fun initPlayErrorView() {
        // Retry replays the stored vid, bitrate and local flag. The second listener opens the
        // route picker for the current video view.
        findViewById<PolyvPlayerPlayErrorView>(R.id.playErrorView)
            .setRetryPlayListener(object : PolyvPlayerPlayErrorView.IRetryPlayListener {
                override fun onRetry() {
                    this@PolyvLandScapePlayActivity.play(vid, bitrate, true, isMustFromLocal)
                }
            })
        findViewById<PolyvPlayerPlayErrorView>(R.id.playErrorView)
            .setShowRouteViewListener(object : PolyvPlayerPlayErrorView.IShowRouteViewListener {
                override fun onShow() {
                    findViewById<PolyvPlayerPlayRouteView>(R.id.playRouteView).show(findViewById<PolyvVideoView>(R.id.videoView))
                }
            })
    }

    /**
     * Turns on the SDK features and registers every video-view callback and every button handler.
     * init() calls it once, after initPolyvViews() and before loadData() reaches play(), so all
     * callbacks are in place before the first vid is set.
     */
    private fun initPolyvPlayer() {
        findViewById<PolyvVideoView>(R.id.videoView).setOpenAd(true)
        findViewById<PolyvVideoView>(R.id.videoView).setOpenTeaser(true)
        findViewById<PolyvVideoView>(R.id.videoView).setOpenQuestion(true)
        findViewById<PolyvVideoView>(R.id.videoView).setOpenSRT(true)
        findViewById<PolyvVideoView>(R.id.videoView).setOpenPreload(true, 2)
        findViewById<PolyvVideoView>(R.id.videoView).setOpenMarquee(true)

        /** 自动续播设置 */
        findViewById<PolyvVideoView>(R.id.videoView).setAutoContinue(false)
        findViewById<PolyvVideoView>(R.id.videoView).setNeedGestureDetector(true)
        findViewById<PolyvVideoView>(R.id.videoView).setSeekType(0)

        /** 自定义超时操作（加载中界面显示后再计时） */
        val LOAD_SECOND = 60
        // The load timeout is set to 60 seconds after the loading view appears.
        findViewById<PolyvVideoView>(R.id.videoView).setLoadTimeoutSecond(false, LOAD_SECOND)
        /** 自定义超时操作（播放中出现的缓冲界面显示后再计时），会覆盖掉系统判断缓冲时的默认超时时间 */
        val BUFFER_SECOND = 30
        // The buffering timeout is set to 30 seconds. When it expires, the timeout listener below
        // shows a toast.
        findViewById<PolyvVideoView>(R.id.videoView).setBufferTimeoutSecond(false, BUFFER_SECOND)

        /** 截屏禁用设置 */
        findViewById<PolyvVideoView>(R.id.videoView).disableScreenCAP(this, false)

        (findViewById<PolyvVideoViewListenerEvent>(R.id.videoView) as PolyvVideoViewListenerEvent).setOnPreparedListener(object : IPolyvOnPreparedListener2 {
            // Once prepared, an mp3 source shows only the audio cover and other sources hide it.
            // The controller refreshes, the title falls back to an empty string when childName is
            // empty, and the progress view takes the duration as its maximum so the swipe-seek
            // preview scales to it.
            override fun onPrepared() {
                if (findViewById<PolyvVideoView>(R.id.videoView).video != null && findViewById<PolyvVideoView>(R.id.videoView).video.isMp3Source) {
                    findViewById<PolyvPlayerAudioCoverView>(R.id.audioSourceCoverView).onlyShowCover(findViewById<PolyvVideoView>(R.id.videoView))
                } else {
                    findViewById<PolyvPlayerAudioCoverView>(R.id.audioSourceCoverView).hide()
                }
                if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController) != null) {
                    findViewById<PolyvPlayerMediaController>(R.id.mMediaController).preparedView()
                }
                if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController) != null) {
                    findViewById<PolyvPlayerMediaController>(R.id.mMediaController).hindAudioLock(true)
                }
                if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController) != null) {
                    findViewById<PolyvPlayerMediaController>(R.id.mMediaController).setVideoTitle(if(StringUtil.isNotEmpty(mDownloadParams?.childName))mDownloadParams?.childName else "")
                }
                findViewById<PolyvPlayerProgressView>(R.id.progressView).setViewMaxValue(findViewById<PolyvVideoView>(R.id.videoView).duration)
            }
        })
        findViewById<PolyvVideoView>(R.id.videoView).setOnPreloadPlayListener(object : IPolyvOnPreloadPlayListener {
            override fun onPlay() {
                // Danmu starts when preloaded playback begins.
                danmuFragment?.start()
            }
        })
        (findViewById<PolyvVideoViewListenerEvent>(R.id.videoView) as PolyvVideoViewListenerEvent).setOnInfoListener(object : IPolyvOnInfoListener2 {
            override fun onInfo(what: Int, extra: Int): Boolean {
                // When buffering starts, the danmu is paused and the speed layout shows the
                // buffering state. When buffering ends, the danmu resumes only if the video is not
                // paused, so a pause made by the user is not undone. Every code is reported as
                // handled.
                when (what) {
                    // 开始缓冲
                    701 -> {
                        danmuFragment!!.pause(false)
                        findViewById<PolyvTouchSpeedLayout>(R.id.touchSpeedLayout).updateStatus(true)
                    }
                    // 缓冲结束
                    702 -> {
                        if (findViewById<PolyvVideoView>(R.id.videoView) != null && !findViewById<PolyvVideoView>(R.id.videoView).isPausState()) {
                            danmuFragment!!.resume(false)
                        }
                        findViewById<PolyvTouchSpeedLayout>(R.id.touchSpeedLayout).updateStatus(false)
                    }
                }
                return true
            }
        })

        findViewById<PolyvVideoView>(R.id.videoView).setOnPlayPauseListener(object : IPolyvOnPlayPauseListener {
            // Pausing stops the cover animation, pauses the danmu and turns the picture-in-picture
            // action into a play button.
            override fun onPause() {
                findViewById<PolyvPlayerAudioCoverView>(R.id.coverView).stopAnimation()
                danmuFragment!!.pause()
                findViewById<PolyvPlayerMediaController>(R.id.mMediaController).updatePictureInPictureActions(R.drawable.polyv_btn_play_port, "pause", 1, 1)
            }


            override fun onPlay() {
                // Skips the UI updates when play is reported after the activity has been
                // destroyed.
                if (isDestroyed) {
                    return
                }
                // Starting again hides the replay overlay that onCompletion showed.
                val playAgain = findViewById<LinearLayout>(R.id.detail_again_play_polyv)
                playAgain?.visibility = View.GONE
                findViewById<PolyvPlayerAudioCoverView>(R.id.coverView).startAnimation()
                danmuFragment!!.resume()
                // The picture-in-picture action turns into a pause button while the video plays.
                findViewById<PolyvPlayerMediaController>(R.id.mMediaController).updatePictureInPictureActions(R.drawable.polyv_btn_pause_port, "start", 2, 2)
            }

            override fun onCompletion() {
                findViewById<PolyvPlayerAudioCoverView>(R.id.coverView).stopAnimation()
                findViewById<PolyvPlayerMediaController>(R.id.mMediaController).updatePictureInPictureActions(R.drawable.polyv_btn_play_port, "pause", 1, 1)
            }
        })
        findViewById<PolyvVideoView>(R.id.videoView).setOnChangeModeListener(object : IPolyvOnChangeModeListener {
            override fun onChangeMode(mode: String) {
                findViewById<PolyvPlayerAudioCoverView>(R.id.coverView).changeModeFitCover(findViewById<PolyvVideoView>(R.id.videoView), mode)
            }
        })
        findViewById<PolyvVideoView>(R.id.videoView).setOnVideoTimeoutListener(object : IPolyvOnVideoTimeoutListener {
            override fun onBufferTimeout(what: Int, extra: Int) {
                showToast("视频加载速度缓慢，请切换到低清晰度的视频或调整网络")
            }
        })
        findViewById<PolyvVideoView>(R.id.videoView).setOnVideoStatusListener(object : IPolyvOnVideoStatusListener {
            override fun onStatus(status: Int) {
                // Status values below 60 are shown to the user as an error toast; all others are
                // only logged.
                if (status < 60) {
                    showToast("状态错误 $status")
                } else {
                    Log.d(TAG, String.format("状态正常 %d", status))
                }
            }
        })
        findViewById<PolyvVideoView>(R.id.videoView).setOnVideoPlayErrorListener(object : IPolyvOnVideoPlayErrorListener2 {
            override fun onVideoPlayError(code: Int): Boolean {
                // The error view shows the code and offers retry and route change through the
                // listeners set in initPlayErrorView(). Returning true marks the error as handled.
                findViewById<PolyvPlayerPlayErrorView>(R.id.playErrorView).show(code, findViewById(R.id.videoView))
                return true
            }
        })
        findViewById<PolyvVideoView>(R.id.videoView).setOnAdvertisementOutListener(object : IPolyvOnAdvertisementOutListener2 {
            override fun onOut(adMatter: PolyvADMatterVO) {
                // An ad that goes out shows the auxiliary view with the ad matter; the countdown
                // onEnd below hides it.
                findViewById<PolyvPlayerAuxiliaryView>(R.id.auxiliaryView).show(adMatter)
            }
        })
        findViewById<PolyvVideoView>(R.id.videoView).setOnAdvertisementCountDownListener(object : IPolyvOnAdvertisementCountDownListener {
            override fun onCountDown(second: Int) {
                // The countdown label is made visible on every tick and hidden in onEnd.
                findViewById<TextView>(R.id.advertCountDown).text = "广告也精彩：" + second + "秒"
                findViewById<TextView>(R.id.advertCountDown).visibility = View.VISIBLE
            }


            override fun onEnd() {
                findViewById<TextView>(R.id.advertCountDown).visibility = View.GONE
                findViewById<PolyvPlayerAuxiliaryView>(R.id.auxiliaryView).hide()
            }
        })
        findViewById<PolyvVideoView>(R.id.videoView).setOnAdvertisementEventListener(object : IPolyvOnAdvertisementEventListener2 {
            override fun onShow(adMatter: PolyvADMatterVO) {
                Log.i(TAG, "开始播放视频广告")
            }


            override fun onClick(adMatter: PolyvADMatterVO) {
                // A click opens the ad address with ACTION_VIEW only after java.net.URL accepts
                // it. A malformed address is logged and dropped, and an empty address does
                // nothing.
                if (StringUtil.isNotEmpty(adMatter.getAddrUrl())) {
                    try {
                        URL(adMatter.getAddrUrl())// 验证广告地址是否符合url的格式
                    } catch (e: MalformedURLException) {
                        Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1))
                        return
                    }

                    val uri = Uri.parse(adMatter.getAddrUrl())
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
            }
        })
        findViewById<PolyvVideoView>(R.id.videoView).setOnTeaserOutListener(object : IPolyvOnTeaserOutListener {
            override fun onOut(jumpUrl: String) {
                // Teaser output reuses the auxiliary view, given the jump URL, and the teaser
                // countdown onEnd hides it.
                findViewById<PolyvPlayerAuxiliaryView>(R.id.auxiliaryView).show(jumpUrl)
            }
        })
        findViewById<PolyvVideoView>(R.id.videoView).setOnTeaserCountDownListener(object : IPolyvOnTeaserCountDownListener {
            override fun onEnd() {
                findViewById<PolyvPlayerAuxiliaryView>(R.id.auxiliaryView).hide()
            }
        })
        (findViewById<PolyvVideoViewListenerEvent>(R.id.videoView) as PolyvVideoViewListenerEvent).setOnCompletionListener(object : IPolyvOnCompletionListener2 {
            override fun onCompletion() {

                // On completion the replay overlay appears, the previous and next chapter buttons
                // are hidden and the danmu is paused. OnPlayEndState() and onPlay() hide the
                // overlay again.
                val playAgain = findViewById<LinearLayout>(R.id.detail_again_play_polyv)
                playAgain.visibility = View.VISIBLE
                val upChapter: ImageView = findViewById<ImageView>(R.id.ivUpPolyv)
                upChapter.visibility = View.GONE
                val nextChapter: ImageView = findViewById<ImageView>(R.id.ivNextPolyv)
                nextChapter.visibility = View.GONE

                danmuFragment?.pause()
            }
        })
        findViewById<PolyvVideoView>(R.id.videoView).setOnVideoSRTPreparedListener(object : IPolyvOnVideoSRTPreparedListener {
            override fun onVideoSRTPrepared() {
                if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController) != null) {
                    // Subtitles prepared become available in the controller, but only when the
                    // controller view exists.
                    findViewById<PolyvPlayerMediaController>(R.id.mMediaController).preparedSRT(findViewById(R.id.videoView))
                }

            }
        })
        findViewById<PolyvVideoView>(R.id.videoView).setOnVideoSRTListener(object : IPolyvOnVideoSRTListener {
            override fun onVideoSRT(subTitleItems: List<PolyvSRTItemVO>?) {
                // Both subtitle lines are cleared first so text from the last cue does not stay.
                // Each item goes to the bottom or top line by its position, and a later item at
                // the same position overwrites an earlier one. A null list leaves both lines empty
                // but visible.
                findViewById<TextView>(R.id.srtTextView).text = ""
                findViewById<TextView>(R.id.topSrtTextView).text = ""
                subTitleItems?.forEach {
                    if (it.isBottomCenterSubTitle()) {
                        findViewById<TextView>(R.id.srtTextView).text = it.subTitle
                    } else if (it.isTopCenterSubTitle()) {
                        findViewById<TextView>(R.id.topSrtTextView).text = it.subTitle
                    }
                }
                findViewById<TextView>(R.id.srtTextView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.topSrtTextView).visibility = View.VISIBLE
            }
        })


        /** 手势滑动控制 Start  */
        findViewById<PolyvVideoView>(R.id.videoView).setOnGestureLeftUpListener(object : IPolyvOnGestureLeftUpListener {
            override fun callback(changeStart: Boolean, changeEnd: Boolean) {
                Log.d(TAG, String.format("LeftUp %b %b brightness %d", changeStart, changeEnd, findViewById<PolyvVideoView>(R.id.videoView).getBrightness(this@PolyvLandScapePlayActivity)))
                // A locked controller blocks every brightness, volume and seek gesture; the
                // brightness value is still logged.
                if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController).isLocked()) {
                    return
                }

                // Each upward step on the left side adds 5 to the brightness, capped at 100, so 97
                // becomes 100. The light view shows the result and uses changeEnd to know when the
                // gesture stops.
                var brightness = findViewById<PolyvVideoView>(R.id.videoView).getBrightness(this@PolyvLandScapePlayActivity) + 5
                if (brightness > 100) {
                    brightness = 100
                }
                findViewById<PolyvVideoView>(R.id.videoView).setBrightness(this@PolyvLandScapePlayActivity, brightness)
                findViewById<PolyvPlayerLightView>(R.id.lightView).setViewLightValue(brightness, changeEnd)
            }
        })
        findViewById<PolyvVideoView>(R.id.videoView).setOnGestureLeftDownListener(object : IPolyvOnGestureLeftDownListener {
            override fun callback(changeStart: Boolean, changeEnd: Boolean) {
                Log.d(TAG, String.format("LeftDown %b %b brightness %d", changeStart, changeEnd, findViewById<PolyvVideoView>(R.id.videoView).getBrightness(this@PolyvLandScapePlayActivity)))
                if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController).isLocked()) {
                    return
                }

                // Each downward step on the left side takes 5 from the brightness, floored at 0,
                // so 3 becomes 0.
                var brightness = findViewById<PolyvVideoView>(R.id.videoView).getBrightness(this@PolyvLandScapePlayActivity) - 5
                if (brightness < 0) {
                    brightness = 0
                }
                findViewById<PolyvVideoView>(R.id.videoView).setBrightness(this@PolyvLandScapePlayActivity, brightness)
                findViewById<PolyvPlayerLightView>(R.id.lightView).setViewLightValue(brightness, changeEnd)
            }
        })
        findViewById<PolyvVideoView>(R.id.videoView).setOnGestureRightUpListener(object : IPolyvOnGestureRightUpListener {
            override fun callback(changeStart: Boolean, changeEnd: Boolean) {
                Log.d(TAG, String.format("RightUp %b %b volume %d", changeStart, changeEnd, findViewById<PolyvVideoView>(R.id.videoView).volume))
                if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController).isLocked()) {
                    return
                }

                // Each upward step on the right side adds 10 to the volume, capped at 100, so 95
                // becomes 100.
                var volume = findViewById<PolyvVideoView>(R.id.videoView).volume + 10
                if (volume > 100) {
                    volume = 100
                }
                findViewById<PolyvVideoView>(R.id.videoView).volume = volume
                Log.e("AAA",volume.toString())
                findViewById<PolyvPlayerVolumeView>(R.id.volumeView).setViewVolumeValue(volume, changeEnd)
            }
        })
        findViewById<PolyvVideoView>(R.id.videoView).setOnGestureRightDownListener(object : IPolyvOnGestureRightDownListener {
            override fun callback(changeStart: Boolean, changeEnd: Boolean) {
                Log.d(TAG, String.format("RightDown %b %b volume %d", changeStart, changeEnd, findViewById<PolyvVideoView>(R.id.videoView).volume))
                if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController).isLocked()) {
                    return
                }

                // Each downward step on the right side takes 10 from the volume, floored at 0, so
                // 4 becomes 0.
                var volume = findViewById<PolyvVideoView>(R.id.videoView).volume - 10
                if (volume < 0) {
                    volume = 0
                }
                findViewById<PolyvVideoView>(R.id.videoView).volume = volume
                findViewById<PolyvPlayerVolumeView>(R.id.volumeView).setViewVolumeValue(volume, changeEnd)
            }
        })
        findViewById<PolyvVideoView>(R.id.videoView).setOnGestureSwipeLeftListener(object : IPolyvOnGestureSwipeLeftListener {
            override fun callback(changeStart: Boolean, addBackwardTime: Int, changeEnd: Boolean) {
                Log.d(TAG, String.format("SwipeLeft %b %b", changeStart, changeEnd))
                if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController).isLocked()) {
                    return
                }
                findViewById<PolyvPlayerMediaController>(R.id.mMediaController).hideTickTips()
                // The first callback of a swipe starts from the current position. Each later
                // callback moves the target back by addBackwardTime seconds. From 30000 ms, steps
                // of 10 and 10 give 20000 and then 10000, and a further step of 15 gives -5000,
                // which is parked at -1 so the 0 check does not reload the position.
                if (fastForwardPos == 0) {
                    fastForwardPos = findViewById<PolyvVideoView>(R.id.videoView).currentPosition
                }
                // At the end a negative target is clamped to 0 and a seek is made only if the
                // controller allows dragging to that point. A video that had completed is started
                // again and its danmu resumed. The target is then reset to 0 for the next gesture.
                if (changeEnd) {
                    if (fastForwardPos < 0) {
                        fastForwardPos = 0
                    }
                    if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController).canDragSeek(fastForwardPos)) {
                        findViewById<PolyvVideoView>(R.id.videoView).seekTo(fastForwardPos)
                        danmuFragment!!.seekTo()
                        if (findViewById<PolyvVideoView>(R.id.videoView).isCompletedState) {
                            findViewById<PolyvVideoView>(R.id.videoView).start()
                            danmuFragment!!.resume()
                        }
                    }
                    fastForwardPos = 0
                } else {
                    fastForwardPos -= addBackwardTime * 1000
                    if (fastForwardPos <= 0) {
                        fastForwardPos = -1
                    }
                }
                // The preview is updated on every callback. Mid-gesture it can receive -1, and
                // false marks the direction as backward.
                findViewById<PolyvPlayerProgressView>(R.id.progressView).setViewProgressValue(fastForwardPos, findViewById<PolyvVideoView>(R.id.videoView).duration, changeEnd, false)
            }
        })
        findViewById<PolyvVideoView>(R.id.videoView).setOnGestureSwipeRightListener(object : IPolyvOnGestureSwipeRightListener {
            override fun callback(changeStart: Boolean, addForwardTime: Int, changeEnd: Boolean) {
                Log.d(TAG, String.format("SwipeRight %b %b", changeStart, changeEnd))
                if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController).isLocked()) {
                    return
                }
                findViewById<PolyvPlayerMediaController>(R.id.mMediaController).hideTickTips()
                // A forward swipe starts from the current position and moves ahead by
                // addForwardTime seconds per callback, capped at the duration. For a 60000 ms
                // video at 55000 ms, one step of 10 gives 65000, which is clamped to 60000.
                if (fastForwardPos == 0) {
                    fastForwardPos = findViewById<PolyvVideoView>(R.id.videoView).currentPosition
                }
                if (changeEnd) {
                    if (fastForwardPos > findViewById<PolyvVideoView>(R.id.videoView).duration) {
                        fastForwardPos = findViewById<PolyvVideoView>(R.id.videoView).duration
                    }
                    // A video that has not completed is simply seeked. A completed video is seeked
                    // and restarted only if the target is short of the end; a swipe that lands
                    // exactly on the duration of a completed video changes nothing.
                    if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController).canDragSeek(fastForwardPos)) {
                        if (!findViewById<PolyvVideoView>(R.id.videoView).isCompletedState) {
                            findViewById<PolyvVideoView>(R.id.videoView).seekTo(fastForwardPos)
                            danmuFragment!!.seekTo()
                        } else if (findViewById<PolyvVideoView>(R.id.videoView).isCompletedState && fastForwardPos != findViewById<PolyvVideoView>(R.id.videoView).duration) {
                            findViewById<PolyvVideoView>(R.id.videoView).seekTo(fastForwardPos)
                            danmuFragment!!.seekTo()
                            findViewById<PolyvVideoView>(R.id.videoView).start()
                            danmuFragment!!.resume()
                        }
                    }
                    fastForwardPos = 0
                } else {
                    fastForwardPos += addForwardTime * 1000
                    if (fastForwardPos > findViewById<PolyvVideoView>(R.id.videoView).duration) {
                        fastForwardPos = findViewById<PolyvVideoView>(R.id.videoView).duration
                    }
                }
                findViewById<PolyvPlayerProgressView>(R.id.progressView).setViewProgressValue(fastForwardPos, findViewById<PolyvVideoView>(R.id.videoView).duration, changeEnd, true)
            }
        })

        /** 单击和双击手势触发 */
        findViewById<PolyvVideoView>(R.id.videoView).setOnGestureClickListener(object : IPolyvOnGestureClickListener {
            override fun callback(changeStart: Boolean, changeEnd: Boolean) {
                // Single taps toggle the controller only while the player is in playback state or
                // has completed with an exception; in any other state taps are ignored.
                if (findViewById<PolyvVideoView>(R.id.videoView).isInPlaybackState || findViewById<PolyvVideoView>(R.id.videoView).isExceptionCompleted) {

                    //触发单击屏幕事件，由mp统一处理相关显示及功能
                    if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController) != null) {
                        if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController).isShowing()) {
                            findViewById<PolyvPlayerMediaController>(R.id.mMediaController).hide()
                        } else
                            findViewById<PolyvPlayerMediaController>(R.id.mMediaController).show()
                    }
                }
            }
        })
        findViewById<PolyvVideoView>(R.id.videoView).setOnGestureDoubleClickListener(object : IPolyvOnGestureDoubleClickListener {
            override fun callback() {
                // A double tap toggles play and pause through the controller, so its buttons stay
                // in step. This does not happen while the controller is locked or the player is
                // idle.
                if (findViewById<PolyvVideoView>(R.id.videoView).isInPlaybackState || findViewById<PolyvVideoView>(R.id.videoView).isExceptionCompleted) {
                    //触发暂停事件，由mp关联相关按钮的显示状态
                    if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController) != null && !findViewById<PolyvPlayerMediaController>(R.id.mMediaController).isLocked()) {
                        findViewById<PolyvPlayerMediaController>(R.id.mMediaController).playOrPause()
                    }
                }
            }
        })
        findViewById<PolyvVideoView>(R.id.videoView).setOnGestureLongTouchListener(object : IPolyvOnGestureLongTouchListener {
            override fun callback(changeStart: Boolean, start: Boolean, end: Boolean) {
                // When a long press begins, the speed is raised to 2x only if it is below 2x, the
                // video is playing and the controller is unlocked. On release the saved speed is
                // always restored and sent to the controller as tenths: 1.5 becomes 15.
                if (start) {
                    beforeTouchSpeed = findViewById<PolyvVideoView>(R.id.videoView).speed
                    if (beforeTouchSpeed < 2) {
                        if (findViewById<PolyvVideoView>(R.id.videoView).isPlaying && !findViewById<PolyvPlayerMediaController>(R.id.mMediaController).isLocked()) {
                            findViewById<PolyvVideoView>(R.id.videoView).speed = 2f
                            findViewById<PolyvTouchSpeedLayout>(R.id.touchSpeedLayout).show()
                        }
                    }
                } else {
                    findViewById<PolyvVideoView>(R.id.videoView).speed = beforeTouchSpeed
                    findViewById<PolyvPlayerMediaController>(R.id.mMediaController).initSpeedView((beforeTouchSpeed * 10).toInt())
                    findViewById<PolyvTouchSpeedLayout>(R.id.touchSpeedLayout).hide()
                }
            }
        })
        /** 手势滑动控制 End  */

        /** 流量观看提示相关功能的监听 */
        flowButtonOnClickListener = View.OnClickListener {
            networkDetection!!.allowMobile()
            val flowPlayLayout = findViewById<LinearLayout>(R.id.flowPlayLayout)
            flowPlayLayout.visibility = View.GONE
            this@PolyvLandScapePlayActivity.play(vid, bitrate, true, isMustFromLocal)
        }
        findViewById<TextView>(R.id.flowPlayButton).setOnClickListener(flowButtonOnClickListener)

        /** 取消流量观看提示 */
        findViewById<TextView>(R.id.cancelFlowPlayButton).setOnClickListener {
            val flowPlayLayout = findViewById<LinearLayout>(R.id.flowPlayLayout)
            flowPlayLayout.visibility = View.GONE
            findViewById<PolyvVideoView>(R.id.videoView).start()
        }
        //返回
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onLeftIconClick()
        }
        //收藏
        val collCollect2 = findViewById<ImageView>(R.id.polyv_lesson_collect_iv_land)
        // Landscape and portrait collect buttons run through separate listeners but share
        // isCollected. The presenter callbacks update both icons together.
        collCollect2.setOnClickListener(CollectionClickListener2(collCollect2, 600L, this@PolyvLandScapePlayActivity))
        //竖屏收藏
        val collCollect = findViewById<ImageView>(R.id.polyv_lesson_collect_iv)
        collCollect.setOnClickListener(CollectionClickListener(collCollect, 600L, this@PolyvLandScapePlayActivity))
        //分享
        val share2 = findViewById<ImageView>(R.id.polyv_iv_share_land)
        share2.setOnClickListener(ShareClickListener2(share2, 600L, this@PolyvLandScapePlayActivity))
        //竖屏分享
        val share = findViewById<ImageView>(R.id.polyv_iv_share)
        share.setOnClickListener(ShareClickListener(share, 600L, this@PolyvLandScapePlayActivity))
        //下载
        findViewById<ImageView>(R.id.polyv_iv_download_play).setOnClickListener(DownloadClickListener(this@PolyvLandScapePlayActivity))
        findViewById<ImageView>(R.id.polyv_iv_download_play_land).setOnClickListener(LandDownloadClickListener(this@PolyvLandScapePlayActivity))
        //重播功能点击事件
        val detailAgainPlay = findViewById<LinearLayout>(R.id.detail_again_play_polyv)
        detailAgainPlay.setOnClickListener(AgainPlayClickListener(detailAgainPlay, 600L, this@PolyvLandScapePlayActivity))
        //上一章
        val upChapter = findViewById<PolyvPlayerMediaController>(R.id.mMediaController).findViewById<ImageView>(R.id.ivUpPolyv)
        upChapter.setOnClickListener(ControllerOneClickListener(this@PolyvLandScapePlayActivity))
        //下一章
        val nextChapter = findViewById<PolyvPlayerMediaController>(R.id.mMediaController).findViewById<ImageView>(R.id.ivNextPolyv)
        nextChapter.setOnClickListener(ControllerTwoClickListener(this@PolyvLandScapePlayActivity))
    }

    /**
     * Assigned in initPolyvPlayer(). play() attaches it to flowPlayButton again each time it shows
     * the prompt, so it has to be set before play() is first called.
     */
    var flowButtonOnClickListener: View.OnClickListener? = null

    private fun initPolyvViews() {
        // Links the controller, question, audition, auxiliary and loading views to the video view
        // and to the danmu fragment. It needs addFragment() to have run, or a null fragment is
        // passed on.
        if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController) != null) {
            findViewById<PolyvPlayerMediaController>(R.id.mMediaController).initConfig(findViewById<FrameLayout>(R.id.viewLayout))
        }
        if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController) != null) {
            findViewById<PolyvPlayerMediaController>(R.id.mMediaController).setAudioCoverView(findViewById(R.id.coverView))
        }
        if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController) != null) {
            findViewById<PolyvPlayerMediaController>(R.id.mMediaController).setDanmuFragment(danmuFragment)
        }
        findViewById<PolyvPlayerAnswerView>(R.id.questionView).setPolyvVideoView(findViewById(R.id.videoView))
        findViewById<PolyvPlayerAnswerView>(R.id.questionView).setDanmuFragment(danmuFragment)
        findViewById<PolyvPlayerAnswerView>(R.id.questionView).setAuditionView(findViewById(R.id.auditionView))
        findViewById<PolyvPlayerAuditionView>(R.id.auditionView).setPolyvVideoView(findViewById(R.id.videoView))
        findViewById<PolyvAuxiliaryVideoView>(R.id.auxiliaryVideoView).setPlayerBufferingIndicator(findViewById(R.id.auxiliaryLoadingProgress))
        findViewById<PolyvPlayerAuxiliaryView>(R.id.auxiliaryView).setPolyvVideoView(findViewById(R.id.videoView))
        findViewById<PolyvPlayerAuxiliaryView>(R.id.auxiliaryView).setDanmakuFragment(danmuFragment)
        findViewById<PolyvVideoView>(R.id.videoView).setMediaController(findViewById(R.id.mMediaController))
        findViewById<PolyvVideoView>(R.id.videoView).setAuxiliaryVideoView(findViewById(R.id.auxiliaryVideoView))
        findViewById<PolyvVideoView>(R.id.videoView).setPlayerBufferingIndicator(findViewById(R.id.loadingLayout))
        findViewById<PolyvLoadingLayout>(R.id.loadingLayout).bindVideoView(findViewById(R.id.videoView))

        /*跑马灯设置*/
        val marquee = PolyvMarqueeItem()
            .setStyle(1)
            .setDuration(6666)
            .setText(if (UserManager.isLogin()) "用户id:" + UserManager.getUserID() else "未登录")
            .setSize(14)
            .setColor(Color.WHITE)
            .setTextAlpha(255)
            .setInterval(100)
            .setLifeTime(100)
            .setTweenTime(100)
            .setHasStroke(false)
            .setBlurStroke(false)
            .setStrokeWidth(1)
            .setStrokeColor(Color.WHITE)
            .setReappearTime(3 * 60000)
            .setStrokeAlpha(255)
        findViewById<PolyvVideoView>(R.id.videoView).setMarqueeView(findViewById<PolyvMarqueeView>(R.id.marqueeView), marquee)

    }

    private fun initRouteView() {
        // Changing the route closes the error view first and then switches the video view to that
        // route.
        findViewById<PolyvPlayerPlayRouteView>(R.id.playRouteView).setChangeRouteListener(object : PolyvPlayerPlayRouteView.IChangeRouteListener {
            override fun onChange(routeId: Int) {
                findViewById<PolyvPlayerPlayErrorView>(R.id.playErrorView).hide()
                findViewById<PolyvVideoView>(R.id.videoView).changeRoute(routeId)
            }
        })
    }

    //加载TabLayout
    private fun initTabLayout(){
        // One free-listen view is filled from the product list and appended to both the container
        // and anchorList. A tapped item opens ShopDetailActivity; productId falls back to "",
        // while name, price and detail URL can be null.
        val freeListenView = ListFreeListenView(context)
        freeListenView.setContentTxt(mDownloadParams?.productList)

        anchorList.add(freeListenView)
        findViewById<LinearLayout>(R.id.container).addView(freeListenView)
        freeListenView.setOnItemChildClickListener(object :ListFreeListenView.OnItemChildClickListener{
            override fun OnItemChildClick(shopList: ListBean?) {
                val bundle=Bundle()
                bundle.putString("productId",shopList?.productId ?: "")
                bundle.putString("productName", shopList?.productName)
                bundle.putString("productPrice", shopList?.sellPrice)
                bundle.putString("productDetailUrl", shopList?.productDetailUrl)
                startActivity(ShopDetailActivity::class.java,bundle)
            }

        })
    }

    override fun init() {
        // The video area height is set to three quarters of the screen width; a 1080 px wide
        // screen gives 810 px.
        val llParams = findViewById<FrameLayout>(R.id.viewLayout).layoutParams as LinearLayout.LayoutParams
        llParams.height = DisplayUtil.getScreenWidth(context) * 3 / 4
        findViewById<FrameLayout>(R.id.viewLayout).layoutParams = llParams

        isMustFromLocal = intent.getBooleanExtra("isMustFromLocal", false)

        // The order matters: the fragment must exist before the views are wired, and the views
        // before the player listeners. The network watcher is built later in this method but still
        // before loadData() calls play().
        addFragment()
        initPolyvViews()
        initPolyvPlayer()
        initPlayErrorView()
        initRouteView()
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context)

        // Computes the 16:9 height that resetVideoHeight() later compares against in
        // picture-in-picture mode.
        PolyvScreenUtils.generateHeight16_9(this)

        /*获取Intent中的值*/
        val playMode = PlayMode.getPlayMode(intent.getIntExtra("playMode", PlayMode.portrait.code)) ?: PlayMode.portrait
        vid = intent.getStringExtra("value")
        categoryIdName = intent.getStringExtra(CATEGORY_ID_NAME)
        bitrate = intent.getIntExtra("bitrate", PolyvBitRate.ziDong.num)

        // With startNow, the big play button and the portrait icon inside the controller are
        // hidden.
        if (intent.getBooleanExtra("startNow", false)) {
            findViewById<ImageView>(R.id.detail_player_bt_polyv).visibility = View.GONE
            findViewById<PolyvPlayerMediaController>(R.id.mMediaController).findViewById<ImageView>(R.id.iv_port).visibility = View.GONE
        }

        currentPos = intent.getIntExtra(CURRENT_POS, 0)
        isVideoPosFlag = intent.getBooleanExtra(VIDEO_POS_FLAG, false)
        fileType = intent.getIntExtra("fileType", 0)
        // The cast is nullable, so launching without POLYV_DOWNLOAD_DATA leaves it null; the newIntent
        // helpers do not put this extra.
        mDownloadParams = intent.getSerializableExtra(POLYV_DOWNLOAD_DATA) as? DownloadParams

        // The initial layout follows the requested mode: full screen for landscape, small screen
        // for portrait.
        when (playMode) {
            PlayMode.landScape -> findViewById<PolyvPlayerMediaController>(R.id.mMediaController)?.changeToFullScreen()
            PlayMode.portrait -> findViewById<PolyvPlayerMediaController>(R.id.mMediaController)?.changeToSmallScreen()

        }

        // These registrations route OnScreenDirection() and OnPlayEndState() to this activity.
        findViewById<PolyvPlayerMediaController>(R.id.mMediaController).setmListener(this)
        findViewById<PolyvPlayerMediaController>(R.id.mMediaController).setPlayEndListener(this)

        initNetworkDetection(fileType)

        // The connection only records the binder. Disconnection leaves the old binder in place.
        playConnection = object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                playBinder = service as PolyvBackgroundPlayService.PlayBinder
            }

            override fun onServiceDisconnected(arg0: ComponentName) {

            }
        }
        PolyvBackgroundPlayService.bindService(this, playConnection!!)

        // Every stored download is compared with vid. A match hides both download buttons and the
        // bitrate label, zeroes the end margin of the speed layout and forces local-only playback,
        // which overrides the extra read above.
        if (!isVideoPosFlag) {
            for (polyvDownloadInfo in downloadSQLiteHelper!!.all) {
                if (polyvDownloadInfo.vid == vid) {
                    findViewById<ImageView>(R.id.polyv_iv_download_play_land).visibility = View.GONE
                    findViewById<ImageView>(R.id.polyv_iv_download_play).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_bit).visibility = View.GONE
                    var lp = findViewById<LinearLayout>(R.id.ll_speed).layoutParams as RelativeLayout.LayoutParams
                    lp.marginEnd = DisplayUtil.dip2px(0F)
                    isMustFromLocal = true
                }
            }
        }

        // Back button margins for the portrait layout, 10 dp left and 5 dp top, the same values
        // OnScreenDirection() uses outside landscape.
        val llParams1 = findViewById<ImageView>(R.id.iv_back).layoutParams as FrameLayout.LayoutParams
        llParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT
        llParams1.setMargins(DisplayUtil.dip2px(10F), DisplayUtil.dip2px(5F), 0, 0)
        findViewById<ImageView>(R.id.iv_back).layoutParams = llParams1
        findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE

    }
    /**
     * Runs after init(). It always plays with startNow true, and the collect state is requested
     * only for a logged-in user.
     */
    override fun loadData(){
        initViews()
        initTabLayout()
        play(vid ,bitrate, true, isMustFromLocal)
        if(UserManager.isLogin()){
            // Arguments in order: product, course, chapter, child. Any missing id becomes an empty
            // string.
            val params1= presenter?.getIsCollectParams(mDownloadParams?.productId?: "",mDownloadParams?.courseId?: "",mDownloadParams?.chapterId?: "",mDownloadParams?.childId?: "")
            if (params1 != null) {
                presenter?.getIsCollect(params1)
            }
        }

    }
    private fun initViews() {
        findViewById<SmallBoldTextView>(R.id.tvChapterTitle).text = mDownloadParams?.productName
        // The child title is written as "chapterName（childName）" with full-width brackets.
        findViewById<TextView>(R.id.tvChildTitle).text = "${mDownloadParams?.chapterName}（${mDownloadParams?.childName}）"
    }

    private fun onLeftIconClick() {
        // In landscape, back only turns the screen to portrait (orientation value 1); a locked
        // controller is also switched to its portrait layout. Only in portrait does back finish
        // the activity.
        if (!PlayerUtil.isPortrait()) {
            requestedOrientation = 1
            if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController).isLocked()) {
                findViewById<PolyvPlayerMediaController>(R.id.mMediaController).setPortraitLayout()
            }
            return
        }
        finish()
    }

    /**
     * Stores the arguments before anything else, so retry and the network handlers reuse them even
     * when the vid is empty. An empty vid stops here.
     */
    fun play(vid:String?,bitrate:Int,startNow:Boolean,isMustFromLocal:Boolean) {
        this.vid = vid
        this.bitrate = bitrate
        this.isMustFromLocal = isMustFromLocal
        if (StringUtil.isEmpty(this.vid)) {
            return
        }

        // The mobile-data prompt appears only when mobile data is not allowed and no local copy
        // exists. With a bitrate of 0, a copy at any bitrate counts; otherwise it has to match the
        // bitrate. Showing the prompt ends the call without playing.
        if (networkDetection!!.isMobileType()) {
            if (!networkDetection!!.isAllowMobile()) {
                if (bitrate != 0 && !PolyvVideoUtil.validateLocalVideo(vid.toString(), bitrate).hasLocalVideo()
                    || bitrate == 0 && !PolyvVideoUtil.validateLocalVideo(vid.toString()).hasLocalVideo()
                ) {
                    findViewById<TextView>(R.id.flowPlayButton).setOnClickListener(flowButtonOnClickListener)
                    val flowPlayLayout = findViewById<LinearLayout>(R.id.flowPlayLayout)
                    flowPlayLayout.visibility = View.VISIBLE
                    val cancelFlowPlayButton = findViewById<TextView>(R.id.cancelFlowPlayButton)
                    cancelFlowPlayButton.visibility = View.GONE
                    return
                }
            }
        }

        // While a screencast is active, switching videos asks first. Continuing ends the
        // screencast and calls play() again with the same arguments.
        if (findViewById<PolyvScreencastStatusLayout>(R.id.fl_screencast_status) != null && findViewById<PolyvScreencastStatusLayout>(R.id.fl_screencast_status).getVisibility() == View.VISIBLE) {
            showScreencastTipsDialog(vid,bitrate,  startNow ,isMustFromLocal)
            return
        }

        if (findViewById<ImageView>(R.id.iv_vlms_cover) != null && findViewById<ImageView>(R.id.iv_vlms_cover).getVisibility() == View.VISIBLE) {
            findViewById<ImageView>(R.id.iv_vlms_cover).visibility = View.GONE
        }

        //初始化ppt
        val landPptErrorLayout = findViewById<PolyvPPTErrorLayout>(R.id.landPptErrorLayout)
        landPptErrorLayout.setVisibility(View.GONE)
        val landPptErrorLayout1 = findViewById<PolyvPPTErrorLayout>(R.id.landPptErrorLayout)
        landPptErrorLayout1.setVisibility(View.GONE)

        // The previous video is released and every overlay, subtitle, logo and progress maximum is
        // reset, so nothing from the last video shows over the new one.
        findViewById<PolyvVideoView>(R.id.videoView).release()
        findViewById<TextView>(R.id.srtTextView).visibility = View.GONE
        findViewById<TextView>(R.id.topSrtTextView).visibility = View.GONE
        findViewById<PolyvPlayerMediaController>(R.id.mMediaController).hide()
        findViewById<PolyvPlayerMediaController>(R.id.mMediaController).resetView()
        findViewById<PolyvLoadingLayout>(R.id.loadingLayout).visibility = View.GONE
        findViewById<PolyvPlayerAnswerView>(R.id.questionView).hide()
        findViewById<PolyvPlayerAuditionView>(R.id.auditionView).hide()
        findViewById<PolyvAuxiliaryVideoView>(R.id.auxiliaryVideoView).hide()
        findViewById<ProgressBar>(R.id.auxiliaryLoadingProgress).visibility = View.GONE
        findViewById<PolyvPlayerAuxiliaryView>(R.id.auxiliaryView).hide()
        findViewById<TextView>(R.id.advertCountDown).visibility = View.GONE
        findViewById<PolyvPlayerPreviewView>(R.id.firstStartView).hide()
        findViewById<PolyvPlayerProgressView>(R.id.progressView).resetMaxValue()
        findViewById<PolyvPlayerAudioCoverView>(R.id.audioSourceCoverView).hide()
        findViewById<PolyvPlayerLogoView>(R.id.logoView).removeAllLogo()
        // The danmu is pointed at the new vid before playback starts.
        danmuFragment!!.setVid(vid, findViewById<PolyvVideoView>(R.id.videoView))


        findViewById<PolyvVideoView>(R.id.videoView).setPriorityMode("video")

        // With startNow the vid is set at once. Otherwise the preview view waits for a tap and
        // then loads the vid with the SDK viewer id from Constants.
        if (startNow) {
            findViewById<PolyvVideoView>(R.id.videoView).setVid(vid.toString(),bitrate,  isMustFromLocal)
        } else {
            findViewById<PolyvPlayerPreviewView>(R.id.firstStartView).setCallback(object : PolyvPlayerPreviewView.Callback {
                override fun onClickStart() {
                    findViewById<PolyvVideoView>(R.id.videoView).setVidWithViewerId(vid.toString(), bitrate,isMustFromLocal, Constants.POLYV_SDK.viewerId)
                }
            })
            findViewById<PolyvPlayerPreviewView>(R.id.firstStartView).show(vid)
        }

        // The priority mode was set to "video" just above, so the audio cover is hidden here.
        if ("video" == findViewById<PolyvVideoView>(R.id.videoView).priorityMode) {
            findViewById<PolyvPlayerAudioCoverView>(R.id.coverView).hide()
        }
    }

    /**
     * 显示投屏提示框
     *
     * @param vid String
     * @param bitrate int
     * @param startNow boolean
     */
    private fun showScreencastTipsDialog(vid:String?, bitrate:Int,startNow: Boolean,isMustFromLocal:Boolean) {
        // Cancelling is handled by ScreencastTipsDialogClickListener and leaves the current
        // screencast running.
        AlertDialog.Builder(this).setTitle("提示")
            .setMessage("切换视频后会退出当前的投屏，是否继续")
            .setPositiveButton("继续", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    findViewById<PolyvScreencastStatusLayout>(R.id.fl_screencast_status).hide(true)
                    this@PolyvLandScapePlayActivity.play(vid, bitrate,startNow,isMustFromLocal)
                }
            })
            .setNegativeButton("取消", ScreencastTipsDialogClickListener)
            .show()
    }

    /**
     * The back button sits 16 dp from the top in landscape and 5 dp otherwise; a null
     * configuration counts as not landscape. The controller layout is reset afterwards in both
     * cases.
     */
    override fun OnScreenDirection(newConfig: Configuration?) {

        if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            var llParams = findViewById<ImageView>(R.id.iv_back).layoutParams as FrameLayout.LayoutParams
            llParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            llParams.setMargins(DisplayUtil.dip2px(10F), DisplayUtil.dip2px(16F), 0, 0)
            findViewById<ImageView>(R.id.iv_back).layoutParams = llParams

            findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        } else {
            val llParams = findViewById<ImageView>(R.id.iv_back).layoutParams as FrameLayout.LayoutParams
            llParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            llParams.setMargins(DisplayUtil.dip2px(10F), DisplayUtil.dip2px(5F), 0, 0)
            findViewById<ImageView>(R.id.iv_back).layoutParams = llParams
            findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        }
        findViewById<PolyvPlayerMediaController>(R.id.mMediaController).resetControllerLayout()
    }

    override fun OnPlayEndState(isPlayEnd:Boolean) {
        // A true value hides the replay overlay; false leaves it as it is.
        if(isPlayEnd){
            findViewById<LinearLayout>(R.id.detail_again_play_polyv).visibility=View.GONE
        }
    }

    override fun onGetCollectSuccess(data: Any) {
        // Enables both collect buttons again, since setCollection() disables them while a cancel
        // request runs, and shows the collected icon on both.
        isCollected="1"
        findViewById<ImageView>(R.id.polyv_lesson_collect_iv).isClickable=true
        findViewById<ImageView>(R.id.polyv_lesson_collect_iv_land).isClickable=true
        findViewById<ImageView>(R.id.polyv_lesson_collect_iv).setImageResource(R.mipmap.icon_coll_y)
        findViewById<ImageView>(R.id.polyv_lesson_collect_iv_land).setImageResource(R.mipmap.icon_coll_y)
        showToast(getString(R.string.answer_str_coll_success))
    }

    override fun onGetCollectFail() {

    }

    override fun onGetCancelCollectSuccess(data: Any) {
        // Mirrors the collect success callback with the state "0" and the uncollected icon.
        isCollected="0"
        findViewById<ImageView>(R.id.polyv_lesson_collect_iv).isClickable=true
        findViewById<ImageView>(R.id.polyv_lesson_collect_iv_land).isClickable=true
        findViewById<ImageView>(R.id.polyv_lesson_collect_iv).setImageResource(R.mipmap.icon_collection)
        findViewById<ImageView>(R.id.polyv_lesson_collect_iv_land).setImageResource(R.mipmap.icon_collection)
        showToast(getString(R.string.answer_str_cancel_coll))
    }

    override fun onGetIsCollectSuccess(data: CollectionBean) {
        // Copies the server value as it is. Any value other than "1" shows the uncollected icon,
        // but setCollection() acts only on "1" or "0".
        isCollected=data.IsCollected
        findViewById<ImageView>(R.id.polyv_lesson_collect_iv).isClickable=true
        findViewById<ImageView>(R.id.polyv_lesson_collect_iv_land).isClickable=true
        if (StringUtil.equals(data.IsCollected, "1")) {
            findViewById<ImageView>(R.id.polyv_lesson_collect_iv).setImageResource(R.mipmap.icon_coll_y)
            findViewById<ImageView>(R.id.polyv_lesson_collect_iv_land).setImageResource(R.mipmap.icon_coll_y)
        } else {
            findViewById<ImageView>(R.id.polyv_lesson_collect_iv).setImageResource(R.mipmap.icon_collection)
            findViewById<ImageView>(R.id.polyv_lesson_collect_iv_land).setImageResource(R.mipmap.icon_collection)
        }
    }

    /**
     * 设置收藏
     */
    internal fun setCollection() {

        // With "1", both buttons are disabled until the cancel result arrives. With "0", a collect
        // request is sent without disabling them. Any other state does nothing. The parameter
        // order here is product, chapter, course, child.
        if(StringUtil.equals(isCollected,"1")){//已经收藏，再点击取消收藏
            findViewById<ImageView>(R.id.polyv_lesson_collect_iv).isClickable=false
            findViewById<ImageView>(R.id.polyv_lesson_collect_iv_land).isClickable=false
            val collectParams= presenter.getCollectParams(mDownloadParams?.productId?: "",mDownloadParams?.chapterId?: "",mDownloadParams?.courseId?: "",mDownloadParams?.childId?: "")
            presenter.getCancelCollect(collectParams)
        }else if(StringUtil.equals(isCollected,"0")){//未收藏，收藏
            val collectParams= presenter.getCollectParams(mDownloadParams?.productId?: "",mDownloadParams?.chapterId?: "",mDownloadParams?.courseId?: "",mDownloadParams?.childId?: "")
            presenter.getCollect(collectParams)
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes open panels first: the slide directory, then the screencast search. A locked
        // controller swallows back. Outside full screen, back is flagged so onStop() skips the
        // background notification, and the key then goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById<PolyvPPTDirLayout>(R.id.landPptDirLayout).getVisibility() == View.VISIBLE) {
                findViewById<PolyvPPTDirLayout>(R.id.landPptDirLayout).setVisibility(View.GONE)
                return true
            }
            if (findViewById<PolyvScreencastSearchLayout>(R.id.fl_screencast_search_land).getVisibility() == View.VISIBLE) {
                findViewById<PolyvScreencastSearchLayout>(R.id.fl_screencast_search_land).hide(true)
                return true
            }

            //控制栏锁屏时，不能退出播放器
            if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController) != null && findViewById<PolyvPlayerMediaController>(R.id.mMediaController).isLocked()) {
                return true
            }

            //App未进入全屏时按返回，finish
            if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController) != null && findViewById<PolyvPlayerMediaController>(R.id.mMediaController).isFullScreen()) {
            } else {
                isOnBackKeyPressed = true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration?) {
        // Entering picture-in-picture registers a receiver for the window's play and pause
        // actions, watches layout changes to grow the video and starts the service notification.
        // Leaving undoes all three.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        isInPictureInPictureModes = isInPictureInPictureMode
        if (isInPictureInPictureMode) {
            pipReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if ("media_control" != intent.action) {
                        return
                    }
                    // Media actions are ignored while the player has nothing it can start or
                    // pause.
                    if (!findViewById<PolyvVideoView>(R.id.videoView).isInPlaybackState && !findViewById<PolyvVideoView>(R.id.videoView).isExceptionCompleted) {
                        return
                    }
                    when (intent.getIntExtra("control_type", 0)) {
                        1      // play
                        -> findViewById<PolyvVideoView>(R.id.videoView).start()
                        2      // pause
                        -> findViewById<PolyvVideoView>(R.id.videoView).pause()
                    }
                }
            }
            findViewById<FrameLayout>(R.id.viewLayout).viewTreeObserver.addOnGlobalLayoutListener(videoviewChange)
            // Registered only on entry and unregistered on exit, so pipReceiver is non-null
            // exactly while picture-in-picture lasts.
            registerReceiver(pipReceiver, IntentFilter("media_control"))

            playBinder?.start("正在小窗播放视频", "点击进入播放页面", R.mipmap.ic_launcher, findViewById(R.id.mMediaController))
        } else {
            if (pipReceiver != null) {
                unregisterReceiver(pipReceiver)
                pipReceiver = null
            }
            playBinder?.stop()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                findViewById<FrameLayout>(R.id.viewLayout).viewTreeObserver.removeOnGlobalLayoutListener(videoviewChange)
            }
        }
    }

    /**
     * The same listener object is added and removed; replacing this field while in
     * picture-in-picture would leave the old listener attached.
     */
    var videoviewChange: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            this@PolyvLandScapePlayActivity.resetVideoHeight()
        }
    }

    private fun isInPipMode(): Boolean {
        // Below Android O this always reports false, whatever the stored flag says.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isInPictureInPictureModes
        } else false
    }

    override fun onResume() {
        super.onResume()
        // Outside picture-in-picture, the video resumes only if it was playing when stopped, and a
        // ready pause-ad is hidden. In background mode the service notification is stopped
        // instead. The controller resumes in every case.
        if (!isInPipMode()) {
            if (!isBackgroundPlay) {
                if (isPlay) {
                    findViewById<PolyvVideoView>(R.id.videoView).onActivityResume()
                    danmuFragment?.resume()

                    //暂停广告在恢复时若准备好则使用暂停广告逻辑
                    if (findViewById<PolyvPlayerAuxiliaryView>(R.id.auxiliaryView).isPauseAdvert()) {
                        findViewById<PolyvPlayerAuxiliaryView>(R.id.auxiliaryView).hide()
                    }
                }
            } else {
                playBinder?.stop()
            }
        }

        if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController) != null) {
            findViewById<PolyvPlayerMediaController>(R.id.mMediaController).resume()
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onStop() {
        super.onStop()

        // The controller is always paused first. Outside picture-in-picture the video is stopped
        // and isPlay records whether it was playing. In background mode it keeps playing behind a
        // notification, except after a back press.
        if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController) != null) {
            findViewById<PolyvPlayerMediaController>(R.id.mMediaController).pause()
        }
        if (!isInPipMode()) {
            if (!isBackgroundPlay || isInPictureInPictureModes) {

                isPlay = findViewById<PolyvVideoView>(R.id.videoView).onActivityStop()
                danmuFragment!!.pause()
            } else {
                if (playBinder != null && !isOnBackKeyPressed) {
                    playBinder!!.start("正在后台播放视频", "点击进入播放页面", R.mipmap.ic_launcher, findViewById(R.id.mMediaController))
                }
            }
        }

        // The picture-in-picture flag is passed along so the task handling in PolyvScreenUtils can
        // tell picture-in-picture exits apart.
        PolyvScreenUtils.removePIPSingleInstanceTask(this, PolyvLandScapePlayActivity::class.java.name, isInPictureInPictureModes)
    }

    /**
     * 画中画模式下重设视频高度
     */
    @SuppressLint("NewApi")
    private fun resetVideoHeight() {
        // In picture-in-picture, a video area still at the precomputed 16:9 height is switched to
        // MATCH_PARENT so it fills the small window. Any other height is left alone.
        if (findViewById<FrameLayout>(R.id.viewLayout).height == PolyvScreenUtils.getHeight16_9() && isInPipMode()) {
            val frameParams = findViewById<FrameLayout>(R.id.viewLayout).layoutParams as LinearLayout.LayoutParams
            frameParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            findViewById<FrameLayout>(R.id.viewLayout).layoutParams = frameParams
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tears down the player, hides its overlays, disables the controller, releases the
        // screencast search and the network watcher, stops the service and unbinds it. The unbind
        // relies on init() having bound playConnection.
        if (findViewById<PolyvVideoView>(R.id.videoView) != null) {
            findViewById<PolyvVideoView>(R.id.videoView).destroy()
        }
        if (findViewById<PolyvPlayerAnswerView>(R.id.questionView) != null) {
            findViewById<PolyvPlayerAnswerView>(R.id.questionView).hide()
        }
        if (findViewById<PolyvPlayerAuditionView>(R.id.auditionView) != null) {
            findViewById<PolyvPlayerAuditionView>(R.id.auditionView).hide()
        }
        if (findViewById<PolyvPlayerAuxiliaryView>(R.id.auxiliaryView) != null) {
            findViewById<PolyvPlayerAuxiliaryView>(R.id.auxiliaryView).hide()
        }
        if (findViewById<PolyvPlayerPreviewView>(R.id.firstStartView) != null) {
            findViewById<PolyvPlayerPreviewView>(R.id.firstStartView).hide()
        }
        if (findViewById<PolyvPlayerAudioCoverView>(R.id.coverView) != null) {
            findViewById<PolyvPlayerAudioCoverView>(R.id.coverView).hide()
        }
        if (findViewById<PolyvPlayerMediaController>(R.id.mMediaController) != null) {
            findViewById<PolyvPlayerMediaController>(R.id.mMediaController).disable()
        }
        if (findViewById<PolyvScreencastSearchLayout>(R.id.fl_screencast_search_land) != null) {
            findViewById<PolyvScreencastSearchLayout>(R.id.fl_screencast_search_land).destroy()
        }
        if (networkDetection != null) {
            networkDetection!!.destroy()
        }

        if (playBinder != null) {
            playBinder!!.stop()
        }
        unbindService(playConnection!!)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The screencast search is checked before the slide directory, and the first one hidden
        // consumes the touch.
        if (hideViewOnTouchOutside(ev, findViewById<PolyvScreencastSearchLayout>(R.id.fl_screencast_search_land))) {       // 隐藏投屏搜索结果页
            return true
        }
        if (hideViewOnTouchOutside(ev, findViewById<PolyvPPTDirLayout>(R.id.landPptDirLayout))) {                          // 隐藏幻灯片目录页
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 异步获取视频信息的任务
     */
    internal  class LoadVideoInfoTask(private val l: ILoadVideoInfoListener) : AsyncTask<String, Void, PolyvVideoVO>() {

        /**
         * Loads the video data for the first id on a background thread. Any exception is logged
         * and turned into a null result.
         */
        override fun doInBackground(vararg id: String): PolyvVideoVO? {
            return try {
                PolyvSDKUtil.loadVideoJSON2Video(id[0])
            } catch (e: Exception) {
                val exception = PolyvSDKUtil.getExceptionFullMessage(e, -1)
                Log.e("TAG", exception)
                null
            }
        }

        override fun onPostExecute(v: PolyvVideoVO?) {
            super.onPostExecute(v)
            // The listener is called on the main thread and must handle a null video.
            l.onloaded(v)
        }
    }

    internal interface ILoadVideoInfoListener {
        /**
         * Receives the loaded video info, or null when loading failed.
         */
        fun onloaded(v: PolyvVideoVO?)
    }

    /**
     * 视频下载任务的监听器
     */
    internal class MyDownloadListener(context: Context?, private val downloadInfo: PolyvDownloadInfo, private val downloadSQLiteHelper: PolyvDownloadSQLiteHelper?) : IPolyvDownloaderProgressListener2 {
        /**
         * Last total reported by onDownload; it stays 0 if no progress was ever reported.
         */
        private var total: Long = 0
        /**
         * Held weakly so the download listener does not keep the context strongly reachable; the
         * failure toast is skipped once the context is gone.
         */
        private val contextWeakReference: WeakReference<Context>

        /*
         * 下载过程回调
         * current：当前回调已完成的字节数
         * total：下载文件中需要被下载的字节数
         */
        override fun onDownload(current: Long, total: Long) {
            // Only the latest total is kept; the current byte count is not used.
            this.total = total
        }

        /*
         * 下载失败回调
         * errorReason：下载失败的错误信息
         */
        override fun onDownloadFail(errorReason: PolyvDownloaderErrorReason) {
            // The message comes from the error type and the file type, with the numeric code
            // appended, and is logged before the toast.
            var msg = PolyvErrorMessageUtils.getDownloaderErrorMessage(errorReason.type, downloadInfo.fileType)
            msg += "(error code " + errorReason.type.code + ")"
            Log.e("TAG", msg)
            if (contextWeakReference.get() != null) {
                Toast.makeText(contextWeakReference.get(), msg, Toast.LENGTH_LONG).show()
            }
        }

        /*
         * 下载成功回调
         */
        override fun onDownloadSuccess(bitrate: Int) {
            if (total == 0L) {//total为0时设置为1，保证数据库字段非空
                total = 1
            }
            // The bitrate is stored on the record, and progress and total are both written as
            // total, so the row reads as complete, for example 5242880 of 5242880.
            downloadInfo.setBitrate(bitrate)
            downloadSQLiteHelper?.update(downloadInfo, total, total)
        }

        init {
            contextWeakReference = WeakReference(context)
        }
    }

    /**
     * Extra keys read in init(). The newIntent overloads chain down to the longest one, filling in
     * the PolyvBitRate.ziDong bitrate, startNow false, isMustFromLocal false and fileType 0.
     */
    companion object{
        const val VIDEO_POS_FLAG = "videoPosFlag"
        const val CATEGORY_ID_NAME = "categoryId1Name"
        const val POLYV_DOWNLOAD_DATA = "polyv_download_data"
        const val CURRENT_POS = "current_pos"
        const val IS_VLMS_ONLINE = "isVlmsOnline"


        fun newIntent(context: Context?, playMode:PlayMode, vid:String): Intent? {
            // Shortest form: only the mode and the vid, with the ziDong bitrate.
            return newIntent(context, playMode, vid, PolyvBitRate.ziDong.num)
        }

        fun newIntent(context: Context?, playMode:PlayMode, vid:String?, bitrate:Int): Intent? {
            return newIntent(context, playMode, vid, bitrate, false)
        }

        fun newIntent(context: Context?, playMode:PlayMode, vid:String?, bitrate:Int, startNow:Boolean): Intent? {
            return newIntent(context, playMode, vid, bitrate, startNow, false)
        }

        fun newIntent(context: Context?, playMode:PlayMode, vid:String?, bitrate:Int, startNow:Boolean, isMustFromLocal:Boolean): Intent? {
            return newIntent(context, playMode, vid, bitrate, startNow, isMustFromLocal, 0)
        }

        /**
         * Full form. It writes the mode code, vid, bitrate, startNow, local flag and file type
         * under the keys init() reads.
         */
        fun newIntent(context: Context?, playMode:PlayMode,vid:String?, bitrate:Int, startNow:Boolean, isMustFromLocal:Boolean, fileType:Int): Intent? {
            val intent = Intent(context, PolyvLandScapePlayActivity::class.java)
            intent.putExtra("playMode",playMode.code)
            intent.putExtra("value", vid)
            intent.putExtra("bitrate", bitrate)
            intent.putExtra("startNow", startNow)
            intent.putExtra("isMustFromLocal", isMustFromLocal)
            intent.putExtra("fileType", fileType)
            return intent
        }
    }
}
