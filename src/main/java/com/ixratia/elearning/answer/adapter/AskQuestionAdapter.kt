/*
 * Binds question and answer rows: the text, the counts and the like state on every row, and, when
 * the adapter's type is 2, a strip of up to three cover thumbnails with play markers and a "+N"
 * overflow label. Thumbnails of type 2 are loaded asynchronously. show tags the image view with
 * the video id and draws a placeholder, then starts LoadVideoJson, which fetches the video
 * metadata off the main thread. On completion, LoadVideoJson draws the cover only if the view's
 * tag still matches. The refresh methods change matching items in the adapter's data in place and
 * then rebind all rows.
 */
package com.ixratia.elearning.answer.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.AnswerListBean
import com.ixratia.elearning.answer.bean.ThumbImageBO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easefun.polyvsdk.PolyvSDKUtil
import com.easefun.polyvsdk.Video
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil
import com.easefun.polyvsdk.vo.PolyvVideoVO
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView

class AskQuestionAdapter(layoutResId: Int, type: Int) : BaseQuickAdapter<AnswerListBean, BaseViewHolder>(layoutResId) {

    /**
     * Adapter-wide mode, set at construction and mutable afterwards. When it is 2, convert shows
     * the divider, the reply bar and the thumbnail strip; for any other value it hides them.
     */
    var type: Int = type

    /**
     * 设置封面图
     */
    private fun setCoverImg(type: Int, thumb: String?, videoId: String, image: RoundedImageView) {
        val isVideoType = type == 2
        if (isVideoType) {
            show(videoId, image)
        }
        if (isVideoType.not()) {
            image.setTag(R.id.imageOne, null)
            ImageLoaderUtils.displayImage(thumb, image, R.mipmap.icon_default_z)
        }
    }

    /**
     * The tag is set before the task starts, so that onPostExecute can tell whether the view was
     * rebound. The placeholder is drawn at once, so a reused view does not keep the previous row's
     * cover while the load runs.
     */
    fun show(vid: String, image: RoundedImageView) {
        image.setTag(R.id.imageOne, vid)
        ImageLoaderUtils.displayImage(null, image, R.mipmap.icon_default_z)
        LoadVideoJson(vid, image, mContext).execute()
    }

    /**
     * 加载视频数据
     */
    private class LoadVideoJson internal constructor(val mVid: String, @SuppressLint("StaticFieldLeak") var image: RoundedImageView, @SuppressLint("StaticFieldLeak") var mContext: Context) : AsyncTask<String, Void, PolyvVideoVO>() {

        /**
         * Runs off the main thread and ignores its vararg arguments; the id comes from the
         * constructor. Any exception from the load is printed and gives null, which onPostExecute
         * treats as nothing to show.
         */
        override fun doInBackground(vararg arg: String): PolyvVideoVO? {
            var video: Video? = null
            try {
                video = PolyvSDKUtil.loadVideoJSON2Video(mVid)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return video
        }

        /**
         * Returns without drawing when there is no metadata, when the first image is empty, or
         * when the activity is finishing or destroyed. Otherwise it prefers a local cover file and
         * falls back to the remote URL.
         */
        override fun onPostExecute(v: PolyvVideoVO?) {
            super.onPostExecute(v)
            if (v == null) {
                return
            }
            if (TextUtils.isEmpty(v.firstImage)) {
                return
            }
            if (isDestroy(mContext as Activity)) {
                return
            }

            val firstImage = v.firstImage
            // The extracted name keeps its leading slash: for "a/b/c.jpg", lastIndexOf gives 3 and
            // substring yields "/c.jpg". With no slash, the whole string is used.
            var separatorIndex = 0
            if (firstImage.contains("/")) {
                separatorIndex = firstImage.lastIndexOf("/")
            }
            val imgName = firstImage.substring(separatorIndex)

            // When this returns null, the cover is loaded from the first-image URL below instead.
            val imgFile = PolyvDownloadDirUtil.getFileFromExtraResourceDir(mVid, imgName)

            // The view may have been rebound to another item while loading.
            if (image.getTag(R.id.imageOne) != mVid) {
                return
            }
            //优先使用本地已有的封面图
            if (imgFile != null) {
                image.setImageURI(Uri.parse(imgFile.absolutePath))
            } else {
                ImageLoaderUtils.displayImage(v.firstImage, image, R.mipmap.icon_default_z)
            }
        }

        /**
         * 判断activity是否被销毁
         */
        private fun isDestroy(activity: Activity?): Boolean {
            // Below API 17, isDestroyed is not available, so only isFinishing is checked there.
            return activity == null || (activity.isFinishing || if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) activity.isDestroyed else false)
        }
    }

    /**
     * Lays out one, two, or three or more covers by list size. A single image gets radius 8 on all
     * four corner arguments; with several images, only the first and last carry nonzero radii and
     * the middle one has none. Unused slots become INVISIBLE rather than GONE, so they keep their
     * space. With more than three entries, only the first three are drawn and the label shows the
     * remainder: five entries give "+2".
     */
    private fun setImgDataForItem(result: MutableList<ThumbImageBO>?, imageOne: RoundedImageView, imageTwo: RoundedImageView,
                                  imageThree: RoundedImageView, ivOnePlay: ImageView, ivTwoPlay: ImageView, ivThreePlay: ImageView, tvThreeTxt: TextView) {
        if (result != null && result.size == 1) {
            imageOne.setCornerRadius(8f, 8f, 8f, 8f)
            setCoverImg(result[0].type, result[0].thumb, result[0].videoId, imageOne)
            imageOne.visibility = View.VISIBLE
            imageTwo.visibility = View.INVISIBLE
            imageThree.visibility = View.INVISIBLE
            tvThreeTxt.visibility = View.INVISIBLE
            setPlayIconVisibleOrGone(result[0].type, ivOnePlay)
            ivTwoPlay.visibility = View.GONE
            ivThreePlay.visibility = View.GONE
        } else if (result != null && result.size == 2) {
            imageOne.setCornerRadius(8f, 0f, 8f, 0f)
            imageTwo.setCornerRadius(0f, 8f, 0f, 8f)
            setCoverImg(result[0].type, result[0].thumb, result[0].videoId, imageOne)

            setCoverImg(result[1].type, result[1].thumb, result[1].videoId, imageTwo)
            imageOne.visibility = View.VISIBLE
            imageTwo.visibility = View.VISIBLE
            imageThree.visibility = View.INVISIBLE
            tvThreeTxt.visibility = View.INVISIBLE
            setPlayIconVisibleOrGone(result[0].type, ivOnePlay)
            setPlayIconVisibleOrGone(result[1].type, ivTwoPlay)
            ivThreePlay.visibility = View.GONE
        } else if (result!!.size >= 3) {
            imageOne.setCornerRadius(8f, 0f, 8f, 0f)
            imageTwo.setCornerRadius(0f, 0f, 0f, 0f)
            imageThree.setCornerRadius(0f, 8f, 0f, 8f)
            setCoverImg(result[0].type, result[0].thumb, result[0].videoId, imageOne)
            setCoverImg(result[1].type, result[1].thumb, result[1].videoId, imageTwo)
            setCoverImg(result[2].type, result[2].thumb, result[2].videoId, imageThree)
            imageOne.visibility = View.VISIBLE
            imageTwo.visibility = View.VISIBLE
            imageThree.visibility = View.VISIBLE
            val imageSize = result.size
            if (imageSize > 3) {
                tvThreeTxt.visibility = View.VISIBLE
                tvThreeTxt.text = "+" + (result.size - 3)
            } else {
                tvThreeTxt.visibility = View.INVISIBLE
            }
            setPlayIconVisibleOrGone(result[0].type, ivOnePlay)
            setPlayIconVisibleOrGone(result[1].type, ivTwoPlay)
            setPlayIconVisibleOrGone(result[2].type, ivThreePlay)
        }
    }

    /**
     * The play marker is shown only for type 2 and is removed from layout (GONE) for any other
     * type.
     */
    private fun setPlayIconVisibleOrGone(type: Int, imageView: ImageView) {
        val isVideoType = type == 2
        if (isVideoType) {
            imageView.visibility = View.VISIBLE
        }
        if (isVideoType.not()) {
            imageView.visibility = View.GONE
        }
    }

    /**
     * Applies a local like toggle to every item whose commentId matches. A myLike of 1 adds one to
     * likeNum and any other value subtracts one, so a count of 4 becomes 5 on a like and 3 on an
     * unlike.
     */
    fun refreshLikeData(id: Int, myLike: Int) {
        val data = data
        for (bean in data) {
            if (bean != null && id == bean.commentId) {
                bean.myLike = myLike
                if (myLike == 1) {
                    bean.likeNum = bean.likeNum + 1
                } else {
                    bean.likeNum = bean.likeNum - 1
                }

            }
        }
        notifyDataSetChanged()
    }

    /**
     * Unlike refreshLikeData, this replaces the like state and all three counts with the given
     * absolute values, so calling it again with the same values changes nothing.
     */
    fun refreshLikeNumData(id: Int?, isLike: Int, likeNum: Int, replyNum: Int, shareNum: Int) {
        val data = data
        for (bean in data) {
            if (id == bean?.commentId) {
                bean?.myLike = isLike
                bean?.likeNum = likeNum
                bean?.replyNum = replyNum
                bean?.shareNum = shareNum
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Adds one to shareNum on each matching item, then rebinds all rows.
     */
    fun refreshShareData(id: Int) {
        val data = data
        for (bean in data) {
            if (bean != null && id == bean.commentId) {
                bean.shareNum = bean.shareNum + 1
            }
        }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: AnswerListBean?) {
        val video = helper?.getView<LinearLayout>(R.id.llImage) as LinearLayout
        helper?.setText(R.id.tvCreateTime, item?.publishTime)
        if (type == 2) {
            helper?.setVisible(R.id.line, true)
            helper?.setVisible(R.id.llReplyBar, true)
        } else {
            helper?.setGone(R.id.line, false)
            helper?.setGone(R.id.llReplyBar, false)
        }
        helper?.setText(R.id.tvTitle, item?.content)
        // Uses mainContent when title is null or empty.
        helper?.setText(R.id.tvReplyContent, if (TextUtils.isEmpty(item?.title)) item?.mainContent else item?.title)
        // A count of zero shows as empty text rather than "0"; the same rule applies to the reply
        // and like counts below.
        helper?.setText(R.id.tvShareNum, if (item?.shareNum == 0) "" else item?.shareNum.toString())
        helper?.setText(R.id.tvReplyNum, if (item?.replyNum == 0) "" else item?.replyNum.toString())
        helper?.setText(R.id.tvLikeNum, if (item?.likeNum == 0) "" else item?.likeNum.toString())
        // Marks the like count as selected exactly when myLike is 1.
        helper?.getView<TextView>(R.id.tvLikeNum)?.isSelected = item?.myLike == 1
        if (type == 2) {
            val imageOne = helper?.getView(R.id.imageOne) as RoundedImageView
            val imageTwo = helper?.getView(R.id.imageTwo) as RoundedImageView
            val imageThree = helper?.getView(R.id.imageThree) as RoundedImageView
            val ivOnePlay = helper?.getView(R.id.ivOnePlay) as ImageView
            val ivTwoPlay = helper?.getView(R.id.ivTwoPlay) as ImageView
            val ivThreePlay = helper?.getView(R.id.ivThreePlay) as ImageView
            val oneLayout = helper?.getView(R.id.oneLayout) as RelativeLayout
            val twoLayout = helper?.getView(R.id.twoLayout) as RelativeLayout
            val threeLayout = helper?.getView(R.id.threeLayout) as RelativeLayout
            val tvThreeTxt = helper?.getView(R.id.tvThreeTxt) as TextView
            // The thumbnail strip appears only when thumbImages is non-null and non-empty;
            // otherwise the whole strip is GONE.
            if (!item?.thumbImages.isNullOrEmpty()) {
                video.visibility = View.VISIBLE
                if (item?.thumbImages != null) {//设置封面
                    setImgDataForItem(item?.thumbImages, imageOne, imageTwo, imageThree, ivOnePlay, ivTwoPlay, ivThreePlay, tvThreeTxt)
                } else {
                    video.visibility = View.GONE
                }
            } else {
                video.visibility = View.GONE
            }

            //按屏幕宽度三等分设置图片高度
            val screenWidth = DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(66f)

            val layoutParams = oneLayout.layoutParams
            layoutParams.height = screenWidth / 3
            twoLayout.layoutParams.height = screenWidth / 3
            threeLayout.layoutParams.height = screenWidth / 3

            // Taps on the thumbnails reach the adapter's child-click callback only in type 2 rows.
            helper?.addOnClickListener(R.id.imageOne)
            helper?.addOnClickListener(R.id.imageTwo)
            helper?.addOnClickListener(R.id.imageThree)
        } else {
            video.visibility = View.GONE
        }

        // These child clicks are registered on every row, whatever the type.
        helper?.addOnClickListener(R.id.tvReplyContent)
        //分享
        helper?.addOnClickListener(R.id.llShare)
        //回复
        helper?.addOnClickListener(R.id.llReply)
        //点赞
        helper?.addOnClickListener(R.id.llLike)
    }
}
