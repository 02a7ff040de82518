/*
 * Binds AnswerListBean rows in a BaseQuickAdapter list, showing question text, publish time, topic
 * label, share, comment and like counts, the like icon, and up to three thumbnail slots with play
 * icons and a "+N" overflow label. convert reads the row's views and passes the thumbnail list to
 * setImgDataForItem, which fills each slot through setCoverImg. Entries of type 2 go through show,
 * which tags the ImageView with the vid and starts a LoadVideoJson task; the task fetches the
 * video data through PolyvSDKUtil and sets a cached or remote cover. The view tag under
 * R.id.imageOne is state shared by setCoverImg, show and the task: the task writes only while the
 * tag still equals its vid. The refresh methods change the first bean whose questionId matches in
 * the adapter's data list and then notify that position.
 */
package com.ixratia.elearning.answer.adapter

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

import androidx.core.content.ContextCompat

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.AnswerListBean
import com.ixratia.elearning.answer.bean.ReplyMessage
import com.ixratia.elearning.answer.bean.ThumbImageBO
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easefun.polyvsdk.PolyvSDKUtil
import com.easefun.polyvsdk.Video
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil
import com.easefun.polyvsdk.vo.PolyvVideoVO
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView

class QuestionAnswerAdapter(layoutResId: Int) : BaseQuickAdapter<AnswerListBean, BaseViewHolder>(layoutResId) {

    /**
     * 设置图片
     */
    private fun setCoverImg(type: Int, thumb: String, videoId: String?, image: RoundedImageView) {
        // Type 2 is handled as a video whose cover is loaded asynchronously; videoId must be
        // non-null for that type or the !! throws.
        if (type == 2) {
            show(videoId!!, image)
        }
        if (type != 2) {
            // Clearing the tag makes any pending LoadVideoJson from an earlier binding of this
            // recycled view fail its tag check, so it cannot overwrite this thumb.
            image.setTag(R.id.imageOne, null)
            ImageLoaderUtils.displayImage(thumb, image, R.mipmap.icon_default_z)
        }
    }

    /**
     * 设置图片数据
     */
    private fun setImgDataForItem(result: MutableList<ThumbImageBO>?, imageOne: RoundedImageView, imageTwo: RoundedImageView,
                                  imageThree: RoundedImageView, ivOnePlay: ImageView, ivTwoPlay: ImageView, ivThreePlay: ImageView, tvThreeTxt: TextView) {
        // Slots fill by count, and unused slots are INVISIBLE rather than GONE so the row keeps
        // its space; e.g. two entries fill slots one and two and hide slot three.
        if (result != null && result.size == 1) {
            imageOne.setCornerRadius(16f)
            setCoverImg(result[0].type, result[0].thumb, result[0].videoId, imageOne)
            imageOne.visibility = View.VISIBLE
            imageTwo.visibility = View.INVISIBLE
            imageThree.visibility = View.INVISIBLE
            tvThreeTxt.visibility = View.INVISIBLE

            setPlayIconVisibleOrGone(result[0]?.type, ivOnePlay)
            ivTwoPlay.visibility = View.GONE
            ivThreePlay.visibility = View.GONE
        } else if (result != null && result.size == 2) {
            imageOne.setCornerRadius(16f)
            imageTwo.setCornerRadius(16f)
            setCoverImg(result[0].type, result[0].thumb, result[0].videoId, imageOne)
            setCoverImg(result[1].type, result[1].thumb, result[1].videoId, imageTwo)
            imageOne.visibility = View.VISIBLE
            imageTwo.visibility = View.VISIBLE
            imageThree.visibility = View.INVISIBLE
            tvThreeTxt.visibility = View.INVISIBLE

            setPlayIconVisibleOrGone(result[0]?.type, ivOnePlay)
            setPlayIconVisibleOrGone(result[1]?.type, ivTwoPlay)
            ivThreePlay.visibility = View.GONE
        } else if (result!!.size >= 3) {
            imageOne.setCornerRadius(16f)
            imageTwo.setCornerRadius(16f)
            imageThree.setCornerRadius(16f)
            setCoverImg(result[0].type, result[0].thumb, result[0].videoId, imageOne)
            setCoverImg(result[1].type, result[1].thumb, result[1].videoId, imageTwo)
            setCoverImg(result[2].type, result[2].thumb, result[2].videoId, imageThree)
            imageOne.visibility = View.VISIBLE
            imageTwo.visibility = View.VISIBLE
            imageThree.visibility = View.VISIBLE
            // Only three slots exist, so extra entries are counted on the label; e.g. five entries
            // show the first three and "+2".
            if (result.size > 3) {
                tvThreeTxt.visibility = View.VISIBLE
                tvThreeTxt.text = "+" + (result.size - 3)
            } else {
                tvThreeTxt.visibility = View.INVISIBLE
            }
            setPlayIconVisibleOrGone(result[0]?.type, ivOnePlay)
            setPlayIconVisibleOrGone(result[1]?.type, ivTwoPlay)
            setPlayIconVisibleOrGone(result[2]?.type, ivThreePlay)
        }
    }

    private fun setPlayIconVisibleOrGone(type: Int?, imageView: ImageView) {
        // Only type 2 shows the play icon; any other value, including null, hides it with GONE.
        if (type == 2) {
            imageView.visibility = View.VISIBLE
        }
        if (type != 2) {
            imageView.visibility = View.GONE
        }
    }

    /**
     * 设置第一条回复的样式
     */
    private fun setFirstData(helper: BaseViewHolder?, item: ReplyMessage?) {
        helper?.setText(R.id.tvToReply, item?.message)
        // Teacher types 1 and 2 use the speaker or like style chosen by colorType; all others use
        // the assistant or reply style. A null item falls through to the reply style, because null
        // colorType is not 1.
        if (item != null && (item.teacherType == 1 || item.teacherType == 2)) {
            if (item.colorType == 1) {
                helper?.setBackgroundRes(R.id.tvToReply, R.drawable.shape_answer_speaker_gradient_bg)
                helper?.setTextColor(R.id.tvToReply, ContextCompat.getColor(mContext, R.color.white))
            } else {
                helper?.setBackgroundRes(R.id.tvToReply, R.drawable.shape_answer_like_gradient_bg)
                helper?.setTextColor(R.id.tvToReply, ContextCompat.getColor(mContext, R.color.color_FF2B3C))
            }
        } else if (item?.colorType == 1) {
            helper?.setBackgroundRes(R.id.tvToReply, R.drawable.shape_answer_assistant_gradient_bg)
            helper?.setTextColor(R.id.tvToReply, ContextCompat.getColor(mContext, R.color.white))
        } else {
            helper?.setBackgroundRes(R.id.tvToReply, R.drawable.shape_answer_reply_gradient_bg)
            helper?.setTextColor(R.id.tvToReply, ContextCompat.getColor(mContext, R.color.color_28B8FF))
        }
    }

    /**
     * 设置第二条回复的样式
     */
    private fun setSecondData(helper: BaseViewHolder?, item: ReplyMessage?) {
        // Same styling rules as setFirstData, applied to tvToLike; change both together to keep
        // the two replies consistent.
        helper?.setText(R.id.tvToLike, item?.message)
        if (item != null && (item.teacherType == 1 || item.teacherType == 2)) {
            if (item.colorType == 1) {
                helper?.setBackgroundRes(R.id.tvToLike, R.drawable.shape_answer_speaker_gradient_bg)
                helper?.setTextColor(R.id.tvToLike, ContextCompat.getColor(mContext, R.color.white))
            } else {
                helper?.setBackgroundRes(R.id.tvToLike, R.drawable.shape_answer_like_gradient_bg)
                helper?.setTextColor(R.id.tvToLike, ContextCompat.getColor(mContext, R.color.color_FF2B3C))
            }
        } else if (item?.colorType == 1) {
            helper?.setBackgroundRes(R.id.tvToLike, R.drawable.shape_answer_assistant_gradient_bg)
            helper?.setTextColor(R.id.tvToLike, ContextCompat.getColor(mContext, R.color.white))
        } else {
            helper?.setBackgroundRes(R.id.tvToLike, R.drawable.shape_answer_reply_gradient_bg)
            helper?.setTextColor(R.id.tvToLike, ContextCompat.getColor(mContext, R.color.color_28B8FF))
        }
    }

    override fun convert(helper: BaseViewHolder?, item: AnswerListBean?) {
        // These casts are non-null, so a null helper throws here instead of being skipped by the
        // ?. calls below.
        val llImage = helper?.getView<View>(R.id.llImage) as LinearLayout
        val imageOne = helper?.getView<View>(R.id.imageOne) as RoundedImageView
        val imageTwo = helper?.getView<View>(R.id.imageTwo) as RoundedImageView
        val imageThree = helper?.getView<View>(R.id.imageThree) as RoundedImageView
        val ivOnePlay = helper?.getView<View>(R.id.ivOnePlay) as ImageView
        val ivTwoPlay = helper?.getView<View>(R.id.ivTwoPlay) as ImageView
        val ivThreePlay = helper?.getView<View>(R.id.ivThreePlay) as ImageView
        val oneLayout = helper?.getView<View>(R.id.oneLayout) as RelativeLayout
        val twoLayout = helper?.getView<View>(R.id.twoLayout) as RelativeLayout
        val threeLayout = helper?.getView<View>(R.id.threeLayout) as RelativeLayout
        val tvThreeTxt = helper?.getView<View>(R.id.tvThreeTxt) as TextView
        val ivLike = helper?.getView<ImageView>(R.id.ivLike)

        if (StringUtil.isEmpty(item?.content)) {//问题内容
            // setGone(id, false) hides the view as GONE; the else branch must make it visible
            // again because a recycled row may have been hidden earlier.
            helper?.setGone(R.id.tvProblemTxt, false)
        } else {
            helper?.setVisible(R.id.tvProblemTxt, true)
            helper?.setText(R.id.tvProblemTxt, item?.content)
        }
        helper?.setText(R.id.tvProblemTime, item?.publishTime)
        if (TextUtils.isEmpty(item?.topicName)) {
            helper?.setGone(R.id.tvLabel, false)
        } else {
            helper?.setGone(R.id.tvLabel, true)
            helper?.setText(R.id.tvLabel, item?.topicName)
        }
        // A count of 0 shows as empty text, so only the icon appears; e.g. shareNum 12 shows "12".
        helper?.setText(R.id.tvShareNum, if (item?.shareNum == 0) "" else item?.shareNum.toString())//分享
        helper?.setText(R.id.tvAnswerNum, if (item?.commentNum == 0) "" else item?.commentNum.toString())//评论数
        helper?.setText(R.id.tvLikeNum, if (item?.likeNum == 0) "" else item?.likeNum.toString())//点赞数
        //点赞
        if (item?.myLike == 1) {
            //已点赞
            ivLike?.setImageResource(R.mipmap.icon_item_like_p)
        } else {
            //未点赞
            ivLike?.setImageResource(R.mipmap.icon_item_like_n)
        }
        //显示图片
        if (item?.thumbImages.isNullOrEmpty()) {
            // A null or empty thumbnail list hides the whole image row, so setImgDataForItem is
            // reached only with at least one entry.
            llImage.visibility = View.GONE
        } else {
            llImage.visibility = View.VISIBLE
            //显示图片
            if (item?.thumbImages != null) {
                setImgDataForItem(item.thumbImages, imageOne, imageTwo, imageThree, ivOnePlay, ivTwoPlay, ivThreePlay, tvThreeTxt)
            } else {
                llImage.visibility = View.GONE
            }
        }

        //动态设置图片布局的高度
        val screenWidth = DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(90f)
        // Each slot is a third of the width left after the 90 dp margin, truncated by integer
        // division; if getScreenWidth gives 1080 and dip2px(90f) gives 270, each slot is 810 / 3 =
        // 270 px high.
        oneLayout.layoutParams.height = screenWidth / 3
        twoLayout.layoutParams.height = screenWidth / 3
        threeLayout.layoutParams.height = screenWidth / 3

        // Registering child ids routes taps on the thumbnails, share, reply and like areas to the
        // adapter's item-child click listener, which has to tell them apart by view id.
        helper?.addOnClickListener(R.id.imageOne)
        helper?.addOnClickListener(R.id.imageTwo)
        helper?.addOnClickListener(R.id.imageThree)
        helper?.addOnClickListener(R.id.llShare)
        helper?.addOnClickListener(R.id.llReply)
        helper?.addOnClickListener(R.id.ll_item_like)
    }

    /*点赞*/
    fun refreshLikeData(id: Int, myLike: Int) {
        // Updates the like state locally for the first matching row: myLike 1 adds one, e.g.
        // likeNum 4 becomes 5, and any other value subtracts one. If no row matches, nothing
        // changes and no notify is sent.
        for (i in 0 until data.size) {
            if (data[i] != null && id == data[i]?.questionId) {
                if (data[i] != null) {
                    data[i]?.myLike = myLike
                }
                if (myLike == 1) {
                    if (data[i] != null) {
                        data[i]?.likeNum = data[i]?.likeNum!! + 1
                    }
                } else {
                    if (data[i] != null) {
                        data[i]?.likeNum = data[i]?.likeNum!! - 1
                    }
                }
                notifyItemChanged(i)
                break
            }
        }
    }

    /*点赞更新数据*/
    fun refreshLikeNumData(id: Int?, isLike: Int, likeNum: Int, commentNum: Int, shareNum: Int) {
        // Unlike refreshLikeData, this replaces all four values with those passed in instead of
        // adjusting them, so the caller supplies final counts.
        for (i in 0 until data.size) {
            if (id == data[i]?.questionId) {
                data[i]?.myLike = isLike
                data[i]?.likeNum = likeNum
                data[i]?.commentNum = commentNum
                data[i]?.shareNum = shareNum
                notifyItemChanged(i)
                break
            }
        }
    }

    /*删除*/
    fun refreshDelData(id: Int?) {
        for (i in 0 until data.size) {
            if (id == data[i]?.questionId) {
                // The range was fixed at the original size and the indices shift after removeAt,
                // so the loop must stop at once; notifyItemRemoved updates only that position.
                data.removeAt(i)
                notifyItemRemoved(i)
                break
            }
        }
    }

    /*分享*/
    fun refreshShareData(id: Int) {
        for (i in 0 until data.size) {
            if (data[i] != null && id == data[i]?.questionId) {
                if (data[i] != null) {
                    // Adds one share to the first matching row and redraws only that row.
                    data[i]?.shareNum = data[i]?.shareNum!! + 1
                }
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Each call starts a new background task. Recycled rows can start several tasks for the same
     * ImageView; only the task for the vid last bound to the view sets the image.
     */
    fun show(vid: String, image: RoundedImageView) {
        // The vid tag is set before the task starts, so a later rebind of this view, which changes
        // or clears the tag, makes this task's result be dropped.
        image.setTag(R.id.imageOne, vid)
        // The placeholder shows at once, so a recycled view does not keep its old cover while
        // loading.
        ImageLoaderUtils.displayImage(null, image, R.mipmap.icon_default_z)
        // execute() uses AsyncTask's default serial executor, so the covers of several videos load
        // one after another.
        LoadVideoJson(vid, image, mContext).execute()
    }

    /**
     * Fetches one video's data off the main thread and sets its cover on the main thread; mContext
     * must be an Activity, because onPostExecute casts it.
     */
    private class LoadVideoJson(val mVid: String, var image: RoundedImageView,var mContext: Context) : AsyncTask<String, Void, PolyvVideoVO>() {

        private fun isDestroy(activity: Activity?): Boolean {
            // Activity.isDestroyed exists only from API 17, so the version check short-circuits it
            // on older devices, where only isFinishing is consulted.
            return (activity == null || activity.isFinishing
                    || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed)
        }

        /**
         * Any exception from the SDK call becomes a null result, which onPostExecute ignores, so
         * the placeholder stays.
         */
        override fun doInBackground(vararg strings: String): PolyvVideoVO? {
            var res: Video? = null
            try {
                res = PolyvSDKUtil.loadVideoJSON2Video(mVid)
            } catch (e: Exception) {
                e.printStackTrace()
                res = null
            }

            return res
        }

        override fun onPostExecute(v: PolyvVideoVO?) {
            super.onPostExecute(v)
            // Each guard leaves the placeholder in place: no data, no cover URL, a finishing or
            // destroyed Activity, or a view now bound to another vid.
            if (v == null) {
                return
            }
            if (TextUtils.isEmpty(v?.firstImage)) {
                return
            }
            if (isDestroy(mContext as Activity)) {
                return
            }
            // != on these values calls equals, so the tag is compared to the vid by content.
            if (image.getTag(R.id.imageOne) != mVid) {
                return
            }
            var str = v.firstImage//图片地址
            // Keeps the last path segment with its leading slash; e.g. "a/b/cover.jpg" gives
            // "/cover.jpg", and a string without a slash is kept whole from index 0.
            var index = 0
            if (str.contains("/")) {
                index = str.lastIndexOf("/")
            }
            str = str.substring(index)
            // A cover already stored for this vid under that file name is shown from its local
            // path; otherwise the remote URL is loaded through ImageLoaderUtils.
            val firstImage = PolyvDownloadDirUtil.getFileFromExtraResourceDir(mVid, str)//缓存封面地址
            if (firstImage != null) {
                image.setImageURI(Uri.parse(firstImage.absolutePath))
            } else {
                ImageLoaderUtils.displayImage(v.firstImage, image, R.mipmap.icon_default_z)
            }
        }
    }
}
