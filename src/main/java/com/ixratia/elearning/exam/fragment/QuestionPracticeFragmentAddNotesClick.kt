/*
 * Handles a tap on a question's notes area. A debounced tap sends logged-out users to the login
 * dialog. For logged-in users, the text of tvNotesContent is stored on the fragment as
 * inputCommentReplyContent, and then showBottomCommentDialog opens.
 */
package com.ixratia.elearning.exam.fragment

import android.view.View
import android.widget.Checkable
import android.widget.EditText
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime

/**
 * Click handler for the notes view: when logged in, it opens the comment dialog prefilled with the
 * text already typed.
 */
class QuestionPracticeFragmentAddNotesClick(
    private val clickedView: View,
    private val debounceMillis: Long,
    private val fragment: QuestionPracticeFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = clickedView.getLastClickTime()

        // A tap counts when more than debounceMillis have passed since the last counted one. With
        // 600, taps at 1000, 1400 and 1700 ms keep the first and third, because a rejected tap
        // leaves the stamp alone.
        if (currentTime - lastClickTime > debounceMillis || clickedView is Checkable) {
            clickedView.setLastClickTime(currentTime)

            // Logged-out users only get the login dialog, so the notes input is never read for
            // them.
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(fragment.activity)
            } else {
                // The draft text is copied into the fragment before the dialog opens, so the
                // dialog can start with it.
                fragment.inputCommentReplyContent =
                    fragment.requireView().findViewById<EditText>(R.id.tvNotesContent).text.toString()
                fragment.showBottomCommentDialog()
            }
        }
    }
}
