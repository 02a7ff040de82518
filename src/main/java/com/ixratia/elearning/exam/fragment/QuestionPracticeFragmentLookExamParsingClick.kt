/*
 * Debounced tap handler that hands the work to the fragment's lookExamParsing. The last accepted
 * tap time is kept per view, in the store it shares with setSingleClickListener.
 */
package com.ixratia.elearning.exam.fragment

import android.view.View
import android.widget.Checkable
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime

/**
 * Click handler for the parsing view: opens the exam parsing through the fragment, with repeated
 * taps inside the debounce window ignored.
 */
class QuestionPracticeFragmentLookExamParsingClick(
    private val clickedView: View,
    private val debounceMillis: Long,
    private val fragment: QuestionPracticeFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = clickedView.getLastClickTime()

        // Checkable views always pass the time check, so that toggle taps are never swallowed.
        if (currentTime - lastClickTime > debounceMillis || clickedView is Checkable) {
            // The stamp is written before the call, so a second tap within debounceMillis is
            // ignored even while lookExamParsing is still running.
            clickedView.setLastClickTime(currentTime)
            fragment.lookExamParsing()
        }
    }
}
