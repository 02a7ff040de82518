/*
 * Handles a submit button that has two roles, chosen by its label. With the submit label, a
 * logged-out user gets the login dialog. A logged-in user has the submit parameters set, then the
 * paper is either submitted at once or the user is shown how many questions are left. With any
 * other label, it starts the practice activity again on the chapter of selectParseData as a
 * more-questions session and closes the current screen. Clicks within time of the last accepted
 * one are ignored unless targetView is Checkable.
 */
package com.ixratia.elearning.exam.activity

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.exam.enums.EnterExamEnum
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime

/**
 * Click listener for the submit button: submits the paper, or, when the button shows other text,
 * opens more questions from the selected chapter.
 */
class QuestionPracticeActivitySubmitPaperClickListener(
        private val targetView: View,
        private val time: Long,
        private val activity: QuestionPracticeActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        //两次点击间隔过短时忽略本次点击
        var mCurrentClickTime = System.currentTimeMillis()
        if(mCurrentClickTime - targetView.getLastClickTime() > time || targetView is Checkable){
            targetView.setLastClickTime(mCurrentClickTime)

            // The branch is chosen by comparing the button's visible text with the submit string,
            // so changing that text or its resource changes which action runs.
            if(activity.getString(R.string.exam_str_submit_paper) ==
                    activity.findViewById<TextView>(R.id.tvSubmitPaper).text.toString()){

                //未登录-------前往登录
                if(!UserManager.isLogin()){
                    // The click has already been recorded as accepted, so tapping again within
                    // time after logging in is ignored.
                    DialogHelper.loginDialog(activity!!)
                }else{
                    // The submit parameters are set before counting, so they are ready on both the
                    // direct submit path and the dialog path.
                    activity.setSubmitParams()
                    // Unanswered count is total questions minus right and wrong answers; e.g. 20
                    // questions with 12 right and 5 wrong gives 3. A null list counts as 0.
                    var unDoNum = (activity.allDataList?.size ?: 0) - (activity.rightNum + activity.errorNum)
                    // Submission happens directly only when nothing is left unanswered; otherwise
                    // a dialog shows the remaining count first.
                    if(unDoNum == 0){
                        activity.toSubmitPaper()
                    }else{
                        // The remaining count is passed on so the dialog can show it.
                        activity.submitPaperAnswerDialog(unDoNum)
                    }

                }


            }else{
                //做更多试题
                activity.selectParseData?.let {
                    // Nothing here runs when selectParseData is null: no new screen opens and the
                    // current one stays.
                    var bundle = Bundle()
                    // The new screen gets the more-questions entry type, with chapterType fixed at
                    // 1 on this path.
                    bundle.putInt("in_type", EnterExamEnum.ENTER_FROM_MORE_QUESTIONS.type)
                    bundle.putInt("chapterType", 1)
                    bundle.putString("chapterId",  it.chapterId)
                    bundle.putString("chapterName",  it.chapterName)
                    activity.startActivity(QuestionPracticeActivity::class.java,bundle)
                    // The current screen is closed after starting the new one, so the user does
                    // not return to the old question set.
                    activity.finish()
                }
            }
        }
    }

}
