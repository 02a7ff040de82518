/*
 * Routes a click on the home live card by mData.type: 1 joins a live stream, 2 opens its playback
 * and 3 resumes the last watched on-demand lesson. Types 1 and 2 require login and otherwise show
 * the login dialog, while type 3 does not check login. Any other type, or a null mData, does
 * nothing beyond recording the click time.
 */
package com.ixratia.elearning.main.fragment

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout

import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.ixratia.elearning.home.activity.LessonDetailsActivity
import com.ixratia.elearning.home.bean.DownloadParams
import com.ixratia.elearning.home.enums.EnterVideoEnum
import com.hty.common_lib.common.Constants

// 直播/回放/播放记录的点击
class HomeLiveLessonClickListener(
    private val target: View,
    private val time: Long,
    private val homeFragment: HomeFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val cur = System.currentTimeMillis()
        // Clicks within time milliseconds of the last accepted one are ignored unless target is
        // Checkable.
        if (cur - target.getLastClickTime() > time || target is Checkable) {
            target.setLastClickTime(cur)
            // target must be a RelativeLayout, otherwise this throws ClassCastException.
            target as RelativeLayout
            //直播跳转
            when (homeFragment.mData?.type) {
                1 -> {
                    if (!UserManager.isLogin()) {
                        DialogHelper.loginDialog(homeFragment.activity)
                    } else {
                        //直播
                        homeFragment.mData?.liveSchedule?.let {
                            // The second argument is true for every scene except "ppt". The viewer
                            // ID comes from the shared SDK constants.
                            homeFragment.startActivityForLive(
                                Constants.POLYV_SDK.viewerId,
                                it.scene != "ppt", it.channelId, "agora", it
                            )
                        }
                    }
                }
                2 -> {
                    if (!UserManager.isLogin()) {
                        DialogHelper.loginDialog(homeFragment.activity)
                    } else {
                        //回放
                        homeFragment.mData?.liveSchedule?.let {
                            // This uses the same scene rule as the live case: any scene other than
                            // "ppt" counts as a normal playback.
                            homeFragment.startActivityForPlayback(
                                videoId = it.playbackVid,
                                channelId = it.channelId,
                                userId = Constants.POLYV_SDK.viewerId,
                                isNormalLivePlayBack = !(it.scene=="ppt"),
                                liveBean = it
                            )
                        }
                    }
                }
                3 -> {
                    //上次点播的视频信息
                    val lastProduct = homeFragment.mData?.productLastChild
                    // With no last product, the click does nothing.
                    lastProduct?.let {
                        // Packs the product ID, product name and course name so the details screen
                        // gets the package context along with the child and course IDs below.
                        val packageData = DownloadParams(
                            it.productId,
                            it.productName,
                            it.courseName
                        )
                        homeFragment.startActivity(
                            Intent(
                                homeFragment.context,
                                LessonDetailsActivity::class.java
                            )
                                .putExtra("into_type", EnterVideoEnum.ENTER_FROM_PLAY_RECORD.type)
                                .putExtra("childId", it.childId)
                                .putExtra("courseId", it.courseId)
                                .putExtra("courseType", it.videoType)
                                .putExtra("video_package_data", packageData)
                        )
                    }
                }
            }
        }

    }

}
