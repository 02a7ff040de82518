/*
 * Binds each comment of an answer detail list into a recycled row through BaseQuickAdapter.
 * convert fills in the author, level badge, text, like state, delete button, the first two replies
 * and up to three media thumbnails. Thumbnails of type 2 are videos. Their cover is fetched off
 * the main thread by LoadVideoJson through the Polyv SDK. The row's image view carries the vid as
 * a tag keyed by R.id.imageOne, so a result that arrives after the view has been rebound is
 * dropped. Non-video binds clear that tag. The public refresh and delete methods find an item in
 * data by commentId, change or remove it, and notify only that position.
 */
package com.ixratia.elearning.answer.adapter

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.CommentListBean
import com.ixratia.elearning.answer.bean.ReplyListBean
import com.ixratia.elearning.answer.bean.ThumbImageBO
import com.ixratia.elearning.utils.StringUtils
import com.ixratia.elearning.views.CircleImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easefun.polyvsdk.PolyvSDKUtil
import com.easefun.polyvsdk.Video
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil
import com.easefun.polyvsdk.vo.PolyvVideoVO
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView

/**
 * layoutResId goes straight to BaseQuickAdapter. That layout must contain every view id looked up
 * in convert, because each lookup is force-cast with as.
 */
class HomeAnswerDetailAdapter(layoutResId: Int) :
    BaseQuickAdapter<CommentListBean, BaseViewHolder>(layoutResId) {


    /**
     * 设置评论的图片或视频封面
     * type 为 2 时是视频
     * thumb 图片地址
     * videoId 视频 vid
     */
    private fun setCoverImg(type: Int, thumb: String?, videoId: String, image: RoundedImageView) {
        // Type 2 goes to show(), which starts the asynchronous cover load. Any other type clears
        // the R.id.imageOne tag so that a pending video task for this recycled view fails its tag
        // check in onPostExecute. It then loads thumb with the default placeholder.
        var isVisible = false
        if (type == 2) {
            isVisible = true
        }
        if (isVisible) {
            show(videoId, image)
        }
        if (!isVisible) {
            image.setTag(R.id.imageOne, null)
            ImageLoaderUtils.displayImage(thumb, image, R.mipmap.icon_default_z)
        }
    }

    /**
     * 设置图片
     */
    private fun setImgDataForItem(
        result: List<ThumbImageBO?>?,
        imageOne: RoundedImageView,
        imageTwo: RoundedImageView,
        imageThree: RoundedImageView,
        ivOnePlay: ImageView,
        ivTwoPlay: ImageView,
        ivThreePlay: ImageView,
        tvThreeTxt: TextView
    ) {
        // Fills the three slots by list size. A null or empty list matches no branch and leaves
        // the views as they were; convert hides llImage in that case. Entries are asserted
        // non-null with !!. Unused slots are set INVISIBLE rather than GONE, so they keep their
        // layout space.
        if (result != null && result.size == 1) {
            imageOne.cornerRadius = 14F
            setCoverImg(result[0]!!.type, result[0]!!.thumb, result[0]!!.videoId, imageOne)
            imageOne.visibility = View.VISIBLE
            imageTwo.visibility = View.INVISIBLE
            imageThree.visibility = View.INVISIBLE
            tvThreeTxt.visibility = View.INVISIBLE
            setPlayIconVisibleOrGone(result[0]!!.type, ivOnePlay)
            ivTwoPlay.visibility = View.GONE
            ivThreePlay.visibility = View.GONE
        } else if (result != null && result.size == 2) {
            imageOne.cornerRadius = 14F
            imageTwo.cornerRadius = 14F
            setCoverImg(result[0]!!.type, result[0]!!.thumb, result[0]!!.videoId, imageOne)
            setCoverImg(result[1]!!.type, result[1]!!.thumb, result[1]!!.videoId, imageTwo)
            imageOne.visibility = View.VISIBLE
            imageTwo.visibility = View.VISIBLE
            imageThree.visibility = View.INVISIBLE
            tvThreeTxt.visibility = View.INVISIBLE
            setPlayIconVisibleOrGone(result[0]!!.type, ivOnePlay)
            setPlayIconVisibleOrGone(result[1]!!.type, ivTwoPlay)
            ivThreePlay.visibility = View.GONE
        } else if (result != null && result.size >= 3) {
            imageOne.cornerRadius = 14F
            imageTwo.cornerRadius = 14F
            imageThree.cornerRadius = 14F
            setCoverImg(result[0]!!.type, result[0]!!.thumb, result[0]!!.videoId, imageOne)
            setCoverImg(result[1]!!.type, result[1]!!.thumb, result[1]!!.videoId, imageTwo)
            setCoverImg(result[2]!!.type, result[2]!!.thumb, result[2]!!.videoId, imageThree)
            imageOne.visibility = View.VISIBLE
            imageTwo.visibility = View.VISIBLE
            imageThree.visibility = View.VISIBLE

            // Only the third slot carries the overflow count. For example, 5 thumbnails show the
            // first three plus "+2" over the third.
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

    /**
     * 视频时显示播放图标，否则隐藏
     */
    private fun setPlayIconVisibleOrGone(type: Int, imageView: ImageView) {
        // Uses the same type == 2 rule as setCoverImg, so a play icon appears exactly on the slots
        // whose cover comes from the video task.
        var isVisible = false
        if (type == 2) {
            isVisible = true
        }
        if (isVisible) {
            imageView.visibility = View.VISIBLE
        }
        if (!isVisible) {
            imageView.visibility = View.GONE
        }
    }

    /**
     * 设置加v，等级
     */
    private fun setLevelForTeacher(
        item: CommentListBean?,
        helper: BaseViewHolder?
    ) {
        // A null item or fromMember falls into else. Every branch sets visibility explicitly,
        // because the holder is reused across rows with different levels.
        when (item?.fromMember?.levelId) {
            //讲师
            2 -> {
                helper?.setBackgroundRes(
                    R.id.tv_level_icon,
                    R.mipmap.ic_answer_lecturer_gradient
                )
                helper?.setVisible(R.id.tv_level_icon, true)
            }
            //助理
            10 -> {
                helper?.setBackgroundRes(
                    R.id.tv_level_icon,
                    R.mipmap.ic_answer_assistant_gradient
                )
                helper?.setVisible(R.id.tv_level_icon, true)
            }
            //讲话人
            1 -> {
                helper?.setBackgroundRes(
                    R.id.tv_level_icon,
                    R.mipmap.ic_answer_speaker_gradient
                )
                helper?.setVisible(R.id.tv_level_icon, true)

            }
            else -> {
                // In this adapter's setGone the boolean means visible, so false hides the badge
                // with GONE.
                helper?.setGone(R.id.tv_level_icon, false)
            }
        }
    }

    /**
     * 设置评论
     */
    private fun setReplyData(replyDetailVOS: List<ReplyListBean>, helper: BaseViewHolder) {

        // Expects a non-empty list; convert checks this before calling. An empty replyId renders a
        // plain nickname. Otherwise the header reads "from回复to", with 回复 highlighted in #333333 by
        // StringUtils.highlight.
        if (TextUtils.isEmpty(replyDetailVOS[0].replyId)) {
            helper.setText(R.id.tvNickName, replyDetailVOS[0].fromMember.nickName)
            helper.setText(R.id.tv_content, replyDetailVOS[0].content)
        } else {
            helper.setText(
                R.id.tvNickName,
                StringUtils.highlight(
                    replyDetailVOS[0].fromMember?.nickName + "回复" +
                            replyDetailVOS[0].toMember?.nickName,
                    "回复", "#333333"
                )
            )
            helper.setText(R.id.tv_content, replyDetailVOS[0].content)
        }

        // Only the first two replies are rendered. The second goes into llCommentReply, which is
        // hidden when there is just one reply. Here true means visible.
        if (replyDetailVOS.size > 1) {
            helper.setGone(R.id.llCommentReply, true)
            if (TextUtils.isEmpty(replyDetailVOS[1].replyId)) {
                helper.setText(R.id.tvReplyName, replyDetailVOS[1].fromMember.nickName + " ：")
                helper.setText(R.id.tv_content1, replyDetailVOS[1].content)
            } else {
                helper.setText(
                    R.id.tvReplyName,
                    StringUtils.highlight(
                        replyDetailVOS[1].fromMember?.nickName + "回复" +
                                replyDetailVOS[1].toMember?.nickName + " ：", "回复", "#333333"
                    )
                )
                helper.setText(R.id.tv_content1, replyDetailVOS[1].content)
            }
        } else {
            helper.setGone(R.id.llCommentReply, false)
        }

    }


    /**
     * Linear scan that removes only the first item whose commentId matches and notifies that
     * single removal. If nothing matches, data and the view are left untouched.
     */
    fun delItemData(id: Int) {
        for (i in 0 until data.size) {
            if (null != getItem(i) && id == getItem(i)!!.commentId) {
                data.removeAt(i)
                notifyItemRemoved(i)
                break
            }
        }
    }

    /**
     * Adjusts the count locally instead of reloading it. myLike 1 adds one and any other value
     * subtracts one; for example, likeNum 4 with myLike 1 becomes 5. A null likeNum throws on !!.
     */
    fun refreshLikeData(id: Int, myLike: Int) {
        for (i in 0 until data.size) {
            if (null != getItem(i) && id == getItem(i)!!.commentId) {
                getItem(i)?.myLike = myLike
                if (myLike == 1) {
                    getItem(i)?.likeNum = getItem(i)!!.likeNum!! + 1
                } else {
                    getItem(i)?.likeNum = getItem(i)!!.likeNum!! - 1
                }
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Unlike refreshLikeData, this overwrites all four counters with the supplied values rather
     * than adjusting them. Only the first match is updated.
     */
    fun refreshLikeNumData(id: Int?, isLike: Int, likeNum: Int, replyNum: Int, shareNum: Int) {
        for (i in 0 until data.size) {
            if (id == getItem(i)?.commentId) {
                getItem(i)?.myLike = isLike
                getItem(i)?.likeNum = likeNum
                getItem(i)?.replyNum = replyNum
                getItem(i)?.shareNum = shareNum
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Adds one to shareNum of the first matching comment and redraws just that row.
     */
    fun refreshShareData(id: Int) {
        for (i in 0 until data.size) {
            if (null != getItem(i) && id == getItem(i)!!.commentId) {
                getItem(i)?.shareNum = getItem(i)!!.shareNum!! + 1
                notifyItemChanged(i)
                break
            }
        }
    }

    fun show(vid: String, image: RoundedImageView) {
        // A new background task starts on every bind of a video thumbnail. Its result is applied
        // only if the view is still bound to the same vid; meanwhile the default picture shows and
        // any earlier Glide load into this view is cancelled.
        image.setTag(R.id.imageOne, vid)
        ImageLoaderUtils.displayImage(null, image, R.mipmap.icon_default_z)
        LoadVideoJson(vid, image, mContext).execute()
    }

    /**
     * Each instance keeps the view and context until it finishes. execute() is called with no
     * params, so the vararg is unused.
     */
    private class LoadVideoJson(
        val mVid: String,
        var image: RoundedImageView,
        var mContext: Context
    ) :
        AsyncTask<String, Void, PolyvVideoVO>() {


        /**
         * Activity.isDestroyed exists only from API 17, hence the version guard. && binds tighter
         * than ||, so the guard applies only to that call.
         */
        private fun isDestroy(activity: Activity?): Boolean {

            return activity == null || activity.isFinishing ||
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed

        }

        /**
         * Any exception from the SDK becomes a null result. onPostExecute treats null as nothing
         * to show, so the placeholder set in show() remains.
         */
        override fun doInBackground(vararg params: String): PolyvVideoVO? {
            var video: Video? = null
            try {
                video = PolyvSDKUtil.loadVideoJSON2Video(mVid)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return video
        }

        override fun onPostExecute(v: PolyvVideoVO?) {
            super.onPostExecute(v)
            // The tag check drops results for a view that has since been rebound to another vid or
            // to a plain image, which would otherwise paint the wrong cover.
            if (v == null || image.getTag(R.id.imageOne) != mVid) {
                return
            }

            if (TextUtils.isEmpty(v.firstImage)) {
                return
            }
            // The context is cast to Activity so the task does not touch views of a finishing or
            // destroyed screen.
            if (isDestroy(mContext as Activity)) {
                return
            }

            // Keeps the last path segment including its slash. For example, "a/b/c.jpg" gives from
            // 3 and img "/c.jpg"; a name without a slash is used whole.
            var from = 0
            if (v.firstImage.contains("/")) {
                from = v.firstImage.lastIndexOf("/")
            }

            val img = v.firstImage.substring(from)

            // A downloaded copy stored under this vid is preferred and shown from its file path.
            // Otherwise firstImage is loaded remotely with the default placeholder.
            val file = PolyvDownloadDirUtil.getFileFromExtraResourceDir(mVid, img)
            if (file != null) {
                image?.setImageURI(Uri.parse(file.absolutePath))
            } else {
                ImageLoaderUtils.displayImage(v.firstImage, image, R.mipmap.icon_default_z)
            }
        }
    }

    /**
     * Runs on every bind of a recycled holder. Each view whose state depends on the item is
     * therefore set in both branches, so values from a previous row cannot leak into this one.
     */
    override fun convert(helper: BaseViewHolder?, item: CommentListBean?) {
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
        val ivItemLike = helper.getView<ImageView>(R.id.ivItemLike)
        setLevelForTeacher(item, helper)
        helper?.setText(R.id.tv_name, item?.fromMember?.nickName)


        //头像
        ImageLoaderUtils.displayImage(
            item?.fromMember?.avatar,
            helper?.getView<View>(R.id.iv_head) as CircleImageView,
            R.mipmap.icon_default_avatar
        )

        //评论
        helper?.setText(R.id.tv_answer_content, item?.content)

        helper?.setText(R.id.tv_Time, item?.publishTime)
        // A count of 0 shows an empty label instead of "0".
        helper?.setText(
            R.id.tvItemLikeNum,
            if (item?.likeNum == 0) "" else item?.likeNum.toString()
        )
        if (item?.myLike == 1) {
            ivItemLike.setImageResource(R.mipmap.icon_item_like_p)
        } else {
            ivItemLike.setImageResource(R.mipmap.icon_item_like_n)
        }

        // The delete button appears only when the comment author's id equals the logged-in
        // member's id.
        if (item?.fromMemberId == UserInfoInstance.instance?.userInfo?.member?.id) {
            helper.setVisible(R.id.tvDelComment, true)
        } else {
            helper.setGone(R.id.tvDelComment, false)
        }

        // Set on every row, including rows with no replies. For example, 3 replies give "查看3条回复
        // >".
        helper.setText(
            R.id.tvMessage_size,
            "查看" + item?.replyVOS?.size + "条回复 >"
        )
        //回复列表
        val replyVOS = item?.replyVOS
        if (!replyVOS.isNullOrEmpty()) {
            helper.setGone(R.id.llReply, true)
            setReplyData(replyVOS, helper)

        } else {
            helper.setGone(R.id.llReply, false)
        }


        // The inner null check lets item.thumbImages be passed as a non-null list. Its else branch
        // only repeats the hiding.
        if (item?.thumbImages.isNullOrEmpty()) {
            llImage.visibility = View.GONE
        } else {
            llImage.visibility = View.VISIBLE
            if (item?.thumbImages != null) {
                setImgDataForItem(
                    item.thumbImages,
                    imageOne,
                    imageTwo,
                    imageThree,
                    ivOnePlay,
                    ivTwoPlay,
                    ivThreePlay,
                    tvThreeTxt
                )
            } else {
                llImage.visibility = View.GONE
            }

        }

        // Each slot's height is a third of the screen width minus 112dp, using integer division.
        // For example, 1080 px minus 336 px (112dp at density 3) gives 744, so each slot is 248 px
        // tall.
        val oneWidth = DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(112F)
        val params: ViewGroup.LayoutParams = oneLayout.layoutParams
        params.height = oneWidth / 3 * 1

        val twoParams: ViewGroup.LayoutParams = twoLayout.layoutParams
        twoParams.height = oneWidth / 3 * 1

        val threeParams: ViewGroup.LayoutParams = threeLayout.layoutParams
        threeParams.height = oneWidth / 3 * 1

        // Registers these child ids so that the adapter's item-child click listener receives taps
        // on the images, share, comment, like and delete views.
        helper.addOnClickListener(R.id.imageOne)
        helper.addOnClickListener(R.id.imageTwo)
        helper.addOnClickListener(R.id.imageThree)
        helper.addOnClickListener(R.id.llShare)
        helper.addOnClickListener(R.id.llShareArea)
        helper.addOnClickListener(R.id.llItemComment)
        helper.addOnClickListener(R.id.llItemLike)
        helper.addOnClickListener(R.id.tvDelComment)

    }


}
