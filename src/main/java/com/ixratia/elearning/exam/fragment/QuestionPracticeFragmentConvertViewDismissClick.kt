/*
 * Holds a click listener that dismisses the given dialog, and does nothing when that dialog is
 * null.
 */
package com.ixratia.elearning.exam.fragment

import android.view.View
import com.shehuan.nicedialog.BaseNiceDialog

internal class QuestionPracticeFragmentConvertViewDismissClick(
    private val dialog: BaseNiceDialog?
) :View.OnClickListener{

    override fun onClick(p0: View?) {
        dialog?.dismiss()
    }

}
