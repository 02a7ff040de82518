/*
 * Opens the question screen in parse mode with question_model 1, for the report whose id is the
 * fragment's tid, and passes the fragment's answerTime as total_test_time.
 */
package com.ixratia.elearning.study.fragment

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity
import com.ixratia.elearning.exam.enums.EnterExamEnum
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime

class LookAllClickListener(val clickedView:View, val time:Long, val fragment:CommonWebViewFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Clicks are debounced by time in ms, unless the view is Checkable: with the last click at
        // 1000 and time 600, a tap at 1500 is ignored and a tap at 1700 proceeds.
        if (currentTime - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            clickedView.setLastClickTime(currentTime)
            val bundle = Bundle()
            bundle.putInt(
                "in_type",
                EnterExamEnum.ENTER_FROM_PARSE_MODEL.type
            )
            bundle.putInt(
                "question_model",
                1
            )
            // A tid of "42" becomes 42, and an empty tid becomes 0.
            bundle.putInt( //试题id
                "submitReportId",
                if (StringUtil.isNotEmpty(fragment.pramData.tid))
                    Integer.parseInt(fragment.pramData.tid) else 0)
            bundle.putString("total_test_time",fragment.answerTime)
            fragment?.startActivity(QuestionPracticeActivity::class.java, bundle)
        }
    }
}
