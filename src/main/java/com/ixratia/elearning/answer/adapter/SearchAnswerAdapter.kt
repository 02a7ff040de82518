/*
 * Binds answer rows for search results: convert fills each row with the author, the content and
 * the topic highlighted against the current search key, the counters, like and follow state, a
 * horizontal list of replies and up to three media thumbnails. convert reads searchContent at bind
 * time, so a new key only shows on rows bound after setSearchKey. Video covers go through show,
 * which tags the image view with the video id and starts LoadVideoJson; its result is drawn only
 * if the view still carries that id. The refresh methods edit items in data in place and notify
 * just that position.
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

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.AnswerListBean
import com.ixratia.elearning.answer.bean.ThumbImageBO
import com.ixratia.elearning.utils.StringUtils
import com.ixratia.elearning.views.CircleImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easefun.polyvsdk.PolyvSDKUtil
import com.easefun.polyvsdk.Video
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil
import com.easefun.polyvsdk.vo.PolyvVideoVO
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView

class SearchAnswerAdapter(layoutResId: Int) : BaseQuickAdapter<AnswerListBean, BaseViewHolder>(layoutResId) {

    /**
     * Empty until setSearchKey is called; passed to StringUtils.highlight for both the content and
     * the topic name.
     */
    private var searchContent = ""
    fun setSearchKey(searchKey:String){
        searchContent = searchKey
    }
    /**
     * Runs on every bind, including when a recycled holder is reused, so every view whose state
     * varies is set in both branches; otherwise it would keep values from the previous item.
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

        val ivBottom = helper!!.getView<ImageView>(R.id.ivBottom)
        val rvChild = helper.getView<RecyclerView>(R.id.rvChild)

        //对答案列表满星会员及讲师特殊处理
        setLevelForTeacher(item, helper)

        ImageLoaderUtils.displayImage(item?.fromMember?.avatar, helper?.getView<CircleImageView>(R.id.iv_head) as CircleImageView, R.mipmap.icon_default_avatar)
        helper.setText(R.id.tv_name, item?.fromMember?.nickName)

        helper.setText(R.id.tv_content, StringUtils.highlight(item?.content ,searchContent))

        helper.setText(R.id.tvTime, item?.publishTime)
        // The count is converted to a string before formatting, so formatNum gets a string and not
        // a number.
        val watchNum = BaseUtil.formatNum(item?.watchNum.toString(), false)
        helper.setText(R.id.tvLookNum, "${watchNum}人看过")
        if (TextUtils.isEmpty(item?.topicName))
            helper.setGone(R.id.tv_topic_name, false)
        else {
            helper.setGone(R.id.tv_topic_name, true)
            helper.setText(R.id.tv_topic_name, StringUtils.highlight(item?.topicName,searchContent))
        }
        // A zero count shows as empty text rather than "0"; the same rule applies to the reply and
        // like counts below.
        helper.setText(R.id.tvShareNum, if (item?.shareNum == 0) "" else item?.shareNum.toString())
        helper.setText(R.id.tvReplyNum, if (item?.commentNum == 0) "" else item?.commentNum.toString())
        helper.setText(R.id.tvLikeNum, if (item?.likeNum == 0) "" else item?.likeNum.toString())
        val tvLike = helper.getView<TextView>(R.id.tvLikeNum)
        // myLike == 1 drives both the selected state of the count text and the filled or empty
        // heart icon, so the two always match.
        tvLike.isSelected = item != null && item.myLike == 1
        if (item != null && item.myLike == 1) {
            ivBottom.setImageResource(R.mipmap.icon_item_like_p)
        } else {
            ivBottom.setImageResource(R.mipmap.icon_item_like_n)
        }
        // In BaseQuickAdapter, setGone with true shows the view and with false hides it as GONE.
        // So myFollow == 0 hides tvFollow and shows tvDelQuestion, and any other value does the
        // opposite.
        if (item != null && item.myFollow == 0) {
            helper.setGone(R.id.tvFollow, false)
            helper.setGone(R.id.tvDelQuestion, true)
        } else {
            helper.setGone(R.id.tvFollow, true)
            helper.setGone(R.id.tvDelQuestion, false)
        }

        if (item!!.replyMessage!!.size > 0) {
            rvChild.visibility = View.VISIBLE
            // A new layout manager and ReplyByLabelAdapter are created on each bind, and
            // setNewData hands over this item's replies, so no reply list is shared between rows.
            rvChild.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            val answerReplyDetailAdapter = ReplyByLabelAdapter(R.layout.item_reply_by_labe)
            rvChild.adapter = answerReplyDetailAdapter
            answerReplyDetailAdapter.setNewData(item.replyMessage)
        } else {
            rvChild.visibility = View.GONE
        }

        if (item?.thumbImages?.isNotEmpty() == true) {
            llImage!!.visibility = View.VISIBLE
            if (item.thumbImages != null) {
                setImgDataForItem(item.thumbImages,
                        imageOne, imageTwo, imageThree,
                        ivOnePlay, ivTwoPlay, ivThreePlay,tvThreeTxt)
            } else {
                llImage.visibility = View.GONE
            }

        } else {
            llImage!!.visibility = View.GONE
        }

        //动态改变图片高度(9宫格)
        val width = DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(66f)
        oneLayout!!.layoutParams.height = width / 3
        twoLayout!!.layoutParams.height = width / 3
        threeLayout!!.layoutParams.height = width / 3
        // These calls register the views for BaseQuickAdapter's child-click dispatch, so taps on
        // them reach the item-child click listener with this row's position.
        helper.addOnClickListener(R.id.imageOne)
        helper.addOnClickListener(R.id.imageTwo)
        helper.addOnClickListener(R.id.imageThree)

        helper.addOnClickListener(R.id.llShare)
        helper.addOnClickListener(R.id.llReply)
        helper.addOnClickListener(R.id.llLike)
        helper.addOnClickListener(R.id.llAnswerShare)
        helper.addOnClickListener(R.id.tvDelQuestion)
        helper.addOnClickListener(R.id.tv_topic_name)

    }

    /**
     * 点赞问答后刷新问答列表点赞数据
     * questionId
     * isLike  点赞状态 0:取消点赞 1:点赞
     *
     * data
     * - likeNum : 问答点赞数
     * - commentNum : 问答评论数
     * - shareNum : 问答分享数
     */
    fun refreshLikeNumData(id: Int?, isLike: Int, likeNum: Int, commentNum: Int, shareNum: Int) {
        // Matches on questionId and replaces the counters with the values passed in, rather than
        // adjusting them. It stops at the first match.
        for (position in 0 until data.size) {
            val item = data[position]
            if (id == item?.questionId) {
                data[position]?.myLike = isLike
                data[position]?.likeNum = likeNum
                data[position]?.commentNum = commentNum
                data[position]?.shareNum = shareNum
                notifyItemChanged(position)
                break
            }
        }
    }

    /**
     * 刷新朋友关注状态
     * @param id 朋友id
     * @param myFollow 是否关注
     */
    fun refreshFollowData(id: Int, myFollow: Int) {
        // Matches on memberId and has no break, so every row from the same member gets the new
        // follow state.
        for (position in 0 until data.size) {
            val item = data[position]
            if (item != null && id == item.memberId) {
                data[position]?.myFollow = myFollow
                notifyItemChanged(position)
            }
        }
    }

    /**
     * 刷新问答点赞状态
     * @param id 问答id
     * @param myLike 是否点赞
     */
    fun refreshLikeData(id: Int, myLike: Int) {
        // Adjusts likeNum by one locally instead of taking a server count. For example, likeNum 5
        // with myLike 1 becomes 6, and with myLike 0 becomes 4.
        for (position in 0 until data.size) {
            val item = data[position]
            if (item != null && id == item.questionId) {
                data[position]?.myLike = myLike
                if (myLike == 1) {
                    data[position]?.likeNum = data[position]?.likeNum!! + 1
                } else {
                    data[position]?.likeNum = data[position]?.likeNum!! - 1
                }
                notifyItemChanged(position)
                break
            }
        }
    }

    /**
     * 刷新问答分享数据
     * @param id 问答id
     */
    fun refreshShareData(id: Int) {
        for (position in 0 until data.size) {
            val item = data[position]
            if (item != null && id == item.questionId) {
                // Adds exactly one share to the first row with this questionId.
                data[position]?.shareNum = data[position]?.shareNum!! + 1
                notifyItemChanged(position)
                break
            }
        }
    }

    /**
     * 移除问答
     * @param id 问答id
     */
    fun refreshDelData(id: Int?) {
        // The range is computed once before the loop. The break right after removeAt stops
        // iteration over a list that has just become one shorter.
        for (position in 0 until data.size) {
            val item = data[position]
            if (id == item?.questionId) {
                data.removeAt(position)
                notifyItemRemoved(position)
                break
            }
        }
    }

    /**
     * 设置满星会员及其它认证标记
     */
    private fun setLevelForTeacher(item: AnswerListBean?, helper: BaseViewHolder?) {
        // levelId 1, 2 and 10 each pick a different gradient background for the same badge view.
        // Any other value, or a null member, hides the badge as GONE.
        when (item?.fromMember?.levelId) {
            1 -> {
                helper?.setBackgroundRes(R.id.tvCertificationFlag, R.mipmap.ic_answer_speaker_gradient)
                helper?.setVisible(R.id.tvCertificationFlag, true)
            }
            2 -> {
                helper?.setBackgroundRes(R.id.tvCertificationFlag, R.mipmap.ic_answer_lecturer_gradient)
                helper?.setVisible(R.id.tvCertificationFlag, true)
            }
            10 -> {
                helper?.setBackgroundRes(R.id.tvCertificationFlag, R.mipmap.ic_answer_assistant_gradient)
                helper?.setVisible(R.id.tvCertificationFlag, true)
            }
            else -> {
                helper?.setGone(R.id.tvCertificationFlag, false)
            }
        }
    }

    /**
     * Fills at most three slots. Slots without media are INVISIBLE, so the layout keeps their
     * space, while unused play icons are GONE. With one or two items the overflow text is hidden.
     */
    private fun setImgDataForItem(result: List<ThumbImageBO>?, imageOne: RoundedImageView?, imageTwo: RoundedImageView?, imageThree: RoundedImageView?, ivOnePlay: ImageView?, ivTwoPlay: ImageView?, ivThreePlay: ImageView?,tvThreeTxt:TextView?) {

        if (result != null && result.size == 1) {
            imageOne!!.cornerRadius = 14f
            setCoverImg(result[0].type, result[0].thumb, result[0].videoId, imageOne)
            imageOne.visibility = View.VISIBLE
            imageTwo!!.visibility = View.INVISIBLE
            imageThree!!.visibility = View.INVISIBLE
            tvThreeTxt!!.visibility = View.INVISIBLE

            setPlayIconVisibleOrGone(result[0].type, ivOnePlay)
            ivTwoPlay!!.visibility = View.GONE
            ivThreePlay!!.visibility = View.GONE

        } else if (result != null && result.size == 2) {
            imageOne!!.cornerRadius = 14f
            imageTwo!!.cornerRadius = 14f

            setCoverImg(result[0].type, result[0].thumb, result[0].videoId, imageOne)
            setCoverImg(result[1].type, result[1].thumb, result[1].videoId, imageTwo)

            imageOne.visibility = View.VISIBLE
            imageTwo.visibility = View.VISIBLE
            imageThree!!.visibility = View.INVISIBLE
            tvThreeTxt!!.visibility = View.INVISIBLE

            setPlayIconVisibleOrGone(result[0].type, ivOnePlay)
            setPlayIconVisibleOrGone(result[1].type, ivTwoPlay)
            ivThreePlay!!.visibility = View.GONE
        } else if (result?.size!! >= 3) {
            imageOne!!.cornerRadius = 14f
            imageTwo!!.cornerRadius = 14f
            imageThree!!.cornerRadius = 14f

            setCoverImg(result[0].type, result[0].thumb, result[0].videoId, imageOne)
            setCoverImg(result[1].type, result[1].thumb, result[1].videoId, imageTwo)
            setCoverImg(result[2].type, result[2].thumb, result[2].videoId, imageThree)

            imageOne.visibility = View.VISIBLE
            imageTwo.visibility = View.VISIBLE
            imageThree.visibility = View.VISIBLE
            // Only the third slot shows the overflow. For example, five thumbnails give "+2".
            if(result.size>3){
                tvThreeTxt!!.visibility = View.VISIBLE
                tvThreeTxt.text = "+${result.size-3}"
            }
            else
                tvThreeTxt!!.visibility = View.INVISIBLE

            setPlayIconVisibleOrGone(result[0].type, ivOnePlay)
            setPlayIconVisibleOrGone(result[1].type, ivTwoPlay)
            setPlayIconVisibleOrGone(result[2].type, ivThreePlay)
        }
    }

    /**
     * Type 2 marks a video, whose cover is loaded through show. For any other type the tag is
     * cleared, so a video load still running for this view's earlier item is ignored when it
     * finishes.
     */
    private fun setCoverImg(type: Int, thumb: String?, videoId: String, image: RoundedImageView?) {
        val isVideo = type == 2
        if (isVideo) {
            show(videoId, image!!)
        }
        if (!isVideo) {
            image!!.setTag(R.id.imageOne, null)
            ImageLoaderUtils.displayImage(thumb, image, R.mipmap.icon_default_z)
        }
    }

    /**
     * Shows the play icon only for type 2 and hides it as GONE for every other type.
     */
    private fun setPlayIconVisibleOrGone(type: Int, ivOnePlay: ImageView?) {
        val isVideo = type == 2
        if (isVideo) {
            ivOnePlay!!.visibility = View.VISIBLE
        }
        if (!isVideo) {
            ivOnePlay!!.visibility = View.GONE
        }
    }

    fun show(vid: String, image: RoundedImageView) {
        // The tag records which video this view is waiting for. A placeholder is shown at once,
        // and LoadVideoJson later compares its own id with the tag before drawing.
        image.setTag(R.id.imageOne, vid)
        ImageLoaderUtils.displayImage(null, image, R.mipmap.icon_default_z)
        LoadVideoJson(vid, image,mContext).execute()
    }

    /**
     * Holds the image view and context until the task finishes. Each call to show starts one task
     * per video thumbnail.
     */
    private class LoadVideoJson(val mVid: String, var image: RoundedImageView, var mContext: Context) : AsyncTask<String, Void, PolyvVideoVO>() {


        /**
         * Runs off the main thread. Any exception is printed and turns into a null result, which
         * onPostExecute then ignores. Video is returned as PolyvVideoVO, so it is a subtype of it.
         */
        override fun doInBackground(vararg str: String): PolyvVideoVO? {
            var vo: Video? = null
            try {
                vo = PolyvSDKUtil.loadVideoJSON2Video(mVid)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return vo
        }

        protected override fun onPostExecute(vo: PolyvVideoVO?) {
            super.onPostExecute(vo)
            // Runs on the main thread. With no result or an empty firstImage, the placeholder set
            // in show stays.
            if (vo == null || TextUtils.isEmpty(vo.firstImage)) {
                return
            }
            // The view may have been rebound to another item while loading.
            if (image.getTag(R.id.imageOne) != mVid)
                return
            // mContext is cast to Activity, so the adapter's context must be an Activity. Nothing
            // is drawn once that activity is finishing or destroyed.
            if (isDestroy(mContext as Activity))
                return
            val firstImage = vo.firstImage
            // Worked example: "a/b/c.jpg" gives the last "/" at index 3 and a firstImageId of
            // "/c.jpg", with the slash kept. A value without "/" keeps lastIdx at 0, so the whole
            // string is used.
            var lastIdx = 0
            if (firstImage.contains("/")) {
                lastIdx = firstImage.lastIndexOf("/")
            }
            val firstImageId = firstImage.substring(lastIdx)
            val imgFile = PolyvDownloadDirUtil.getFileFromExtraResourceDir(mVid, firstImageId)

            // A cover file already present in the video's extra resource directory is shown from
            // disk. Otherwise the remote firstImage is loaded with the default placeholder.
            if (imgFile != null) {
                image.setImageURI(Uri.parse(imgFile.absolutePath))
            } else {
                ImageLoaderUtils.displayImage(vo.firstImage, image, R.mipmap.icon_default_z)
            }
        }
        private fun isDestroy(activity: Activity?): Boolean {
            // isDestroyed is only checked on API 17 (JELLY_BEAN_MR1) and above. Below that, only a
            // null or finishing activity counts as destroyed.
            return activity == null || activity.isFinishing || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed
        }
    }
}
