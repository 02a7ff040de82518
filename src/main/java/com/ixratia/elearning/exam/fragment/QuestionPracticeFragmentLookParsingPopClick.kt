/*
 * Debounced tap that toggles the fragment's pull-up drag panel at once. It then opens the exam
 * parsing through lookExamParsing from a Handler posted by the click.
 */
package com.ixratia.elearning.exam.fragment

import android.os.Handler
import android.view.View
import android.widget.Checkable
import com.ixratia.elearning.R
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.ixratia.elearning.views.slidengup.PullUpDragLayout

/**
 * Click handler that first toggles the pull-up drag panel and then opens the exam parsing after a
 * delay.
 */
class QuestionPracticeFragmentLookParsingPopClick(
    private val clickedView: View,
    private val debounceMillis: Long,
    private val fragment: QuestionPracticeFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = clickedView.getLastClickTime()

        if (currentTime - lastClickTime > debounceMillis || clickedView is Checkable) {
            clickedView.setLastClickTime(currentTime)
            // requireView throws IllegalStateException when the fragment has no view, so this
            // handler only works while the fragment's layout exists.
            fragment.requireView().findViewById<PullUpDragLayout>(R.id.pullUpDragLayout)
                .toggleBottomView()
            // The 600 ms delay lets the panel toggle run before the parsing opens. The handler is
            // created on the calling thread, so this must run on the main thread.
            Handler().postDelayed(Runnable {
                // Runs once, 600 ms after the accepted tap; further taps inside the debounce
                // window queue nothing.
                fragment.lookExamParsing()
            }, 600)
        }
    }
}
