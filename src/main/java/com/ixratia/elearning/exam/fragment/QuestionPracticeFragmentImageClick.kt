/*
 * Opens the full-screen image viewer for one picture of a question. The listener is built with the
 * whole picture list and the tapped picture's index, and a debounced tap passes both to
 * ImageActivity.start.
 */
package com.ixratia.elearning.exam.fragment

import android.view.View
import android.widget.Checkable
import com.ixratia.elearning.exam.activity.ImageActivity
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.hty.common_lib.widget.roundimage.RoundedImageView

/**
 * Click handler for an image in a question: opens ImageActivity on the full list, starting at
 * index.
 */
class QuestionPracticeFragmentImageClick(
    private val clickedView: View,
    private val debounceMillis: Long,
    private val imgs: java.util.ArrayList<String>,
    private val index: Int,
    private val fragment: QuestionPracticeFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = clickedView.getLastClickTime()

        // Checkable views skip the time check, so a toggle is never debounced; a plain image view
        // is.
        if (currentTime - lastClickTime > debounceMillis || clickedView is Checkable) {
            clickedView.setLastClickTime(currentTime)
            // The cast throws ClassCastException if the listener is attached to a view other than
            // RoundedImageView.
            val view = clickedView as RoundedImageView
            ImageActivity.start(fragment.requireContext(), imgs, index)
        }
    }
}
