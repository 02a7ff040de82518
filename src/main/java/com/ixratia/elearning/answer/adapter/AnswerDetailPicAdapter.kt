/*
 * Binds the thumbnail cells of an answer's media list. An item of type 2 is treated as a video and
 * gets a play icon; any other item is loaded as an image from its thumb URL. For videos, show
 * stores the video id in the picture view's tag and starts a LoadVideoJson task that fetches the
 * video's first image in the background. When the task ends it only touches the view if the tag
 * still holds the same id, so a view rebound to another row meanwhile keeps its new content.
 */
package com.ixratia.elearning.answer.adapter

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.ThumbImageBO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easefun.polyvsdk.PolyvSDKUtil
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil
import com.easefun.polyvsdk.vo.PolyvVideoVO
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView

class AnswerDetailPicAdapter(layoutResId: Int) : BaseQuickAdapter<ThumbImageBO, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: ThumbImageBO?) {
        val isVideoFile = when (item?.type == 2) {
            true -> true
            false -> false
        }
        if (isVideoFile) {
            helper?.getView<ImageView>(R.id.ivPlay)?.visibility = View.VISIBLE
        }
        if (!isVideoFile) {
            helper?.getView<ImageView>(R.id.ivPlay)?.visibility = View.GONE
        }
        val pictureLp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        val picture = helper?.getView<RoundedImageView>(R.id.rivPicture) as RoundedImageView
        // Clearing the tag makes any pending LoadVideoJson for this view's previous row find a
        // mismatch and skip. For video rows, show sets the tag again.
        picture.setTag(R.id.rivPicture, null)
        picture?.let {
            when (isVideoFile) {
                true -> {
                    (item?.videoId)?.let { show(it, picture) }
                }
                else -> {}
            }
        }
        if (!isVideoFile) {
            ImageLoaderUtils.displayImage(item?.thumb, picture, R.mipmap.icon_default_z)
        }
        val radius = DisplayUtil.dip2px(4f).toFloat()
        picture.setCornerRadius(radius, radius, radius, radius)
        // Each cell is square. For example, on a 1080 px screen at density 3, 88dp is 264 px, so
        // each side is (1080 - 264) / 3 = 272 px.
        val pictureSize = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(88f)) / 3
        pictureLp.height = pictureSize
        pictureLp.width = pictureSize
        picture.layoutParams = pictureLp
    }

    fun show(vid: String, image: RoundedImageView) {
        image.setTag(R.id.rivPicture, vid)
        ImageLoaderUtils.displayImage(null, image, R.mipmap.icon_default_z)
        LoadVideoJson(vid, image, mContext).execute()
    }

    private class LoadVideoJson internal constructor(val mVid: String,
                                                     var image: RoundedImageView,
                                                     var mContext: Context) : AsyncTask<String,
            Void, PolyvVideoVO>() {

        /**
         * Runs off the main thread. Any exception from the SDK call is printed and turned into
         * null, which onPostExecute treats as nothing to show.
         */
        override fun doInBackground(vararg params: String?): PolyvVideoVO? {
            return try {
                PolyvSDKUtil.loadVideoJSON2Video(mVid)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        override fun onPostExecute(v: PolyvVideoVO?) {
            super.onPostExecute(v)
            if (null == v) {
                return
            }
            if (TextUtils.isEmpty(v.firstImage)) {
                return
            }
            if (isDestroy(mContext as Activity)) {
                return
            }
            // Drops the result if the view has since been rebound to another video or to an image
            // row.
            if (mVid != image.getTag(R.id.rivPicture)) {
                return
            }
            // Keeps the text from the last slash on, slash included, so "a/b/c.jpg" becomes
            // "/c.jpg"; a name without a slash is used whole. A file found under the video's
            // resource directory is preferred over loading the URL.
            val imageName = if (v.firstImage.contains("/")) v.firstImage.substring(v.firstImage.lastIndexOf("/")) else v
                    .firstImage
            val imageFile = PolyvDownloadDirUtil.getFileFromExtraResourceDir(mVid, imageName)
            if (null != imageFile) {
                image.setImageURI(Uri.parse(imageFile.absolutePath))
            } else {
                ImageLoaderUtils.displayImage(v.firstImage, image, R.mipmap.icon_default_z)
            }
        }

        private fun isDestroy(activity: Activity?): Boolean {
            return (activity == null || activity.isFinishing
                    || Build.VERSION.SDK_INT >= 17 && activity.isDestroyed)
        }

    }
}
