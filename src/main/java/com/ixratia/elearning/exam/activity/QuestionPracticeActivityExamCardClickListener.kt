/*
 * Calls showAnswerSheetDialog on the practice activity when a click passes the interval check.
 */
package com.ixratia.elearning.exam.activity

import android.view.View
import android.widget.Checkable
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime

/**
 * Click listener that opens the answer sheet dialog, ignoring repeat clicks within time
 * milliseconds so it is not shown twice.
 */
class QuestionPracticeActivityExamCardClickListener(
        private val targetView: View,
        private val time: Long,
        private val activity: QuestionPracticeActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        //两次点击间隔过短时忽略本次点击
        var mCurrentClickTime = System.currentTimeMillis()
        // For example, with time 500 and the last accepted click at 2000, a click at 2400 is
        // dropped. A click at 2600 opens the dialog and becomes the new reference time.
        if(mCurrentClickTime - targetView.getLastClickTime() > time || targetView is Checkable){
            targetView.setLastClickTime(mCurrentClickTime)
            activity.showAnswerSheetDialog()
        }
    }

}
