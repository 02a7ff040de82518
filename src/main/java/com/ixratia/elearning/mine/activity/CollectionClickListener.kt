/*
 * Throttles taps on a collection button. A logged-out user then gets the login dialog, and a
 * logged-in user has the activity update its collection state.
 */
package com.ixratia.elearning.mine.activity

import android.view.View
import android.widget.Checkable

import androidx.fragment.app.FragmentActivity

import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime

class CollectionClickListener(
    private val target: View, // 点击事件的目标对象
    private val minInterval: Long, // 点击事件最小间隔
    private val activity: PolyvLandScapePlayActivity

) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val prevTime = target.getLastClickTime()
        // The last accepted time is stored on the target view itself, so a rejected tap does not
        // move the window forward. Checkable views bypass the interval entirely.
        if ((currentTime - prevTime) > minInterval || target is Checkable) {
            // 大于最小间隔则视为一次有效的点击事件
            target.setLastClickTime(currentTime)
            // The login dialog needs a FragmentActivity, so the activity's context is cast to one.
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(activity.context as FragmentActivity)
            } else {

                activity.setCollection()
            }
        }

    }
}
