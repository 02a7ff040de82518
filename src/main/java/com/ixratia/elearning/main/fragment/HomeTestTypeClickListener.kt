/*
 * Opens the test type selection screen expecting a result, sliding it in from the right. Clicks
 * within time milliseconds of the last accepted one are ignored unless target is Checkable.
 */
package com.ixratia.elearning.main.fragment

import android.view.View
import android.widget.Checkable
import android.widget.ImageView

import com.ixratia.elearning.R
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.ixratia.elearning.home.activity.TestTypeSelectActivity

// 试卷类型选择
class HomeTestTypeClickListener(
    private val target: View,
    private val time: Long,
    private val homeFragment: HomeFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val cur = System.currentTimeMillis()
        if (cur - target.getLastClickTime() > time || target is Checkable) {
            target.setLastClickTime(cur)
            // target must be an ImageView or this throws ClassCastException.
            target as ImageView
            // 2001 is passed as the request code that the returned selection is matched against.
            homeFragment.startActivityForResult(TestTypeSelectActivity::class.java,2001)
            homeFragment.activity?.overridePendingTransition(
                R.anim.in_right,
                R.anim.activity_silent
            )
        }
    }

}
