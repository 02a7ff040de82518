/*
 * Binds a NiceDialog layout that lets the user switch eye-protection mode and the exam option text
 * size. Both radio groups are first checked from current state: the activity's isOpenEyeModel flag
 * and the Hawk value stored at "default_exam_text_size". Listeners are attached only afterwards,
 * so the initial check fires no callback. Eye-mode changes go to
 * QuestionPracticeActivityEyeModelCheckedChangeListener, and size changes are broadcast as
 * UpdateOptionTextSizeEvent on the default EventBus.
 */
package com.ixratia.elearning.exam.activity

import android.widget.RadioButton
import android.widget.RadioGroup

import com.ixratia.elearning.R
import com.ixratia.elearning.exam.bean.UpdateOptionTextSizeEvent
import com.orhanobut.hawk.Hawk
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder

import org.greenrobot.eventbus.EventBus

class TxtSizeEyeModelDialogListener(val activity: QuestionPracticeActivity) : ViewConvertListener() {

    override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
        //护眼模式
        val mEyeRg = holder?.getView<RadioGroup>(R.id.mEyeRg)
        val rbCloseEye = holder?.getView<RadioButton>(R.id.rbCloseEye)
        val rbOpenEye = holder?.getView<RadioButton>(R.id.rbOpenEye)
        val isOpenEye = activity.isOpenEyeModel
        if (isOpenEye) {
            rbOpenEye?.isChecked = true
        }
        if (!isOpenEye) {
            rbCloseEye?.isChecked = true
        }
        // Eye-mode changes are handled elsewhere; this listener and both eye buttons are passed
        // along.
        mEyeRg?.setOnCheckedChangeListener(QuestionPracticeActivityEyeModelCheckedChangeListener(this, rbCloseEye, rbOpenEye))
        //文字大小
        val textSize: Float? = Hawk.get("default_exam_text_size", 14f)
        if (textSize == 14f) {
            holder?.getView<RadioButton>(R.id.rbMinTxt)?.isChecked = true
        } else if (textSize == 16f) {
            holder?.getView<RadioButton>(R.id.rbCenTxt)?.isChecked = true
        } else if (textSize == 18f) {
            holder?.getView<RadioButton>(R.id.rbMaxTxt)?.isChecked = true
        } else {
            // Any stored value other than 14, 16 or 18 falls back to checking the largest button.
            holder?.getView<RadioButton>(R.id.rbMaxTxt)?.isChecked = true
        }
        // Each button posts its fixed size: 14, 16 or 18. Any other id posts nothing.
        holder?.getView<RadioGroup>(R.id.mTxtRg)?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbMinTxt -> {
                    EventBus.getDefault().post(
                        UpdateOptionTextSizeEvent(
                            14f
                        )
                    )
                }
                R.id.rbCenTxt -> {
                    EventBus.getDefault().post(
                        UpdateOptionTextSizeEvent(
                            16f
                        )
                    )
                }
                R.id.rbMaxTxt -> {
                    EventBus.getDefault().post(
                        UpdateOptionTextSizeEvent(
                            18f
                        )
                    )
                }
            }
        }
    }
}
