/*
 * A singleton dialog click listener whose onClick is empty, so a press triggers no extra action.
 */
package com.ixratia.elearning.mine.activity

import android.content.DialogInterface

/**
 * 投屏提示对话框的空点击回调
 *
 */
internal object ScreencastTipsDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
    }

}
