/*
 * Binds answer items into list rows showing the author badge, nickname colour, avatar, texts,
 * counters, unread dot and up to three thumbnails. convert fills each row and hands the thumbnail
 * list to setImgDataForItem, which picks a layout by count and calls setCoverImg for each slot. A
 * plain image loads from its URL; a video (type 2) goes through show, which tags the view with the
 * video id and starts LoadVideoJson to fetch the cover in the background. The refresh methods
 * change the adapter's items in place by commentId and then redraw the whole list.
 */
package com.ixratia.elearning.answer.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.AnswerListBean
import com.ixratia.elearning.answer.bean.ThumbImageBO
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.views.CircleImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easefun.polyvsdk.PolyvSDKUtil
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil
import com.easefun.polyvsdk.vo.PolyvVideoVO
import com.hty.common_lib.common.TeacherTypeEnum
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView

/**
 * Rows are built from AnswerListBean items, with the given layout id passed to the base adapter.
 */
class ReplyForMeAdapter(layoutResId: Int) : BaseQuickAdapter<AnswerListBean?, BaseViewHolder?>(layoutResId) {

    /**
     * For a non-video, the video-id tag is cleared before loading, so a video task started by an
     * earlier bind of this recycled view finds a mismatched tag and will not overwrite the new
     * thumb.
     */
    private fun setCoverImg(type: Int, thumb: String?, videoId: String, image: RoundedImageView) {
        val isVideo = type == 2
        if (isVideo) {
            show(videoId, image)
        }
        if (!isVideo) {
            image.setTag(R.id.imageOne, null)
            ImageLoaderUtils.displayImage(thumb, image, R.mipmap.icon_default_z)
        }
    }

    /**
     * Picks a layout by list size: one thumb fills only the first slot, two fill the first two,
     * and three or more fill all three. A null or empty list matches no branch and changes
     * nothing; convert calls this only with a non-empty list. The first three entries are
     * dereferenced with !!, so a null entry among them throws.
     */
    private fun setImgDataForItem(result: List<ThumbImageBO?>?,
                                  imageOne: RoundedImageView?,
                                  imageTwo: RoundedImageView?,
                                  imageThree: RoundedImageView?,
                                  ivOnePlay: ImageView,
                                  ivTwoPlay: ImageView,
                                  ivThreePlay: ImageView,
                                  tvThreeTxt: TextView) {

        when {
            result != null && result.size == 1 -> {
                // A single image gets the same radius on all four corners.
                imageOne?.setCornerRadius(8f, 8f, 8f, 8f)
                setCoverImg(result[0]!!.type, result[0]!!.thumb, result[0]!!.videoId, imageOne!!)
                imageOne.visibility = View.VISIBLE
                imageTwo?.visibility = View.INVISIBLE
                imageThree?.visibility = View.INVISIBLE
                tvThreeTxt.visibility = View.INVISIBLE

                setPlayIconVisibleOrGone(result[0]!!.type, ivOnePlay)
                ivTwoPlay.visibility = View.GONE
                ivThreePlay.visibility = View.GONE
            }
            result != null && result.size == 2 -> {
                // The two images take mirrored radii so the pair reads as one strip.
                imageOne?.setCornerRadius(8f, 0f, 8f, 0f)
                imageTwo?.setCornerRadius(0f, 8f, 0f, 8f)
                setCoverImg(result[0]!!.type, result[0]!!.thumb, result[0]!!.videoId, imageOne!!)
                setCoverImg(result[1]!!.type, result[1]!!.thumb, result[1]!!.videoId, imageTwo!!)
                imageOne.visibility = View.VISIBLE
                imageTwo.visibility = View.VISIBLE
                imageThree?.visibility = View.INVISIBLE
                tvThreeTxt.visibility = View.INVISIBLE


                setPlayIconVisibleOrGone(result[0]!!.type, ivOnePlay)
                setPlayIconVisibleOrGone(result[1]!!.type, ivTwoPlay)
                ivThreePlay.visibility = View.GONE
            }
            result != null && result.size >= 3 -> {
                imageOne?.setCornerRadius(8f, 0f, 8f, 0f)
                imageTwo?.setCornerRadius(0f, 0f, 0f, 0f)
                imageThree?.setCornerRadius(0f, 8f, 0f, 8f)

                setCoverImg(result[0]!!.type, result[0]!!.thumb, result[0]!!.videoId, imageOne!!)

                setCoverImg(result[1]!!.type, result[1]!!.thumb, result[1]!!.videoId, imageTwo!!)

                setCoverImg(result[2]!!.type, result[2]!!.thumb, result[2]!!.videoId, imageThree!!)
                imageOne.visibility = View.VISIBLE
                imageTwo.visibility = View.VISIBLE
                imageThree.visibility = View.VISIBLE

                // The label counts thumbs not shown, e.g. five thumbs give "+2" over the third
                // slot.
                if (result.size > 3) {
                    tvThreeTxt.visibility = View.VISIBLE
                    tvThreeTxt.text = "+" + (result.size - 3)
                } else {
                    tvThreeTxt.visibility = View.INVISIBLE
                }

                setPlayIconVisibleOrGone(result[0]!!.type, ivOnePlay)
                setPlayIconVisibleOrGone(result[1]!!.type, ivTwoPlay)
                setPlayIconVisibleOrGone(result[2]!!.type, ivThreePlay)

            }
        }
    }

    /**
     * Levels 1, 2 and 10 each get their own badge background. Any other level, or a null item or
     * member, hides the badge, though convert still sets its text afterwards.
     */
    private fun setLevelForTeacher(item: AnswerListBean?, helper: BaseViewHolder?) {
        when (item?.fromMember?.levelId) {
            1 -> {
                helper?.setBackgroundRes(R.id.tvTeacherType, R.drawable.shape_answer_speaker_gradient_bg)
                helper?.setVisible(R.id.tvTeacherType, true)
            }
            2 -> {
                helper?.setBackgroundRes(R.id.tvTeacherType, R.drawable.shape_answer_lecturer_gradient_bg)
                helper?.setVisible(R.id.tvTeacherType, true)
            }
            10 -> {
                helper?.setBackgroundRes(R.id.tvTeacherType, R.drawable.shape_answer_assistant_gradient_bg)
                helper?.setVisible(R.id.tvTeacherType, true)
            }
            else -> {
                helper?.setGone(R.id.tvTeacherType, false)
            }
        }
    }

    /**
     * A null type also hides the play overlay, since it is not 2.
     */
    private fun setPlayIconVisibleOrGone(type: Int?, imageView: ImageView) {
        if (type == 2) {
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }
    }


    /**
     * A myLike of 1 adds one to likeNum and any other value subtracts one, e.g. 4 becomes 5 on
     * like and returns to 4 on unlike. Every item with a matching commentId is changed, and the
     * whole list is then redrawn.
     */
    fun refreshLikeData(id: Int, myLike: Int) {
        for (i in data.indices) {
            if (data[i] != null && id == data[i]?.commentId) {
                data[i]?.myLike = myLike
                data[i]?.likeNum = data[i]!!.likeNum + if (myLike == 1) 1 else -1
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Unlike refreshLikeData, this writes absolute counts instead of stepping them by one. It also
     * marks the item read, which hides its red dot on the next bind.
     */
    fun refreshLikeNumData(id: Int?, isLike: Int, likeNum: Int, replyNum: Int, shareNum: Int) {
        for (i in data.indices) {
            if (id == data[i]?.commentId) {
                data[i]?.isReaded = 1
                data[i]?.myLike = isLike
                data[i]?.likeNum = likeNum
                data[i]?.replyNum = replyNum
                data[i]?.shareNum = shareNum
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Adds one share to each item whose commentId matches.
     */
    fun refreshShareData(id: Int) {
        for (i in data.indices) {
            if (data[i] != null && id == data[i]?.commentId) {
                data[i]?.shareNum = data[i]!!.shareNum + 1
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Marks every item read, so convert hides all red dots.
     */
    fun refreshUnReadData() {
        for (i in data.indices) {
            data[i]?.isReaded = 1
        }
        notifyDataSetChanged()
    }

    /**
     * 加载视频json
     */
    private class LoadVideoJson(val mVid: String,
                                var image: RoundedImageView, var mContext: Context) : AsyncTask<String, Void, PolyvVideoVO?>() {

        /**
         * Runs off the main thread and fetches the video's metadata by id. Any exception is
         * printed and turned into null, so onPostExecute does nothing.
         */
        override fun doInBackground(vararg params: String?): PolyvVideoVO? {
            return try {
                PolyvSDKUtil.loadVideoJSON2Video(mVid)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Runs on the UI thread and returns early when there is no metadata, no cover URL, the
         * activity is finishing or destroyed, or the view has since been bound to another video
         * id.
         */
        override fun onPostExecute(v: PolyvVideoVO?) {
            super.onPostExecute(v)
            if (v == null)
                return
            if (TextUtils.isEmpty(v.firstImage))
                return
            if (isDestroy(mContext as Activity?))
                return
            // != on these values calls equals, so the stored id string is compared by content.
            if (image.getTag(R.id.imageOne) != mVid)
                return
            //查找是否有缓存的图片
            val firstImage = v.firstImage
            // Takes the name from the last slash, keeping that slash, e.g. "a/b/c.jpg" gives
            // "/c.jpg". With no slash, the whole string is used.
            val i = if (firstImage.contains("/"))
                firstImage.lastIndexOf("/")
            else {
                0
            }
            val imagName = firstImage.substring(i)
            // A file found for this video id is shown from disk. When the lookup returns null, the
            // cover URL is loaded with the default placeholder.
            val imgFile = PolyvDownloadDirUtil.getFileFromExtraResourceDir(mVid, imagName)
            imgFile?.let {
                image.setImageURI(Uri.parse(it.absolutePath))
            } ?: run {
                ImageLoaderUtils.displayImage(v.firstImage, image, R.mipmap.icon_default_z)
            }

        }

        /**
         * isDestroyed is only checked on API 17 and up; older devices rely on isFinishing alone.
         */
        private fun isDestroy(activity: Activity?): Boolean {
            return activity == null || activity.isFinishing || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed
        }
    }

    fun show(vid: String, image: RoundedImageView) {
        // Each bind of a video thumb starts a new task. The view is tagged with the bound video id,
        // so a task that finishes after the view is rebound leaves it alone.
        image.setTag(R.id.imageOne, vid)
        // The placeholder shows at once, so a recycled view does not keep showing the previous
        // row's cover while the task runs.
        ImageLoaderUtils.displayImage(null, image, R.mipmap.icon_default_z)
        LoadVideoJson(vid, image, mContext).execute()
    }


    /**
     * A null holder throws at the first getView through !!. A null item leaves most texts null and
     * hides the image area.
     */
    override fun convert(helper: BaseViewHolder?, item: AnswerListBean?) {

        val llImage: LinearLayout = helper?.getView(R.id.llImage)!!
        val imageOne: RoundedImageView = helper.getView(R.id.imageOne)
        val imageTwo: RoundedImageView = helper.getView(R.id.imageTwo)
        val imageThree: RoundedImageView = helper.getView(R.id.imageThree)
        val ivOnePlay: ImageView = helper.getView(R.id.ivOnePlay)
        val ivTwoPlay: ImageView = helper.getView(R.id.ivTwoPlay)
        val ivThreePlay: ImageView = helper.getView(R.id.ivThreePlay)
        val oneLayout: RelativeLayout = helper.getView(R.id.oneLayout)
        val twoLayout: RelativeLayout = helper.getView(R.id.twoLayout)
        val threeLayout: RelativeLayout = helper.getView(R.id.threeLayout)
        val tvThreeTxt: TextView = helper.getView(R.id.tvThreeTxt)


        //底部点赞和回复布局是否显示
        helper.setGone(R.id.llReplyAndLike, false)

        //老师人员等级设置
        setLevelForTeacher(item, helper)
        // Badge text prefers levelName. When it is empty, the text comes from TeacherTypeEnum by
        // levelId, and a null member gives null text.
        helper.setText(R.id.tvTeacherType, if (StringUtil.isNotEmpty(item?.fromMember?.levelName)) item?.fromMember?.levelName else item?.fromMember?.let { TeacherTypeEnum.getValue(it.levelId) })

        helper.setText(R.id.tvNickName, item?.fromMember?.nickName)

        val color = item?.fromMember?.color
        // Only emptiness is checked, so the value must be in a form Color.parseColor accepts, such
        // as "#RRGGBB", or it throws.
        if (StringUtil.isNotEmpty(color))
            helper.setTextColor(R.id.tvNickName, Color.parseColor(color))
        else
            helper.setTextColor(R.id.tvNickName, ContextCompat.getColor(mContext, R.color.color_212832))

        val avatar = item?.fromMember?.avatar
        ImageLoaderUtils.displayImage(avatar, helper.getView<CircleImageView>(R.id.ivAvatar), R.mipmap.icon_default_avatar)
        helper.setText(R.id.tvAnswerContent, item?.content)
        helper.setText(R.id.tvCreateTime, item?.publishTime)
        helper.setText(R.id.tvReplyContent, item?.title)
        // A count of zero shows an empty label instead of "0".
        helper.setText(R.id.tvShareNum, if (item != null && item.shareNum == 0) "" else item?.shareNum.toString())
        helper.setText(R.id.tvReplyNum, if (item != null && item.replyNum == 0) "" else item?.replyNum.toString())
        helper.setText(R.id.tvLikeNum, if (item != null && item.likeNum == 0) "" else item?.likeNum.toString())



        val tvLikeNum = helper.getView<TextView>(R.id.tvLikeNum)
        // The selected state drives the liked look of the counter; myLike 1 means liked.
        tvLikeNum.isSelected = item != null && item.myLike == 1

        val ivRedDot = helper.getView<ImageView>(R.id.ivRedDot)
        // The dot shows only while isReaded is 0; refreshLikeNumData and refreshUnReadData set it
        // to 1.
        ivRedDot.visibility = if (item != null && item.isReaded == 0) View.VISIBLE else View.GONE


        if (item?.thumbImages != null && item.thumbImages.size > 0) {
            llImage.visibility = View.VISIBLE
            setImgDataForItem(item.thumbImages, imageOne, imageTwo, imageThree, ivOnePlay, ivTwoPlay, ivThreePlay, tvThreeTxt)
        } else {
            llImage.visibility = View.GONE
        }

        //计算图片展示的一个尺寸
        val totalWidth = DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(66f)
        val itemWidth = totalWidth / 3
        oneLayout.layoutParams.height = itemWidth
        twoLayout.layoutParams.height = itemWidth
        threeLayout.layoutParams.height = itemWidth


        // Registering these ids lets the list's child-click listener tell which thumbnail or
        // action was tapped.
        helper.addOnClickListener(R.id.imageOne)
        helper.addOnClickListener(R.id.imageTwo)
        helper.addOnClickListener(R.id.imageThree)

        helper.addOnClickListener(R.id.llShare)
        helper.addOnClickListener(R.id.llReply)
        helper.addOnClickListener(R.id.llLike)

        helper.addOnClickListener(R.id.tvReplyContent)

    }
}
