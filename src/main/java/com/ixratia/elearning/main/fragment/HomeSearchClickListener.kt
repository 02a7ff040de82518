/*
 * Opens the search screen from the home search box with a fade-in transition, ignoring repeat
 * clicks within time milliseconds unless target is Checkable.
 */
package com.ixratia.elearning.main.fragment

import android.view.View
import android.widget.Checkable
import android.widget.TextView

import com.ixratia.elearning.R
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.ixratia.elearning.main.activity.SearchActivity

// 搜索框
class HomeSearchClickListener(
    private val target: View,
    private val time: Long,
    private val homeFragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val cur = System.currentTimeMillis()
        if (cur - target.getLastClickTime() > time || target is Checkable) {
            target.setLastClickTime(cur)
            // target must be a TextView or this throws ClassCastException.
            target as TextView
            //点击进入搜索
            homeFragment.startActivity(SearchActivity::class.java)
            // This is called right after starting the activity so the fade-in applies to that
            // launch. It is skipped when the fragment has no activity.
            homeFragment.activity?.overridePendingTransition(
                R.anim.common_fade_in,
                R.anim.activity_silent
            )
        }
    }

}
