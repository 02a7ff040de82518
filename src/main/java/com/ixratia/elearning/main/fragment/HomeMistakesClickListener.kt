/*
 * Opens the mistakes record screen for logged-in users and shows the login dialog otherwise.
 * Repeat clicks within time milliseconds are dropped unless target is Checkable.
 */
package com.ixratia.elearning.main.fragment

import android.view.View
import android.widget.Checkable
import android.widget.TextView

import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.ixratia.elearning.mine.activity.MistakesRecordsActivity

// 去我的错题集的点击
class HomeMistakesClickListener(
    private val target: View,
    private val time: Long,
    private val homeFragment: HomeFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val cur = System.currentTimeMillis()
        if (cur - target.getLastClickTime() > time || target is Checkable) {
            // The time is recorded before the login check, so a click that only shows the login
            // dialog still starts the debounce interval.
            target.setLastClickTime(cur)
            // Throws ClassCastException unless target is a TextView.
            target as TextView
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(homeFragment.activity)
            } else {
                homeFragment.startActivity(MistakesRecordsActivity::class.java)
            }
        }
    }

}
