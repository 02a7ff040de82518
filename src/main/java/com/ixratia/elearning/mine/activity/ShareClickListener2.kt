/*
 * Opens the share view from a second share button. It uses the same per-view throttle, keyed on
 * the time stored on the target view.
 */
package com.ixratia.elearning.mine.activity

import android.view.View
import android.widget.Checkable

import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime

class ShareClickListener2(
    private val target: View, // 点击事件的目标对象
    private val minInterval: Long, // 点击事件最小间隔
    private val activity: PolyvLandScapePlayActivity

    ) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val prevTime = target.getLastClickTime()
        // The difference must be strictly greater than minInterval: with 300, a gap of exactly 300
        // ms is rejected. Checkable targets always pass.
        if ((currentTime - prevTime) > minInterval || target is Checkable) {
            // 大于最小间隔则视为一次有效的点击事件
            target.setLastClickTime(currentTime)
            activity.showShareView()
        }

    }
}
