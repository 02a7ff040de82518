/*
 * Runs when the user picks a definition in the download dialog. It builds a PolyvDownloadInfo for
 * the chosen definition. If the activity's SQLite helper exists and has no matching record, it
 * inserts the record, attaches a progress listener and starts the Polyv downloader. Otherwise it
 * reports that the file already exists. Either way, the dialog is dismissed afterwards.
 */
package com.ixratia.elearning.mine.activity

import android.content.DialogInterface
import android.util.Log

import com.ixratia.elearning.polyv.bean.PolyvDownloadInfo
import com.easefun.polyvsdk.PolyvDownloaderManager
import com.easefun.polyvsdk.vo.PolyvVideoVO

/**
 * 选择视频清晰度的回调
 *
 */
internal class PolyvDefinitionClickListener(
    private val activity: PolyvLandScapePlayActivity,
    private val vo: PolyvVideoVO,
    // 下载信息JSON数据
    private val json: String?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, item: Int) {
        // Dialog rows start at 0, while definitions are passed as item + 1. The first row (item 0)
        // therefore asks for definition 1, both for the file size and for the downloader.
        val info = PolyvDownloadInfo(
            activity.vid,
            vo.duration,
            vo.getFileSizeMatchVideoType(item + 1, 0),
            item + 1,
            json,
            activity.mDownloadParams?.imageUrl.toString()
        )
        info.fileType = 0
        Log.i("videoAdapter", info.toString())
        // A null helper also leads to the "file already exists" branch, so no download is started
        // unless there is a database to record it.
        if (activity.downloadSQLiteHelper != null && !activity.downloadSQLiteHelper?.isAdd(info)!!) {
            activity.downloadSQLiteHelper?.insert(info)
            //开启下载任务，然后将这个进度监听器传入
            val downloader = PolyvDownloaderManager.getPolyvDownloader(
                activity.vid!!,
                item + 1, info.fileType
            )
            // The listener receives the same info and helper that were used for the insert above.
            downloader.setPolyvDownloadProressListener2(
                PolyvLandScapePlayActivity.MyDownloadListener(
                    activity.context, info, activity.downloadSQLiteHelper
                )
            )
            //start开始下载
            downloader.start(activity.context)
            activity.showToast("文件已加入下载队列")
        } else {
            // This toast is posted through runOnUiThread, while the success toast above is shown
            // directly.
            activity.runOnUiThread(Runnable { activity.showToast("文件已存在") })
        }
        dialog.dismiss()
    }

}
