package com.ixratia.elearning.live.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hty.common_lib.base.activity.BaseActivity
import com.ixratia.elearning.R
import com.ixratia.elearning.live.bean.LiveDetailBean

/**
 * Live room (live or playback), in its plainest form: it names the lesson it was opened for.
 */
class LiveHomeActivity : BaseActivity() {

    override fun initLayoutResID(): Int = R.layout.mb_activity_plain

    override fun init() {
        setBackClick()
        val bean = intent.getSerializableExtra(EXTRA_LIVE_BEAN) as LiveDetailBean?
        setTitleTxt(if (intent.getBooleanExtra(EXTRA_PLAYBACK, false)) "直播回放" else "直播")
        findViewById<TextView>(R.id.mb_tv_plain).text = bean?.name ?: intent.getStringExtra(EXTRA_CHANNEL_ID) ?: ""
    }

    companion object {
        private const val EXTRA_CHANNEL_ID = "channelId"
        private const val EXTRA_USER_ID = "userId"
        private const val EXTRA_NORMAL = "isNormalLive"
        private const val EXTRA_PLAYBACK = "isPlayback"
        private const val EXTRA_LIVE_BEAN = "liveDetailBean"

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
            activity ?: return
            activity.startActivity(liveIntent(activity, channelId, userId, isNormalLive, isParticipant, rtcType, liveBean))
        }

        @JvmStatic
        fun startActivityForLiveWithParticipant(fragment: Fragment, channelId: String?, userId: String?, isNormalLive: Boolean,
                                                isParticipant: Boolean, rtcType: String?, liveBean: LiveDetailBean?) {
            val context = fragment.context ?: return
            fragment.startActivity(liveIntent(context, channelId, userId, isNormalLive, isParticipant, rtcType, liveBean))
        }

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
