/*
 * Sets up the NiceDialog answer sheet whenever the dialog converts its view. Close dismisses the
 * sheet, redo asks the activity to show its confirm dialog, and the list is passed to the activity
 * to bind. The holder and dialog may be null, and each ?. call is then skipped.
 */
package com.ixratia.elearning.exam.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.elearning.R
import com.ixratia.elearning.exam.enums.EnterExamEnum
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder

/**
 * Sets up the answer sheet dialog: buttons to close it and redo the questions, and the list of
 * answers.
 */
class QuestionPracticeActivityAnswerSheetConvertListener(private val activity: QuestionPracticeActivity) : ViewConvertListener() {


    override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {

        holder?.setOnClickListener(R.id.tvCloseCard, object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog?.dismiss()
            }

        })

        holder?.setOnClickListener(R.id.tvReMake, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Redo leaves the sheet open. Only the activity's own dialog follows.
                activity.showIsRemakeDialog()
            }

        })


        var tvReMake = holder?.getView<TextView>(R.id.tvReMake)
        var rvAnswerSheet = holder?.getView<RecyclerView>(R.id.rvAnswerSheet)

        // Redo is hidden in model 1 and for papers entered from the simulator test. INVISIBLE
        // rather than GONE keeps the layout unchanged.
        if(activity.model == 1){
            //如果不支持重做
            tvReMake?.visibility = View.INVISIBLE
        }else{
            if(activity.intoType == EnterExamEnum.ENTER_FROM_SIMULATOR_TEST.type){
                tvReMake?.visibility = View.INVISIBLE
            }else{
                tvReMake?.visibility = View.VISIBLE
            }

        }

        // Passes null when the holder is null, so initAnswerSheetAdapter takes a nullable list.
        activity.initAnswerSheetAdapter(rvAnswerSheet)
        // Runs after the adapter is set so the list can scroll to the current question.
        activity.moveToPosition()
    }
}
