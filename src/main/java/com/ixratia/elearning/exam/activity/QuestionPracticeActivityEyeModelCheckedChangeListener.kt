/*
 * Reaches the practice activity through listener.activity, whose isOpenEyeModel flag records
 * whether eye care is on. Selecting close stops EyeCareService and clears that flag here.
 * Selecting open hands all the work to openEyeCareMode on the activity.
 */
package com.ixratia.elearning.exam.activity

import android.content.Intent
import android.widget.RadioButton
import android.widget.RadioGroup
import com.ixratia.elearning.R
import com.ixratia.elearning.exam.service.EyeCareService

/**
 * Turns eye care mode on or off to match the selected radio button.
 */
class QuestionPracticeActivityEyeModelCheckedChangeListener(
        private val listener: TxtSizeEyeModelDialogListener,
        private val ivCloseEye: RadioButton?,
        private val ivOpenEye: RadioButton?
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any other checked id, such as -1 when the group is cleared, matches no branch and
        // changes nothing.
        when (checkedId) {
            //关闭护眼模式
            R.id.rbCloseEye ->
            {
                // Stops the service only when the mode is on, so selecting close twice does
                // nothing more.
                if(listener.activity.isOpenEyeModel){
                    var intent = Intent(listener.activity.context, EyeCareService::class.java)
                    listener.activity.stopService(intent)


                    // Keeps the close button shown as checked, as the open branch does for its own
                    // button.
                    ivCloseEye?.isChecked = true

                    // With the flag cleared, a second close selection skips the stop entirely.
                    listener.activity.isOpenEyeModel = false
                }

            }


            //开启护眼模式
            R.id.rbOpenEye -> {
                listener.activity.openEyeCareMode()
                // Unlike closing, opening does not check the current state, so openEyeCareMode
                // runs on every selection.
                ivOpenEye?.isChecked = true

            }
        }
    }

}
