/*
 * Opens the course schedule web page using the live course URL held in the fragment's mData.
 * Repeat clicks within time milliseconds are dropped unless target is Checkable.
 */
package com.ixratia.elearning.main.fragment

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.ixratia.elearning.study.activity.CommonWebViewActivity
import com.ixratia.elearning.study.enums.EnterWebEnum

// 点击进入课程表
class HomeCourseScheduleClickListener(
    private val target: View,
    private val time: Long,
    private val homeFragment: HomeFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val cur = System.currentTimeMillis()
        // The comparison is strict: with time 500 and a last click at 1000, a click at 1500 is
        // ignored and one at 1501 is handled.
        if (cur - target.getLastClickTime() > time || target is Checkable) {
            target.setLastClickTime(cur)
            target as TextView
            // When StringUtil reports the URL empty, a toast is shown instead of a page. The click
            // time is already recorded, so the next click still waits out the interval.
            if (StringUtil.isEmpty(homeFragment.mData?.liveCourseUrl)) {
                homeFragment.showToast(homeFragment.getString(R.string.home_str_not_course_list))
            } else {
                val bundle = Bundle()
                // into_type tells CommonWebViewActivity that the page was entered from the class
                // schedule.
                bundle.putInt("into_type", EnterWebEnum.ENTER_FROM_CLASS_SCHEDULE.type)
                bundle.putString("into_url", homeFragment.mData?.liveCourseUrl)
                homeFragment.startActivity(CommonWebViewActivity::class.java, bundle)
            }
        }
    }

}
