/*
 * Binds one question row per AnswerListBean. The row shows an author header with a level badge and
 * styled name, the title and optional body, counters, up to two reply labels and a strip of up to
 * three media thumbnails. convert fills a recycled row and hands the thumbnails to
 * setImgDataForItem, which sends each entry through setCoverImg. Video entries go to show, which
 * tags the image with the vid and starts a LoadVideoJson task; the task paints its result only if
 * the tag still matches. The refresh methods change matching items in data in place and then
 * redraw the whole list with notifyDataSetChanged.
 */
package com.ixratia.elearning.answer.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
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
import com.ixratia.elearning.answer.bean.ReplyMessage
import com.ixratia.elearning.answer.bean.ThumbImageBO
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.views.CircleImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easefun.polyvsdk.PolyvSDKUtil
import com.easefun.polyvsdk.Video
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil
import com.easefun.polyvsdk.vo.PolyvVideoVO
import com.hty.common_lib.common.TeacherTypeEnum
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView

/**
 * Rows are recycled, so every bind must write each visibility, colour and paint setting it may
 * have changed for an earlier item, or that item's state leaks into the new row.
 */
class PlateQuestionAdapter(layoutResId: Int) : BaseQuickAdapter<AnswerListBean, BaseViewHolder>(layoutResId) {

    /**
     * 视频封面设置
     */
    private fun setCoverImg(type: Int, thumb: String, videoId: String, image: RoundedImageView) {
        // videoFrom + 2 is 2, so type 2 marks a video entry and any other type is drawn as a plain
        // image from thumb.
        val videoFrom = 0
        val isVideo = (type == videoFrom + 2)
        if (isVideo) {
            // For videos the thumb string is ignored; the cover arrives later from show.
            show(videoId, image)
        }
        if (!isVideo) {
            // Clearing the tag makes any LoadVideoJson still running for this recycled view drop
            // its result, because it only paints while the tag equals its own vid.
            image.setTag(R.id.imageOne, null)
            ImageLoaderUtils.displayImage(thumb, image, R.mipmap.icon_default_z)
        }
    }

    /**
     * 处理图片跟视频混合集合
     * @param result
     * @param imageOne
     * @param imageTwo
     * @param imageThree
     * @param ivOnePlay
     * @param ivTwoPlay
     * @param ivThreePlay
     * @param tvThreeTxt
     */
    private fun setImgDataForItem(result: List<ThumbImageBO>?, imageOne: RoundedImageView, imageTwo: RoundedImageView,
                                  imageThree: RoundedImageView, ivOnePlay: ImageView, ivTwoPlay: ImageView,
                                  ivThreePlay: ImageView, tvThreeTxt: TextView) {
        // One entry rounds all four corners by 8. The other slots are INVISIBLE rather than GONE,
        // so they keep their space in the layout.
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
            // Two entries get complementary radii (8,0,8,0 and 0,8,0,8) so the pair is rounded
            // only on its outer corners.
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
            // Entries past the third are summarised on the third tile, e.g. 5 entries show "+2".
            if (result.size > 3) {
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
     * 设置图片和视频是否显示标记图标
     * @param type
     * @param imageView
     */
    private fun setPlayIconVisibleOrGone(type: Int, imageView: ImageView) {
        // Uses the same type-2 test as setCoverImg. GONE rather than INVISIBLE means a hidden play
        // icon takes no space.
        val videoFrom = 0
        val isVideo = (type == videoFrom + 2)
        if (isVideo) {
            imageView.visibility = View.VISIBLE
        }
        if (!isVideo) {
            imageView.visibility = View.GONE
        }
    }

    /**
     * 标签处理
     */
    private fun setLikeAndReplyByLabel(replyMessage: List<ReplyMessage>?, helper: BaseViewHolder?) {
        // At most two labels are shown: the first message goes to tvToReply and the second to
        // tvToLike. Messages past the second are ignored, so the else branch for three or more
        // does the same as the two-message case.
        if (replyMessage != null && replyMessage.isNotEmpty()) {
            helper?.setVisible(R.id.llReplyAndLike, true)
            when (replyMessage.size) {
                1 -> {
                    helper?.setVisible(R.id.tvToReply, true)
                    setFirstData(helper, replyMessage[0])
                    // With one message the second label is hidden. This also clears a tvToLike
                    // left visible by the item this row showed before.
                    helper?.setGone(R.id.tvToLike, false)
                }
                2 -> {
                    helper?.setVisible(R.id.tvToReply, true)
                    helper?.setVisible(R.id.tvToLike, true)
                    setFirstData(helper, replyMessage[0])
                    setSecondData(helper, replyMessage[1])
                }
                else -> {
                    helper?.setVisible(R.id.tvToReply, true)
                    helper?.setVisible(R.id.tvToLike, true)
                    setFirstData(helper, replyMessage[0])
                    setSecondData(helper, replyMessage[1])
                }
            }
        } else {
            // With no messages the whole label container is removed from the layout.
            helper?.setGone(R.id.llReplyAndLike, false)
        }
    }

    /**
     * Styles tvToReply from one message. teacherType 1 or 2 chooses between the speaker and like
     * backgrounds, and any other value chooses between assistant and reply. Inside each pair,
     * colorType 1 picks the first style with white text. A null item reaches the last branch and
     * gets the reply style with null text.
     */
    private fun setFirstData(helper: BaseViewHolder?, item: ReplyMessage?) {
        helper?.setText(R.id.tvToReply, item?.message)
        if (item?.teacherType == 1 || item?.teacherType == 2) {
            // item is smart-cast to non-null here, since teacherType compared equal to 1 or 2.
            if (item.colorType == 1) {
                helper?.setBackgroundRes(R.id.tvToReply, R.drawable.shape_answer_speaker_gradient_bg)
                helper?.setTextColor(R.id.tvToReply, ContextCompat.getColor(mContext, R.color.white))
            } else {
                helper?.setBackgroundRes(R.id.tvToReply, R.drawable.shape_answer_like_gradient_bg)
                helper?.setTextColor(R.id.tvToReply, ContextCompat.getColor(mContext, R.color.color_FF2B3C))
            }
        } else {
            if (item?.colorType == 1) {
                helper?.setBackgroundRes(R.id.tvToReply, R.drawable.shape_answer_assistant_gradient_bg)
                helper?.setTextColor(R.id.tvToReply, ContextCompat.getColor(mContext, R.color.white))
            } else {
                helper?.setBackgroundRes(R.id.tvToReply, R.drawable.shape_answer_reply_gradient_bg)
                helper?.setTextColor(R.id.tvToReply, ContextCompat.getColor(mContext, R.color.color_28B8FF))
            }
        }
    }

    /**
     * Applies the same rules as setFirstData to the second label, tvToLike. A change to one method
     * needs the same change in the other, or the two labels will style the same message
     * differently.
     */
    private fun setSecondData(helper: BaseViewHolder?, item: ReplyMessage?) {
        helper?.setText(R.id.tvToLike, item?.message)
        if (item?.teacherType == 1 || item?.teacherType == 2) {
            if (item.colorType == 1) {
                helper?.setBackgroundRes(R.id.tvToLike, R.drawable.shape_answer_speaker_gradient_bg)
                helper?.setTextColor(R.id.tvToLike, ContextCompat.getColor(mContext, R.color.white))
            } else {
                helper?.setBackgroundRes(R.id.tvToLike, R.drawable.shape_answer_like_gradient_bg)
                helper?.setTextColor(R.id.tvToLike, ContextCompat.getColor(mContext, R.color.color_FF2B3C))
            }
        } else {
            if (item?.colorType == 1) {
                helper?.setBackgroundRes(R.id.tvToLike, R.drawable.shape_answer_assistant_gradient_bg)
                helper?.setTextColor(R.id.tvToLike, ContextCompat.getColor(mContext, R.color.white))
            } else {
                helper?.setBackgroundRes(R.id.tvToLike, R.drawable.shape_answer_reply_gradient_bg)
                helper?.setTextColor(R.id.tvToLike, ContextCompat.getColor(mContext, R.color.color_28B8FF))
            }
        }
    }

    /**
     * 问答角色名称设置
     */
    private fun setLevelForTeacher(item: AnswerListBean?, helper: BaseViewHolder?) {
        // levelId 1, 10 and 2 each get their own badge background. Any other value, including a
        // null member, removes the badge; convert still sets its text afterwards.
        when (item?.fromMember?.levelId) {
            1 -> {
                helper?.setBackgroundRes(R.id.tvLevelName, R.drawable.shape_answer_speaker_gradient_bg)
                helper?.setVisible(R.id.tvLevelName, true)
            }
            10 -> {
                helper?.setBackgroundRes(R.id.tvLevelName, R.drawable.shape_answer_assistant_gradient_bg)
                helper?.setVisible(R.id.tvLevelName, true)
            }
            2 -> {
                helper?.setBackgroundRes(R.id.tvLevelName, R.drawable.shape_answer_lecturer_gradient_bg)
                helper?.setVisible(R.id.tvLevelName, true)
            }
            else -> {
                helper?.setGone(R.id.tvLevelName, false)
            }
        }
    }

    /**
     * Looks up the thumbnail views once and then writes every field of the row. The as casts
     * require helper to be non-null and the layout to contain each listed id.
     */
    override fun convert(helper: BaseViewHolder?, item: AnswerListBean?) {
        val llImage = helper?.getView<LinearLayout>(R.id.llImage) as LinearLayout
        val imageOne = helper?.getView<RoundedImageView>(R.id.imageOne) as RoundedImageView
        val imageTwo = helper?.getView<RoundedImageView>(R.id.imageTwo) as RoundedImageView
        val imageThree = helper?.getView<RoundedImageView>(R.id.imageThree) as RoundedImageView
        val ivOnePlay = helper?.getView<ImageView>(R.id.ivOnePlay) as ImageView
        val ivTwoPlay = helper?.getView<ImageView>(R.id.ivTwoPlay) as ImageView
        val ivThreePlay = helper?.getView<ImageView>(R.id.ivThreePlay) as ImageView
        val oneLayout = helper?.getView<RelativeLayout>(R.id.oneLayout) as RelativeLayout
        val twoLayout = helper?.getView<RelativeLayout>(R.id.twoLayout) as RelativeLayout
        val threeLayout = helper?.getView<RelativeLayout>(R.id.threeLayout) as RelativeLayout
        val tvThreeTxt = helper?.getView<TextView>(R.id.tvThreeTxt) as TextView
        setLevelForTeacher(item, helper)
        // 老师分类
        helper?.setText(R.id.tvLevelName, if (StringUtil.isNotEmpty(item?.fromMember?.levelName)) item?.fromMember?.levelName else item?.fromMember?.levelId?.let { TeacherTypeEnum.getValue(it) })
        ImageLoaderUtils.displayImage(item?.fromMember?.avatar, helper?.getView<CircleImageView>(R.id.iv_head) as CircleImageView, R
                .mipmap.icon_default_avatar)
        helper?.setText(R.id.tv_name, item?.fromMember?.nickName)
        // A member-supplied colour string goes through Color.parseColor, which throws
        // IllegalArgumentException for a value it cannot parse. Without one, levelId 1 gets
        // color_212832 and every other level gets color_5A636E.
        if (StringUtil.isNotEmpty(item?.fromMember?.color)) {
            helper?.setTextColor(R.id.tv_name, Color.parseColor(item?.fromMember?.color))
        } else {
            when (item?.fromMember?.levelId) {
                1 -> helper?.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_212832))
                else -> helper?.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_5A636E))
            }
        }
        // Thickens the name by stroking its glyphs: levels 1, 2 and 10 get a 1.5 px stroke and
        // everyone else 0.3 px. The TextView's paint is changed directly, so both branches must
        // set it to undo a previous row's value.
        when (item?.fromMember?.levelId) {
            1, 2, 10 -> {
                helper?.getView<TextView>(R.id.tv_name)?.paint?.strokeWidth = 1.5f
                helper?.getView<TextView>(R.id.tv_name)?.paint?.style = Paint.Style.FILL_AND_STROKE
            }
            else -> {
                helper?.getView<TextView>(R.id.tv_name)?.paint?.strokeWidth = 0.3f
                helper?.getView<TextView>(R.id.tv_name)?.paint?.style = Paint.Style.FILL_AND_STROKE
            }
        }
        helper?.setText(R.id.tv_content, item?.title) // 问题标题
        // Empty content removes the body line so it leaves no gap.
        if (StringUtil.isEmpty(item?.content)) {
            helper?.setGone(R.id.tvContentTxt, false)
        } else {
            helper?.setVisible(R.id.tvContentTxt, true)
            helper?.setText(R.id.tvContentTxt, item?.content)// 内容
        }
        helper?.setText(R.id.tvMsgTime, item?.publishTime) // 发布时间
        // watchNum is formatted by BaseUtil.formatNum before the viewer suffix is appended.
        helper?.setText(R.id.tvLookNum, BaseUtil.formatNum(item?.watchNum.toString(), false) + "人看过")
        helper?.setText(R.id.tvTopic, item?.topicName) // 话题
        // Zero counts are shown as empty text instead of "0"; this applies to shares, replies and
        // likes alike.
        helper?.setText(R.id.tvShareNum, if (item?.shareNum == 0) "" else item?.shareNum.toString())
        helper?.setText(R.id.tvReplyNum, if (item?.replyNum == 0) "" else item?.replyNum.toString())
        helper?.setText(R.id.tvLikeNum, if (item?.likeNum == 0) "" else item?.likeNum.toString())
        val tvLikeNum = helper?.getView<TextView>(R.id.tvLikeNum)
        // Selected is true only when the item exists and myLike is 1, so a row without a like
        // always resets it.
        tvLikeNum?.isSelected = (item != null && item.myLike == 1)
        // 标签处理
        setLikeAndReplyByLabel(item?.replyMessage, helper)
        // 图片跟视频混合集合
        if (item?.thumbImages != null && item.thumbImages.isNotEmpty()) {
            // The strip is shown only for a non-empty thumbImages list; otherwise the whole strip
            // is GONE.
            llImage.visibility = View.VISIBLE
            if (item.thumbImages != null) {
                setImgDataForItem(item.thumbImages, imageOne, imageTwo, imageThree, ivOnePlay, ivTwoPlay,
                        ivThreePlay, tvThreeTxt)
            } else {
                llImage.visibility = View.GONE
            }
        } else {
            llImage.visibility = View.GONE
        }
        // Each tile is one third of the screen width minus 66dp. For example, a 1080 px screen at
        // density 3 gives (1080 - 198) / 3 = 294 px.
        val maxWidth = DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(66f)
        oneLayout.layoutParams.height = maxWidth / 3
        twoLayout.layoutParams.height = maxWidth / 3
        threeLayout.layoutParams.height = maxWidth / 3
        // These child views report clicks through the adapter's child-click listener, and the
        // caller tells them apart by view id.
        helper?.addOnClickListener(R.id.imageOne)
        helper?.addOnClickListener(R.id.imageTwo)
        helper?.addOnClickListener(R.id.imageThree)
        helper?.addOnClickListener(R.id.llShare)
        helper?.addOnClickListener(R.id.llReply)
        helper?.addOnClickListener(2131297129)
    }

    /**
     * Sets replyNum on every item with this questionId and skips null entries in data. The whole
     * list is redrawn, not just one position.
     */
    fun refreshData(id: Int, replyNum: Int) {
        for (list in data) {
            if (list != null && id == list.questionId) {
                list.replyNum = replyNum
            }
        }
        notifyDataSetChanged()
    }

    /**
     * myLike 1 adds one to likeNum and any other value subtracts one, e.g. likeNum 4 with myLike 1
     * becomes 5. Repeating a call counts again, so callers should pass only real changes of state.
     */
    fun refreshLikeData(id: Int, myLike: Int) {
        for (list in data) {
            if (list != null && id == list.questionId) {
                list.myLike = myLike
                if (myLike == 1) {
                    list.likeNum++
                } else {
                    list.likeNum--
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 返回当前控件状态 数量
     * @param shareNum
     * @param replyNum
     * @param likeNum
     */
    fun refreshLikeNumData(id: Int?, isLike: Int, likeNum: Int, replyNum: Int, shareNum: Int) {
        // Overwrites all four values with the given absolute numbers, where refreshLikeData and
        // refreshShareData only step a counter by one.
        for (list in data) {
            if (id == list?.questionId) {
                list?.myLike = isLike
                list?.likeNum = likeNum
                list?.replyNum = replyNum
                list?.shareNum = shareNum
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Adds one share to each item whose questionId matches.
     */
    fun refreshShareData(id: Int) {
        for (list in data) {
            if (list != null && id == list.questionId) {
                list.shareNum++
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Loads a video's metadata off the main thread and shows its first image as the cover. It
     * holds the image view and context until the task ends.
     */
    private class LoadVideoJson(val mVid: String, var image:
    RoundedImageView, var mContext: Context) : AsyncTask<String, Void, PolyvVideoVO>() {
        /**
         * Any exception from the load is printed and becomes a null result, which onPostExecute
         * ignores.
         */
        override fun doInBackground(vararg strings: String): PolyvVideoVO? {
            var video: Video? = null
            try {
                video = PolyvSDKUtil.loadVideoJSON2Video(mVid)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return video
        }

        private fun isDestroy(activity: Activity?): Boolean {
            // A null or finishing activity counts as gone, and so does a destroyed one on API 17+.
            // The && keeps isDestroyed from being called on older versions.
            return (activity == null || activity.isFinishing || Build.VERSION.SDK_INT >= 17 && activity.isDestroyed)
        }

        override fun onPostExecute(v: PolyvVideoVO?) {
            super.onPostExecute(v)
            if (v == null) {
                return
            }
            if (TextUtils.isEmpty(v.firstImage)) {
                return
            }
            // Paints only while the activity is alive and the view still carries this vid, so a
            // view recycled for another row is not overwritten. The cast requires the adapter's
            // context to be an Activity.
            if (!isDestroy(mContext as Activity) && image.getTag(R.id.imageOne) == mVid) {
                var fileName = v.firstImage
                // Keeps firstImage from its last slash onward, e.g. "a/b/c.jpg" becomes "/c.jpg";
                // without a slash the whole string is kept.
                val slashIndex = if (fileName.contains("/")) fileName.lastIndexOf("/") else 0
                fileName = fileName.substring(slashIndex)
                // A file that PolyvDownloadDirUtil returns for this vid and name is shown
                // directly. A null result falls back to loading firstImage through
                // ImageLoaderUtils.
                val file = PolyvDownloadDirUtil.getFileFromExtraResourceDir(mVid, fileName)
                if (file != null) {
                    image.setImageURI(Uri.parse(file.absolutePath))
                } else {
                    ImageLoaderUtils.displayImage(v.firstImage, image, R.mipmap.icon_default_z)
                }
            }
        }

    }

    /**
     * Each call starts a new background task and tags the image with the vid; a late result is
     * only applied while the image is still tagged with that vid.
     */
    fun show(vid: String, image: RoundedImageView) {
        image.setTag(R.id.imageOne, vid)
        // Resets the view to the placeholder so a recycled image does not show the previous row's
        // cover while the new one loads.
        ImageLoaderUtils.displayImage(null, image, R.mipmap.icon_default_z)
        // execute() runs tasks on AsyncTask's serial executor, so covers for many video rows load
        // one after another.
        LoadVideoJson(vid, image, mContext).execute()
    }
}
