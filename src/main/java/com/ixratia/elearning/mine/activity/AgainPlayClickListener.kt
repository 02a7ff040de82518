/*
 * Handles a tap on the landscape player's replay control: repeated taps on the same view are
 * throttled, then the replay layout is hidden and the media controller's play/pause toggle resumes
 * playback.
 */
package com.ixratia.elearning.mine.activity

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout

import com.ixratia.elearning.R
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.ixratia.elearning.polyv.player.PolyvPlayerMediaController

class AgainPlayClickListener(
    private val target: View, // 点击事件的目标对象
    private val minInterval: Long, // 点击事件最小间隔
    private val activity: PolyvLandScapePlayActivity

    ) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val prevTime = target.getLastClickTime()
        // For example, with minInterval 500 and a stored time of 1000, a tap at 1300 gives 300 and
        // is ignored, while a tap at 1600 is accepted. Checkable views skip this check.
        if ((currentTime - prevTime) > minInterval || target is Checkable) {
            // 大于最小间隔则视为一次有效的点击事件
            target.setLastClickTime(currentTime)

            activity.findViewById<LinearLayout>(R.id.detail_again_play_polyv).visibility =
                View.GONE
            activity.findViewById<PolyvPlayerMediaController>(R.id.mMediaController).playOrPause()

        }

    }
}
