/*
 * Scrolls the question fragment currently shown in the pager back to its top. Unlike the previous
 * and next buttons, it finds the page from the pager's currentItem rather than curPosition. It
 * then asks the activity for that page's fragment.
 */
package com.ixratia.elearning.exam.activity

import android.view.View
import android.widget.Checkable
import com.ixratia.elearning.R
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.ixratia.elearning.views.slidengup.QuestionViewPager

/**
 * Click listener that scrolls the current question page back to its top, ignoring repeat clicks
 * that come within time milliseconds of the last accepted one.
 */
class QuestionPracticeActivityToTopClickListener(
        private val targetView: View,
        private val time: Long,
        private val activity: QuestionPracticeActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        //两次点击间隔过短时忽略本次点击
        var mCurrentClickTime = System.currentTimeMillis()
        // Checkable views skip the interval check, so every toggle is handled; e.g. with time 500,
        // clicks at 1000 and 1400 run only once.
        if(mCurrentClickTime - targetView.getLastClickTime() > time || targetView is Checkable){
            targetView.setLastClickTime(mCurrentClickTime)
            val readerViewPager = activity.findViewById<QuestionViewPager>(R.id.readerViewPager)
            // If getQuestionItemFragment returns null for that position, the ?. call skips the
            // scroll and the click does nothing.
            activity.getQuestionItemFragment(readerViewPager.currentItem)?.setScrollViewToTop()
        }
    }

}
