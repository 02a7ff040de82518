/*
 * Holds the submit result and reads msg only when run. A null submitData gives showToast a null
 * message.
 */
package com.ixratia.elearning.exam.activity

import com.ixratia.elearning.exam.bean.SubmitSuccessBean

/**
 * Runnable that shows the message returned after a paper is submitted.
 */
class QuestionPracticeActivitySubmitMessageRunnable(
        private val submitData: SubmitSuccessBean?,
        private val activity: QuestionPracticeActivity,
        private val json_string: String?
) : Runnable {
    override fun run() {
        activity.showToast(submitData?.msg)
    }

}
