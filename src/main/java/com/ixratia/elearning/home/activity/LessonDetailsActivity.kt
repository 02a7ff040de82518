/*
 * Loads a course by "courseId", plus a product id taken from a DownloadParams extra or a
 * "productId" string. On success it stores the detail, adopts the server's productId and places
 * CourseChapterFragment. Chapter taps come back through onItemClick, which stops unbought lessons,
 * records the lesson in playing, and asks for its play info and collect state. Later collect taps,
 * downloads and the watch-time report on pause all read playing, detail and productId.
 */
package com.ixratia.elearning.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.easefun.polyvsdk.PolyvDownloaderManager
import com.easefun.polyvsdk.video.PolyvVideoView
import com.easefun.polyvsdk.vo.PolyvVideoVO
import com.google.gson.Gson
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.play.controller.PlayerUtil
import com.ixratia.elearning.cc.model.Interface.OnItemChildClick
import com.ixratia.elearning.home.bean.DownloadParams
import com.ixratia.elearning.home.enums.PlayMode
import com.ixratia.elearning.main.bean.PlayInfoBean
import com.ixratia.elearning.mine.activity.PolyvLandScapePlayActivity
import com.ixratia.elearning.mine.fragment.CourseChapterFragment
import com.ixratia.elearning.mine.listener.OnItemChildDownloadClick
import com.ixratia.elearning.model.main.CourseDetailView
import com.ixratia.elearning.polyv.bean.PolyvDownloadInfo
import com.ixratia.elearning.polyv.database.PolyvDownloadSQLiteHelper
import com.ixratia.elearning.presenters.main.CourseDetailPresenter
import com.ixratia.elearning.shop.activity.ShopDetailActivity
import com.ixratia.elearning.shop.bean.SubmitOrderBean
import com.ixratia.elearning.study.activity.DownloadCoursewareActivity
import com.ixratia.elearning.study.bean.BuyCourseDetailBean
import com.ixratia.elearning.study.bean.Child
import com.ixratia.elearning.study.bean.CollectionBean

/**
 * Course detail: the course's chapters (CourseChapterFragment), the lesson player, collect of the
 * playing lesson, and buy for a course not bought yet.
 */
class LessonDetailsActivity : BaseMvpActivity<CourseDetailPresenter>(), CourseDetailView, OnItemChildClick, OnItemChildDownloadClick {
    private var courseId = ""
    /**
     * Filled from the launch intent and then replaced by the detail response's productId. Play,
     * collect, download and the end-of-play report use whichever value is current.
     */
    private var productId = ""
    private var detail: BuyCourseDetailBean? = null
    /**
     * The lesson last started from the chapter list. It is null until one is tapped, and collect
     * and onPause do nothing while it is null.
     */
    private var playing: Child? = null
    private var isCollected = "0"

    override fun initPresenter(): CourseDetailPresenter = CourseDetailPresenter(context, this)

    override fun initLayoutResID(): Int = R.layout.activity_lesson_details

    override fun init() {
        setTitleTxt(getString(R.string.live_str_course_detail))
        setBackClick()
        courseId = intent.extras?.get("courseId")?.toString() ?: ""
        // The DownloadParams extra wins over the plain string. With neither, the id is empty until
        // the detail arrives.
        productId = (intent.getSerializableExtra("video_package_data") as DownloadParams?)?.productId ?: intent.getStringExtra("productId") ?: ""
        findViewById<ImageView>(R.id.ivLessonCollect).setOnClickListener { collect() }
        findViewById<TextView>(R.id.tvLessonBuy).setOnClickListener {
            val bundle = Bundle()
            bundle.putString(ShopDetailActivity.PRODUCT_ID, detail?.productId ?: productId)
            startActivity(ShopDetailActivity::class.java, bundle)
        }
    }

    override fun loadData() {
        presenter.getCourseDetail(presenter.getDetailParams(intent.getIntExtra("courseType", 1), courseId, productId))
    }

    override fun onGetCourseDetailSuccess(data: BuyCourseDetailBean) {
        detail = data
        productId = data.productId
        findViewById<TextView>(R.id.tvLessonName).text = data.courseName
        findViewById<TextView>(R.id.tvLessonBuy).visibility = if (data.buy) View.GONE else View.VISIBLE
        // into_type defaults to 0. commitNow puts the chapter list in place before this callback
        // returns, and a later load replaces it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flLessonChapters, CourseChapterFragment.newInstance(data.courseChapterList, intent.getIntExtra("into_type", 0), PolyvDownloadSQLiteHelper.getInstance(context)))
            .commitNow()
    }

    override fun onGetCourseDetailFail() {
    }

    /** A lesson tapped in the chapters: bought or free lessons play, others point to buying. */
    override fun onItemClick(view: View?, child: Child?, groupPosition: Int, childPosition: Int) {
        child ?: return
        // Only lessons that are bought or have freeTrial 1 go on. Buy false with freeTrial 0 shows
        // the toast; buy false with freeTrial 1 plays.
        if (!child.buy && child.freeTrial != 1) {
            showToast(getString(R.string.live_str_buy_to_watch))
            return
        }
        // Recorded before the requests, so collect taps and the pause report already refer to this
        // lesson.
        playing = child
        findViewById<TextView>(R.id.tvLessonChild).text = child.childName
        // The play-info answer carries the video id back, and onGetPlayInfoSuccess hands it to the
        // video view. The group and child positions travel with it.
        presenter.getStartPlayInfo(presenter.getParams(productId, courseId, child.childId), child.videoId, 0, groupPosition, childPosition)
        presenter.getIsCollect(presenter.getIsCollectParams(productId, courseId, child.chapterId, child.childId), 0)
    }

    override fun onGetPlayInfoSuccess(data: PlayInfoBean, playVideoId: String, type: Int, gPos: Int, cPos: Int) {
        findViewById<PolyvVideoView>(R.id.lessonVideoView).setVid(playVideoId, 0, false)
    }

    override fun onGetPlayInfoFail(gPos: Int, cPos: Int) {
    }

    private fun collect() {
        val child = playing ?: return
        val params = presenter.getCollectParams(productId, courseId, child.chapterId, child.childId)
        // isCollected picks the call: "1" cancels and anything else collects. The icon changes
        // only in the matching success callback.
        if (isCollected == "1") presenter.getCancelCollect(params, 0) else presenter.getCollect(params, 0)
    }

    private fun showCollect(state: String) {
        isCollected = state
        findViewById<ImageView>(R.id.ivLessonCollect).setImageResource(if (state == "1") R.mipmap.icon_coll_y else R.mipmap.icon_collection)
    }

    override fun onGetIsCollectSuccess(data: CollectionBean, type: Int) {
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

    override fun onGetEndPlayFail(code: String, msg: String) {
    }

    override fun onGetEndPlaySuccess(data: Any) {
    }

    override fun onConfirmPaySuccess(orderNo: SubmitOrderBean?) {
    }

    /** A lesson's download button in the chapters: recorded and downloaded as the player's download does. */
    override fun onVideoDownloadClick(v: ImageView?, bean: Child?) {
        val child = bean ?: return
        val data = detail ?: return
        // Reads definition as an integer bitrate: "2" gives 2, while an empty or non-numeric value
        // gives 1.
        val bitrate = child.definition.toIntOrNull() ?: 1
        // productName comes only from a DownloadParams launch extra and is null otherwise. The
        // rest describes the course and the lesson and is stored as JSON with the download.
        val params = DownloadParams(productId, (intent.getSerializableExtra("video_package_data") as DownloadParams?)?.productName, courseId,
            data.courseName, data.videoType, child.chapterId, child.chapterName, child.childId, child.childName, data.expireTime)
        // a CC lesson goes to the CC download queue, its details kept as JSON where the downloaded list reads them
        if (child.videoSource == 1) return PlayerUtil.downloadCurrentVideo(this, child.ccId, child.videoId, child.childId, courseId,
            data.imageUrl, data.courseName, "", false, bitrate, Gson().toJson(params))
        // Only lessons with another videoSource reach here, since the branch above returns from
        // the function. The task runs with the video id, and onloaded gets its video info, or
        // null, which shows a toast and stops.
        PolyvLandScapePlayActivity.LoadVideoInfoTask(object : PolyvLandScapePlayActivity.ILoadVideoInfoListener {
            override fun onloaded(vo: PolyvVideoVO?) {
                if (vo == null) return showToast("获取下载信息失败，请重试")
                // The file size is taken for the chosen bitrate, so the row records the size of
                // what will be downloaded.
                val info = PolyvDownloadInfo(child.videoId, vo.duration, vo.getFileSizeMatchVideoType(bitrate, 0), bitrate, Gson().toJson(params), data.imageUrl)
                val helper = PolyvDownloadSQLiteHelper.getInstance(context)
                // The row is written before the download starts, so a second tap on the same
                // lesson is found here and queues nothing.
                if (helper.isAdd(info)) return showToast("文件已存在")
                helper.insert(info)
                val downloader = PolyvDownloaderManager.getPolyvDownloader(child.videoId, bitrate, 0)
                downloader.setPolyvDownloadProressListener2(PolyvLandScapePlayActivity.MyDownloadListener(context, info, helper))
                downloader.start(context)
                showToast("文件已加入下载队列")
                (supportFragmentManager.findFragmentById(R.id.flLessonChapters) as CourseChapterFragment?)?.refreshDownloadProgress()
            }
        }).execute(child.videoId)
    }

    /** A lesson's courseware icon in the chapters: its courseware list, as the study tab's courseware list shows it. */
    override fun onFileDownloadClick(v: ImageView?, bean: Child?) {
        val child = bean ?: return
        startActivity(DownloadCoursewareActivity::class.java, Bundle().apply {
            // A non-numeric childId becomes 0, and the courseware name is left empty.
            putInt(DownloadCoursewareActivity.COURSEWARE_ID, child.childId.toIntOrNull() ?: 0)
            putString(DownloadCoursewareActivity.COURSEWARE_NAME, "")
        })
    }

    /** The lesson's time is reported when the member leaves the screen. */
    override fun onPause() {
        super.onPause()
        // Nothing is reported when no lesson was started on this screen.
        val child = playing ?: return
        val video = findViewById<PolyvVideoView>(R.id.lessonVideoView)
        // Position and duration are sent in whole seconds: 95500 ms and 600400 ms become "95" and
        // "600". freeTrial and the course's studyScheduleFlag, or "", go with them.
        presenter.getEndPlay(presenter.getEndPlayParams(productId, courseId, child.childId, (video.currentPosition / 1000).toString(),
            (video.duration / 1000).toString(), child.freeTrial, detail?.studyScheduleFlag ?: ""))
        video.pause()
    }

    override fun onDestroy() {
        findViewById<PolyvVideoView>(R.id.lessonVideoView).destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * An intent built here sets no product id or courseType. The detail request then starts
         * with an empty product id and course type 1.
         */
        @JvmStatic
        fun newIntent(context: Context, playMode: PlayMode, videoId: String?, courseId: String, videoSource: Int): Intent =
            Intent(context, LessonDetailsActivity::class.java)
                .putExtra("playMode", playMode.code)
                .putExtra("videoId", videoId)
                .putExtra("courseId", courseId)
                .putExtra("videoSource", videoSource)
    }
}
