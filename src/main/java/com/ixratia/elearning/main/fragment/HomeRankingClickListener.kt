/*
 * Requests the ranking list through the fragment's presenter when the user is logged in, and
 * otherwise shows the login dialog. Clicks within time milliseconds of the last one are ignored
 * unless target is Checkable.
 */
package com.ixratia.elearning.main.fragment

import android.view.View
import android.widget.Checkable
import android.widget.TextView

import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime

//点击我的排名
class HomeRankingClickListener(
    private val target: View,
    private val time: Long,
    private val homeFragment: HomeFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val cur = System.currentTimeMillis()
        if (cur - target.getLastClickTime() > time || target is Checkable) {
            target.setLastClickTime(cur)
            // Throws ClassCastException unless target is a TextView.
            target as TextView
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(homeFragment.activity)
            } else {
                //点击获取排行榜单
                homeFragment.presenter?.getRankingList(false)
            }
        }
    }

}
