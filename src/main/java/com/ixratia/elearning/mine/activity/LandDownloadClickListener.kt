/*
 * Starts a download of the current video from the landscape download button. It first checks
 * login, then loads the video info for activity.vid in a task. On success it hands the info and
 * the landscape download icon to the activity's download routine.
 */
package com.ixratia.elearning.mine.activity

import android.view.View
import android.widget.ImageView

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.polyv.player.PolyvPlayerMediaController
import com.easefun.polyvsdk.vo.PolyvVideoVO

import androidx.fragment.app.FragmentActivity

class LandDownloadClickListener(
    private val activity: PolyvLandScapePlayActivity

    ) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Without a login, only the login dialog is shown, and the method returns before any task
        // is created.
        if (!UserManager.isLogin()) {
            DialogHelper.loginDialog(activity.context as FragmentActivity)
            return
        }
        PolyvLandScapePlayActivity.LoadVideoInfoTask(
        object : PolyvLandScapePlayActivity.ILoadVideoInfoListener {
            override fun onloaded(vo: PolyvVideoVO?) {
                // If the callback receives no video info, a retry toast is shown and the download
                // is skipped.
                if (vo == null) {
                    activity.showToast("获取下载信息失败，请重试")
                    return
                }
                // This path differs from the portrait button only in the icon id,
                // polyv_iv_download_play_land, found inside the media controller.
                activity.downloadPolyvVideo(
                    vo, activity.findViewById<PolyvPlayerMediaController>(R.id.mMediaController)
                        .findViewById<ImageView>(R.id.polyv_iv_download_play_land)
                )
            }
        }
        ).execute(activity.vid)
    }
}
