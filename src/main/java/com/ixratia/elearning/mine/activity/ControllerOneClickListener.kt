/*
 * A click listener that ignores the clicked view and answers every click with the same toast
 * through the given activity.
 */
package com.ixratia.elearning.mine.activity

import android.view.View

/**
 * 上一章: the player is started with one lesson and no chapter list, so it can only say there is
 * no previous chapter to go to.
 */
class ControllerOneClickListener(
    private val activity: PolyvLandScapePlayActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.showToast("没有上一章了")
    }
}
