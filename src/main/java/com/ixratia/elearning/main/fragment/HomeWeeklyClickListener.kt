/*
 * Sends the user to a weekly test screen chosen by the exam name stored in UserManager. Repeat
 * clicks within time milliseconds are dropped unless target is Checkable.
 */
package com.ixratia.elearning.main.fragment

import android.view.View
import android.widget.Checkable
import android.widget.TextView

import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.ixratia.elearning.home.activity.PharmacistWeeklyTestActivity
import com.ixratia.elearning.home.activity.WeeklyLeaderboardActivity

//去每周测试的点击
class HomeWeeklyClickListener (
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
            //开始每周测试

            if (StringUtil.equals(UserManager.getExamName(), "中药师") || StringUtil.equals(
                    UserManager.getExamName(),
                    "西药师"
                )
            ) {
                // This screen is reached only when the exam name exactly matches one of the two
                // pharmacist exam names checked above.
                homeFragment.startActivity(PharmacistWeeklyTestActivity::class.java)
            } else {
                // Every other exam name opens the weekly leaderboard instead.
                homeFragment.startActivity(WeeklyLeaderboardActivity::class.java)
            }
        }
    }

}
