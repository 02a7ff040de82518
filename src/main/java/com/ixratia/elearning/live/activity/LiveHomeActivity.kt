/*
 * Runs the live room for one lesson passed in as an intent extra. It draws the tabs and the video
 * or countdown at once from that bean, then asks the presenter for fresh detail and redraws from
 * the reply. showRoom serves both calls and is guarded, so the tabs are built and the enter report
 * is sent only on the first call. Tabs are fragments shown and hidden in one container, driven by
 * an indicator through a shared helper. Leaving through finish sends one leave report, which
 * carries the watched progress for playback.
 */
package com.ixratia.elearning.live.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.easefun.polyvsdk.video.PolyvVideoView
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.ixratia.elearning.R
import com.ixratia.elearning.live.bean.LiveDetailBean
import com.ixratia.elearning.live.fragment.LiveInfoFragment
import com.ixratia.elearning.live.fragment.PolyvChatFragment
import com.ixratia.elearning.live.widget.LiveCountDownLayout
import com.ixratia.elearning.model.live.LiveDetailView
import com.ixratia.elearning.presenters.live.LiveDetailPresenter
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Live room: a live lesson (chat and info tabs, a countdown while it waits) or its playback (info tab), with
 * enter and leave reports and the related courses to buy.
 */
class LiveHomeActivity : BaseMvpActivity<LiveDetailPresenter>(), LiveDetailView {
    @JvmField var mMagicIndicator: MagicIndicator? = null
    @JvmField var llBottom: LinearLayout? = null
    @JvmField var llLoading: LinearLayout? = null
    @JvmField var liveErrorLayout: LiveCountDownLayout? = null

    /**
     * Set from the intent in init and replaced by the server's detail on success; while null,
     * loadData and onClick do nothing.
     */
    private var liveBean: LiveDetailBean? = null
    /**
     * Read once in init and true only when launched through startActivityForPlayBack; it decides
     * both the tab set and which id the video plays.
     */
    private var isPlayback = false
    /**
     * True from the first showRoom until the leave report, so enter and leave are each sent once
     * per visit.
     */
    private var entered = false
    /**
     * Tab fragments in tab order; a fragment's index is both its indicator position and its tag
     * suffix.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * Links the indicator to selectTab, so the highlighted title follows the fragment shown.
     */
    private val containerHelper = FragmentContainerHelper()

    override fun initPresenter(): LiveDetailPresenter = LiveDetailPresenter(context, this)

    override fun initLayoutResID(): Int = R.layout.activity_live_home

    override fun init() {
        // A missing extra leaves liveBean null, and loadData then shows nothing.
        liveBean = intent.getSerializableExtra(EXTRA_LIVE_BEAN) as LiveDetailBean?
        isPlayback = intent.getBooleanExtra(EXTRA_PLAYBACK, false)
        // Goes through finish, so the back button also sends the leave report.
        findViewById<View>(R.id.ivLiveBack).setOnClickListener { finish() }
    }

    override fun loadData() {
        val bean = liveBean ?: return
        // Draws from the passed bean first so the room is usable before the request returns; the
        // reply arrives in onBuyLveCourseDetailSuccess, which calls showRoom again.
        showRoom(bean)
        presenter.getLiveDetail(presenter.getParams(bean.id))
    }

    private fun showRoom(bean: LiveDetailBean) {
        findViewById<TextView>(R.id.tvLiveName).text = bean.name
        // Runs on the first call only, so the refresh does not add the fragments twice; a live
        // room gets chat at index 0 and info at 1, while playback gets only info at 0.
        if (fragments.isEmpty()) {
            val titles = mutableListOf<String>()
            if (!isPlayback) {
                fragments.add(PolyvChatFragment())
                titles.add(getString(R.string.live_str_chat))
            }
            fragments.add(LiveInfoFragment.newInstance(bean))
            titles.add(getString(R.string.live_str_info))
            val transaction = supportFragmentManager.beginTransaction()
            fragments.forEachIndexed { i, f -> transaction.add(R.id.fl_live_content, f, "live$i") }
            // commitNow has the fragments added before selectTab hides and shows them in its own
            // transaction.
            transaction.commitNow()
            initIndicator(titles)
            // Opens on the first tab, which is chat for a live room and info for playback.
            selectTab(0)
        }
        val video = findViewById<PolyvVideoView>(R.id.liveVideoView)
        // Runs on every call, so a refreshed watchStatus can replace the countdown with the
        // stream. Playback prefers the vid extra and falls back to playbackVid, a live status
        // plays channelId, and any other status shows the countdown layout instead.
        when {
            isPlayback -> play(video, intent.getStringExtra("vid") ?: bean.playbackVid)
            bean.watchStatus == "live" -> play(video, bean.channelId)
            else -> {
                llLoading?.visibility = View.GONE
                liveErrorLayout?.visibility = View.VISIBLE
                // Only waiting counts down from the bean; end, or playback when not launched as
                // playback, shows the ended text with no countdown.
                if (bean.watchStatus == "waiting") {
                    liveErrorLayout?.setErrorContent(getString(R.string.live_str_not_started))
                    liveErrorLayout?.startTime(bean)
                } else {
                    liveErrorLayout?.setErrorContent(getString(R.string.live_str_ended))
                    liveErrorLayout?.setCountDownViewIsShow(false)
                }
            }
        }
        // Keeps the enter report to one, even though showRoom runs twice.
        if (!entered) {
            entered = true
            presenter.postEnterWatchLive(presenter.getInParams(bean.id))
        }
    }

    /**
     * Hides the countdown layout at once but keeps the loading view until the video reports it is
     * prepared.
     */
    private fun play(video: PolyvVideoView, id: String) {
        liveErrorLayout?.visibility = View.GONE
        video.setOnPreparedListener { llLoading?.visibility = View.GONE }
        video.setVid(id, 0, false)
    }

    /**
     * Builds one plain title per entry with no indicator line; a title click passes its index to
     * selectTab, and attaching the helper lets handlePageSelected move the indicator.
     */
    private fun initIndicator(titles: List<String>) {
        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val title = SimplePagerTitleView(context)
                title.text = titles[index]
                title.setOnClickListener { selectTab(index) }
                return title
            }

            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        mMagicIndicator?.navigator = navigator
        containerHelper.attachMagicIndicator(mMagicIndicator)
    }

    /**
     * Tells the helper the new position, then shows only the fragment at index and hides the rest
     * in one synchronous transaction.
     */
    private fun selectTab(index: Int) {
        containerHelper.handlePageSelected(index, false)
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, f -> if (i == index) transaction.show(f) else transaction.hide(f) }
        transaction.commitNow()
    }

    /**
     * Opens the buy-course screen with entry type 0 and the current bean, and does nothing when
     * there is no bean.
     */
    fun onClick(v: View) {
        val bean = liveBean ?: return
        val bundle = Bundle()
        bundle.putInt(BuyLiveCourseActivity.COURSE_INTO_TYPE, 0)
        bundle.putSerializable(BuyLiveCourseActivity.COURSE_LIST_DATA, bean)
        startActivity(BuyLiveCourseActivity::class.java, bundle)
    }

    /**
     * Keeps the server's bean for later reports and purchases, then redraws; the tabs and the
     * enter flag stay as they were.
     */
    override fun onBuyLveCourseDetailSuccess(data: LiveDetailBean) {
        liveBean = data
        showRoom(data)
    }

    override fun onBuyLveCourseDetailFail(code: String) {
    }

    /**
     * Reports the leave before the activity closes.
     */
    override fun finish() {
        reportLeave()
        super.finish()
    }

    /** Tells the server the member left the room (with the part of the playback watched), once. */
    private fun reportLeave() {
        val bean = liveBean ?: return
        // Without a prior enter report nothing is sent; clearing entered stops a second finish
        // from reporting again.
        if (!entered) return
        entered = false
        val video = findViewById<PolyvVideoView>(R.id.liveVideoView)
        // Playback with a known length sends the watched fraction and whole seconds, so a position
        // of 90000 out of 360000 gives 0.25 and "90". The duration check avoids dividing by zero;
        // otherwise only the id is sent.
        if (isPlayback && video.duration > 0) {
            presenter.postQuitWatchLive(presenter.getOutParams(bean.id,
                video.currentPosition.toDouble() / video.duration, (video.currentPosition / 1000).toString()))
        } else {
            presenter.postQuitWatchLive(presenter.getOutParams(bean.id))
        }
    }

    override fun onDestroy() {
        // Stops the countdown layout and releases the video view before the base teardown.
        liveErrorLayout?.destroy()
        findViewById<PolyvVideoView>(R.id.liveVideoView).destroy()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_CHANNEL_ID = "channelId"
        private const val EXTRA_USER_ID = "userId"
        private const val EXTRA_NORMAL = "isNormalLive"
        private const val EXTRA_PLAYBACK = "isPlayback"
        private const val EXTRA_LIVE_BEAN = "liveDetailBean"

        /**
         * Shared by both participant launchers so an activity and a fragment start the same
         * intent; it never sets the playback flag, so the room opens in live mode.
         */
        private fun liveIntent(context: Context, channelId: String?, userId: String?, isNormalLive: Boolean,
                               isParticipant: Boolean, rtcType: String?, liveBean: LiveDetailBean?): Intent =
            Intent(context, LiveHomeActivity::class.java)
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_NORMAL, isNormalLive)
                .putExtra("isParticipant", isParticipant)
                .putExtra("rtcType", rtcType)
                .putExtra(EXTRA_LIVE_BEAN, liveBean)

        @JvmStatic
        fun startActivityForLiveWithParticipant(activity: Activity?, channelId: String?, userId: String?, isNormalLive: Boolean,
                                                isParticipant: Boolean, rtcType: String?, liveBean: LiveDetailBean?) {
            // A null activity starts nothing.
            activity ?: return
            activity.startActivity(liveIntent(activity, channelId, userId, isNormalLive, isParticipant, rtcType, liveBean))
        }

        @JvmStatic
        fun startActivityForLiveWithParticipant(fragment: Fragment, channelId: String?, userId: String?, isNormalLive: Boolean,
                                                isParticipant: Boolean, rtcType: String?, liveBean: LiveDetailBean?) {
            // A fragment with no context starts nothing.
            val context = fragment.context ?: return
            fragment.startActivity(liveIntent(context, channelId, userId, isNormalLive, isParticipant, rtcType, liveBean))
        }

        /**
         * Sets the playback flag and the vid extra, which showRoom prefers over the bean's
         * playbackVid.
         */
        @JvmStatic
        fun startActivityForPlayBack(activity: Activity?, vid: String?, channelId: String?, userId: String?, isNormalLive: Boolean,
                                     playType: Int, liveBean: LiveDetailBean?) {
            activity ?: return
            activity.startActivity(Intent(activity, LiveHomeActivity::class.java)
                .putExtra("vid", vid)
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_NORMAL, isNormalLive)
                .putExtra(EXTRA_PLAYBACK, true)
                .putExtra("playType", playType)
                .putExtra(EXTRA_LIVE_BEAN, liveBean))
        }
    }
}
