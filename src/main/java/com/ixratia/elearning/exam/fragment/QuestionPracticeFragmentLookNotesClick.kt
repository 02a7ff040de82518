/*
 * Debounced tap that opens the fragment's dialog of other students' notes. It then asks the
 * presenter for the comment list of the current question's tid at the fragment's current page.
 */
package com.ixratia.elearning.exam.fragment

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime

/**
 * Click handler that shows the other students' notes dialog and requests the comment list for the
 * current question and page.
 */
class QuestionPracticeFragmentLookNotesClick(
    private val clickedView: View,
    private val debounceMillis: Long,
    private val fragment: QuestionPracticeFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = clickedView.getLastClickTime()

        if (currentTime - lastClickTime > debounceMillis || clickedView is Checkable) {
            clickedView.setLastClickTime(currentTime)
            // The dialog opens first and the request follows on the same tap; when presenter is
            // null, the dialog is still shown with nothing requested.
            fragment.showOtherStudentsNotesDialog()
            // When presenter is null, nothing is requested. A null tid or page is passed on to
            // getCommentParams as it is.
            fragment.presenter?.getCommentList(fragment.presenter?.getCommentParams(fragment.subDataBean.data?.tid,fragment.page))
        }
    }
}
