/*
 * Moves the question pager one page forward when a click passes the interval check. The target
 * page comes from curPosition on the activity, not from the pager's currentItem, so it depends on
 * the page change listener having stored the selected page. Clicks are ignored if they come within
 * time of the last accepted one, unless targetView is Checkable.
 */
package com.ixratia.elearning.exam.activity

import android.view.View
import android.widget.Checkable
import com.ixratia.elearning.R
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.ixratia.elearning.views.slidengup.QuestionViewPager

/**
 * Click listener that moves the pager to the next question, with the same repeat-click interval as
 * the other buttons.
 */
class QuestionPracticeActivityNextClickListener(
        private val targetView: View,
        private val time: Long,
        private val activity: QuestionPracticeActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        //两次点击间隔过短时忽略本次点击
        var mCurrentClickTime = System.currentTimeMillis()
        if(mCurrentClickTime - targetView.getLastClickTime() > time || targetView is Checkable){
            targetView.setLastClickTime(mCurrentClickTime)
            // ViewPager clamps an item past the last page to the last one. On the final question,
            // the click therefore leaves the pager where it is.
            activity.findViewById<QuestionViewPager>(R.id.readerViewPager).let{

                // Goes one after curPosition, which the page change listener keeps in step with
                // the selected page.
                it.currentItem = activity.curPosition+1
            }
        }
    }

}
