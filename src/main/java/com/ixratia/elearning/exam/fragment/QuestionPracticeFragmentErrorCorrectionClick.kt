/*
 * Handles a tap on a question's error-report view, with the same debounce and login check as the
 * other question click classes. A logged-in user gets SuggestionsActivity, handed the fragment's
 * current subDataBean in a bundle.
 */
package com.ixratia.elearning.exam.fragment

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.exam.activity.SuggestionsActivity
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime

/**
 * Click handler for the suggestions view: logged-in users are sent to SuggestionsActivity with the
 * current question data.
 */
class QuestionPracticeFragmentErrorCorrectionClick(
    private val clickedView: View,
    private val debounceMillis: Long,
    private val fragment: QuestionPracticeFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val currentTime = System.currentTimeMillis()
        // A view that was never clicked reads 0 here, so its first tap always passes the time
        // check.
        val lastClickTime = clickedView.getLastClickTime()

        if (currentTime - lastClickTime > debounceMillis || clickedView is Checkable) {
            // The stamp is written before any dialog or screen opens, so a second tap within
            // debounceMillis is dropped even while the next screen is still opening.
            clickedView.setLastClickTime(currentTime)

            // A login check comes first, so SuggestionsActivity is only started for logged-in
            // users.
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(fragment.activity)
            } else {
                val bundle = Bundle()
                // The "param_data" key has to match the key SuggestionsActivity reads, or the
                // bundle arrives without its data.
                bundle.putSerializable("param_data", fragment.subDataBean)
                fragment.startActivity(SuggestionsActivity::class.java, bundle)
            }
        }
    }
}
