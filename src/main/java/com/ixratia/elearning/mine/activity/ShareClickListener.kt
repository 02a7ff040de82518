/*
 * Opens the activity's share view when the share button is tapped. Taps that arrive within
 * minInterval of the last accepted tap on the same view are ignored.
 */
package com.ixratia.elearning.mine.activity

import android.view.View
import android.widget.Checkable

import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime

class ShareClickListener(
    private val target: View, // 点击事件的目标对象
    private val minInterval: Long, // 点击事件最小间隔
    private val activity: PolyvLandScapePlayActivity

    ) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val prevTime = target.getLastClickTime()
        // For example, with minInterval 1000 and a last accepted tap at 5000, a tap at 5800 is
        // dropped, while one at 6200 passes and stores 6200.
        if ((currentTime - prevTime) > minInterval || target is Checkable) {
            // 大于最小间隔则视为一次有效的点击事件
            target.setLastClickTime(currentTime)

            activity.showShareView()
        }

    }
}
