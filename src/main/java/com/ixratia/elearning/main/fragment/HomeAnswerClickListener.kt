/*
 * Opens the answer home screen from a home-page view. Repeat clicks on target that arrive within
 * time milliseconds of the last accepted one are ignored, unless target is Checkable.
 */
package com.ixratia.elearning.main.fragment

import android.view.View
import android.widget.Checkable
import android.widget.TextView

import com.ixratia.elearning.answer.activity.AnswerHomeActivity
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime

// 去答疑首页的点击
class HomeAnswerClickListener (
    private val target: View,
    private val time: Long,
    private val homeFragment: HomeFragment
) : View.OnClickListener{
    override fun onClick(v: View) {
        val cur = System.currentTimeMillis()
        if (cur - target.getLastClickTime() > time || target is Checkable) {
            target.setLastClickTime(cur)
            // The cast result is unused, but target must be a TextView or onClick throws
            // ClassCastException.
            target as TextView
            homeFragment.startActivity(AnswerHomeActivity::class.java)
        }
    }
}
