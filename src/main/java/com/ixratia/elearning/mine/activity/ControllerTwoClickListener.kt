/*
 * A click listener that ignores the clicked view and answers every click with the same toast
 * through the given activity.
 */
package com.ixratia.elearning.mine.activity

import android.view.View

/**
 * 下一章: the player is started with one lesson and no chapter list, so it can only say there is
 * no next chapter to go to.
 */
class ControllerTwoClickListener(
    private val activity: PolyvLandScapePlayActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.showToast("没有下一章了")
    }
}
