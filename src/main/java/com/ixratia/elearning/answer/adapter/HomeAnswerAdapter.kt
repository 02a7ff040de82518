/*
 * Binds answer-list rows for a RecyclerView through BaseQuickAdapter: convert fills one row from
 * an AnswerListBean with the author, an identity badge, counts, like and follow states, a nested
 * horizontal list of reply labels and up to three thumbnail tiles. Thumbnails of type 2 are videos
 * whose cover comes from the LoadVideoJson task. That task loads video info in the background and
 * applies it on the main thread only if the image view's R.id.imageOne tag still holds the same
 * video id, so a recycled row keeps no stale cover. The refresh methods edit the adapter's data
 * list in place and notify the changed or removed position, so the next convert call redraws from
 * the updated bean.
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
import com.ixratia.elearning.views.CircleImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easefun.polyvsdk.PolyvSDKUtil
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil
import com.easefun.polyvsdk.vo.PolyvVideoVO
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView

/**
 * layoutResId goes straight to BaseQuickAdapter as the row layout, and convert expects that layout
 * to contain every view id it looks up.
 */
class HomeAnswerAdapter(layoutResId: Int) : BaseQuickAdapter<AnswerListBean, BaseViewHolder>(layoutResId) {

    /**
     * Every view state is set on both branches, because a recycled holder still carries whatever
     * the previous item left behind.
     */
    override fun convert(holder: BaseViewHolder, item: AnswerListBean?) {
        val llImage = holder.getView<LinearLayout>(R.id.llImage)
        val imageOne = holder.getView<RoundedImageView>(R.id.imageOne)
        val imageTwo = holder.getView<RoundedImageView>(R.id.imageTwo)
        val imageThree = holder.getView<RoundedImageView>(R.id.imageThree)
        val ivOnePlay = holder.getView<ImageView>(R.id.ivOnePlay)
        val ivTwoPlay = holder.getView<ImageView>(R.id.ivTwoPlay)
        val ivThreePlay = holder.getView<ImageView>(R.id.ivThreePlay)
        val oneLayout = holder.getView<RelativeLayout>(R.id.oneLayout)
        val twoLayout = holder.getView<RelativeLayout>(R.id.twoLayout)
        val threeLayout = holder.getView<RelativeLayout>(R.id.threeLayout)
        val tvThreeTxt = holder.getView<TextView>(R.id.tvThreeTxt)
        val ivLike = holder.getView<ImageView>(R.id.ivLike)
        val rvChild = holder.getView<RecyclerView>(R.id.rvChild)

        setLevelForTeacher(item, holder)
        val avatar = item?.fromMember?.avatar
        // The cast assumes R.id.iv_head is a CircleImageView in the row layout; a null avatar
        // still passes R.mipmap.icon_default_avatar to ImageLoaderUtils.
        ImageLoaderUtils.displayImage(avatar, holder.getView<View>(R.id.iv_head) as CircleImageView, R.mipmap.icon_default_avatar)
        val nickName = item?.fromMember?.nickName
        holder.setText(R.id.tv_name, nickName)
        holder.setText(R.id.tv_content, item?.content)
        holder.setText(R.id.tvTime, item?.publishTime)
        holder.setText(R.id.tvLookNum, BaseUtil.formatNum(item?.watchNum.toString(), false) + "人看过")
        // A null topicName and an empty one both hide the topic label, and setGone with true makes
        // it visible again when a recycled row gets a topic.
        if (TextUtils.isEmpty(item?.topicName)) {
            holder.setGone(R.id.topicName, false)
        } else {
            holder.setGone(R.id.topicName, true)
            holder.setText(R.id.topicName, item?.topicName)
        }


        // A zero count shows as blank text rather than "0"; for example shareNum 0 gives "" and
        // shareNum 7 gives "7".
        holder.setText(R.id.tvShareNum, if (item != null && item.shareNum == 0) "" else item?.shareNum.toString())
        holder.setText(R.id.tvReplyNum, if (item != null && item.commentNum == 0) "" else item?.commentNum.toString())
        holder.setText(R.id.tvLikeNum, if (item != null && item.likeNum == 0) "" else item?.likeNum.toString())

        // Only the value 1 gives the filled like icon, and every other value gives the empty one.
        if (item != null && item.myLike == 1) {
            ivLike.setImageResource(R.mipmap.icon_item_like_p)
        } else {
            ivLike.setImageResource(R.mipmap.icon_item_like_n)
        }
        //自己提问的不显示关注按钮
        if (item?.fromMember?.memberId == UserInfoInstance.instance?.userInfo?.member?.id) {
            holder.setGone(R.id.iv_answer_follow, false)
        } else {
            holder.setGone(R.id.iv_answer_follow, true)
            // For other users' questions, myFollow 0 shows ivFollow and hides ivFollowLayout, and
            // any other value swaps the two. If both member ids above are null they compare equal,
            // so the follow button is hidden.
            if (item == null || item.myFollow != 0) {
                holder.setGone(R.id.ivFollowLayout, true)
                holder.setGone(R.id.ivFollow, false)
            } else {
                holder.setGone(R.id.ivFollowLayout, false)
                holder.setGone(R.id.ivFollow, true)
            }
        }
        // The !! makes a null item throw here, so every item reaching this point has a non-null
        // item.
        if ((item!!.replyMessage?.size ?: 0) > 0) {
            rvChild.visibility = View.VISIBLE
            // A new layout manager and ReplyByLabelAdapter are built on every bind, so no reply
            // data carries over from the row's previous item.
            rvChild.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            val replyByLabelAdapter = ReplyByLabelAdapter(R.layout.item_reply_by_labe)
            rvChild.adapter = replyByLabelAdapter
            replyByLabelAdapter.setNewData(item.replyMessage)
        } else {
            rvChild.visibility = View.GONE
        }

        val thumbImage = item.thumbImages
        // An empty or missing list hides the whole image strip, so setImgDataForItem is only
        // reached with at least one thumbnail.
        if (thumbImage == null || thumbImage.isEmpty()) {
            llImage.visibility = View.GONE
        } else {
            llImage.visibility = View.VISIBLE
            if (thumbImage != null) {
                setImgDataForItem(thumbImage, imageOne, imageTwo, imageThree, ivOnePlay, ivTwoPlay, ivThreePlay, tvThreeTxt)
            } else {
                llImage.visibility = View.GONE
            }
        }
        // Each tile is one third of the screen width less 66dp, making the height match a third of
        // the row. For example, if the width after the subtraction is 882 px, each tile is 294 px
        // tall.
        val screenWidth = DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(66f)
        val params = oneLayout.layoutParams
        params.height = screenWidth / 3
        val params1 = twoLayout.layoutParams
        params1.height = screenWidth / 3
        val params2 = threeLayout.layoutParams
        params2.height = screenWidth / 3
        // Registering these child ids routes their taps to the adapter's item-child click listener
        // instead of the whole-row click.
        holder.addOnClickListener(R.id.imageOne)
        holder.addOnClickListener(R.id.imageTwo)
        holder.addOnClickListener(R.id.imageThree)
        holder.addOnClickListener(R.id.llShare)
        holder.addOnClickListener(R.id.llReply)
        holder.addOnClickListener(R.id.llLike)
        holder.addOnClickListener(R.id.iv_answer_follow)
        holder.addOnClickListener(R.id.topicName)
    }

    /**
     * Levels 1, 2 and 10 each get their own background and the badge is made visible; any other
     * level, or a null member, removes the badge from layout with GONE.
     */
    private fun setLevelForTeacher(item: AnswerListBean?, viewHolder: BaseViewHolder?) {
        val level = item?.fromMember?.levelId
        when (level) {
            1 ->  //名师
            {
                viewHolder?.setBackgroundRes(R.id.tvIdentityName, R.mipmap.ic_answer_speaker_gradient)
                viewHolder?.setVisible(R.id.tvIdentityName, true)
            }
            2 ->  //名医
            {
                viewHolder?.setBackgroundRes(R.id.tvIdentityName, R.mipmap.ic_answer_lecturer_gradient)
                viewHolder?.setVisible(R.id.tvIdentityName, true)
            }
            10 ->  //助教
            {
                viewHolder?.setBackgroundRes(R.id.tvIdentityName, R.mipmap.ic_answer_assistant_gradient)
                viewHolder?.setVisible(R.id.tvIdentityName, true)
            }
            else -> viewHolder?.setGone(R.id.tvIdentityName, false)
        }

    }

    /**
     * Unused image slots become INVISIBLE, so they keep their space and the shown tiles stay in
     * place, while unused play icons become GONE. Only the first three entries are drawn.
     */
    private fun setImgDataForItem(result: List<ThumbImageBO>, imageOne: RoundedImageView, imageTwo: RoundedImageView, imageThree: RoundedImageView, ivOnePlay: ImageView, ivTwoPlay: ImageView, ivThreePlay: ImageView, tvThreeTxt: TextView) {
        if (result.size == 1) {
            imageOne.cornerRadius = 14f
            setCoverImg(result[0].type, result[0].thumb, result[0].videoId, imageOne)
            imageOne.visibility = View.VISIBLE
            imageTwo.visibility = View.INVISIBLE
            imageThree.visibility = View.INVISIBLE
            tvThreeTxt.visibility = View.INVISIBLE
            setPlayIconVisibleOrGone(result[0].type, ivOnePlay)
            ivTwoPlay.visibility = View.GONE
            ivThreePlay.visibility = View.GONE
        } else if (result.size == 2) {
            imageOne.cornerRadius = 14f
            imageTwo.cornerRadius = 14f
            setCoverImg(result[0].type, result[0].thumb, result[0].videoId, imageOne)
            setCoverImg(result[1].type, result[1].thumb, result[1].videoId, imageTwo)
            imageOne.visibility = View.VISIBLE
            imageTwo.visibility = View.VISIBLE
            imageThree.visibility = View.INVISIBLE
            tvThreeTxt.visibility = View.INVISIBLE
            setPlayIconVisibleOrGone(result[0].type, ivOnePlay)
            setPlayIconVisibleOrGone(result[1].type, ivTwoPlay)
            ivThreePlay.visibility = View.GONE

        } else if (result.size >= 3) {
            imageOne.cornerRadius = 14f
            imageTwo.cornerRadius = 14f
            imageThree.cornerRadius = 14f
            setCoverImg(result[0].type, result[0].thumb, result[0].videoId, imageOne)
            setCoverImg(result[1].type, result[1].thumb, result[1].videoId, imageTwo)
            setCoverImg(result[2].type, result[2].thumb, result[2].videoId, imageThree)
            imageOne.visibility = View.VISIBLE
            imageTwo.visibility = View.VISIBLE
            imageThree.visibility = View.VISIBLE
            if (result.size > 3) {
                tvThreeTxt.visibility = View.VISIBLE
                // Extra thumbnails are counted on the third tile; five thumbnails, for example,
                // show "+2".
                tvThreeTxt.text = "+${result.size - 3}"
            } else {
                tvThreeTxt.visibility = View.INVISIBLE
            }
            setPlayIconVisibleOrGone(result[0].type, ivOnePlay)
            setPlayIconVisibleOrGone(result[1].type, ivTwoPlay)
            setPlayIconVisibleOrGone(result[2].type, ivThreePlay)
        }
    }


    /**
     * Type 2 means the tile shows a video cover found by its videoId, and any other type loads
     * thumb directly.
     */
    private fun setCoverImg(type: Int, thumb: String?, videoId: String, image: RoundedImageView) {

        if (type == 2) {
            show(videoId, image)
        }

        if (type != 2) {
            // Clearing the tag makes any video task still running for this recycled view drop its
            // result instead of overwriting this thumbnail.
            image.setTag(R.id.imageOne, null)
            ImageLoaderUtils.displayImage(thumb, image, R.mipmap.icon_default_z)
        }
    }

    /**
     * Type 2 shows the play overlay, and every other type removes it with GONE.
     */
    private fun setPlayIconVisibleOrGone(type: Int, imageView: ImageView) {
        if (type == 2) {
            imageView.visibility = View.VISIBLE
        }
        if (type != 2) {
            imageView.visibility = View.GONE
        }
    }

    /**
     * Removes only the first row whose questionId equals id and notifies that position; if no row
     * matches, nothing changes.
     */
    fun refreshDelData(id: Int?) {
        for (i in 0 until data.size) {
            val bean = data[i]
            if (id == bean?.questionId) {
                data.removeAt(i)
                notifyItemRemoved(i)
                return
            }
        }
    }

    /**
     * Unlike the other refresh methods, this one does not stop at the first match, so every row by
     * the same memberId gets the new follow state.
     */
    fun refreshFollowData(id: Int, myFollow: Int) {
        for (i in 0 until data.size) {
            val bean = data[i]
            if (bean != null && id == bean.memberId) {
                data[i]?.myFollow = myFollow
                notifyItemChanged(i)
            }
        }
    }

    /**
     * The local count is adjusted instead of reloaded: with likeNum 5, myLike 1 gives 6 and any
     * other value gives 4. Only the first matching row changes.
     */
    fun refreshLikeData(id: Int, myLike: Int) {
        for (i in 0 until data.size) {
            val bean = data[i]
            if (bean != null && id == bean.questionId) {

                data[i]?.myLike = myLike
                if (myLike == 1) {
                    data[i]?.let { it.likeNum = it.likeNum + 1 }
                } else {
                    data[i]?.let { it.likeNum = it.likeNum - 1 }
                }
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Overwrites the first matching row with the given values, so the counts match what the caller
     * passes instead of being adjusted locally.
     */
    fun refreshLikeNumData(id: Int?, isLike: Int, likeNum: Int, commentNum: Int, shareNum: Int) {
        for (i in 0 until data.size) {
            val bean = data[i]
            if (id == bean?.questionId) {
                data[i]?.myLike = isLike
                data[i]?.likeNum = likeNum
                data[i]?.commentNum = commentNum
                data[i]?.shareNum = shareNum
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Adds one share to the first row whose questionId matches.
     */
    fun refreshShareData(id: Int) {
        for (i in 0 until data.size) {
            val bean = data[i]
            if (bean != null && id == bean.questionId) {
                data[i]?.let { it.shareNum = it.shareNum + 1 }
                notifyItemChanged(i)
                break
            }
        }
    }


    /**
     * The tag is set before the placeholder and the task start, so LoadVideoJson can later check
     * that this view still belongs to vid.
     */
    fun show(vid: String, image: RoundedImageView) {
        image.setTag(R.id.imageOne, vid)
        ImageLoaderUtils.displayImage(null, image, R.mipmap.icon_default_z)
        LoadVideoJson(vid, image, mContext).execute()
    }

    /**
     * doInBackground runs off the main thread and onPostExecute runs on it, so only onPostExecute
     * touches the image view.
     */
    private class LoadVideoJson(val mVid: String, var image: RoundedImageView, var mContext: Context) : AsyncTask<String, Void?, PolyvVideoVO>() {
        override fun doInBackground(vararg strings: String?): PolyvVideoVO? {
            // Any exception while loading becomes a null result, which onPostExecute ignores, so
            // the placeholder stays.
            return try {
                PolyvSDKUtil.loadVideoJSON2Video(mVid)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        override fun onPostExecute(v: PolyvVideoVO?) {
            super.onPostExecute(v)
            if (v == null) {
                return
            }
            if (TextUtils.isEmpty(v.firstImage)) {
                return
            }
            // No image is set once the hosting Activity is finishing or destroyed.
            if (isDestroy(mContext as Activity)) {
                return
            }
            // A recycled view that has since been bound to another video, or to a plain image that
            // cleared the tag, keeps its current content.
            if (image.getTag(R.id.imageOne) != mVid) {
                return
            }
            // The name is taken from the last slash, slash included, for example "a/b/c.jpg" gives
            // "/c.jpg". With no slash the index stays 0 and the whole string is used.
            var index = 0
            val firstImage = v.firstImage
            if (firstImage.contains("/")) {
                index = firstImage.lastIndexOf("/")
            }
            val firstImagePath = firstImage.substring(index)
            val file = PolyvDownloadDirUtil.getFileFromExtraResourceDir(mVid, firstImagePath)
            // A file found for this vid and name is shown from its path; otherwise firstImage is
            // passed to ImageLoaderUtils with the default placeholder.
            if (file != null) {
                image.setImageURI(Uri.parse(file.absolutePath))
            } else {
                ImageLoaderUtils.displayImage(v.firstImage, image, R.mipmap.icon_default_z)
            }
        }

        private fun isDestroy(mActivity: Activity?): Boolean {
            // isDestroyed exists only from API 17, so older devices are judged by null and
            // isFinishing alone.
            return mActivity == null || mActivity.isFinishing || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed
        }

    }
}
