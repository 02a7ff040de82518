/*
 * Binds a RecyclerView list with two row kinds: type 1 rows are drawn from listBean.question and
 * type 2 rows from listBean.comment. Both kinds show an author line, text, counters, up to three
 * thumbnails and up to two reply labels. convert routes each row to createQuestion or createReply
 * by view type, and both use the same helpers for the badge, labels and images. Thumbnails of type
 * 2 get their cover from a background LoadVideoJson task, tracked per view in coverTasks so that a
 * rebind cancels the stale task. The public refresh and delete methods edit listBean fields on
 * rows matched by questionId (type 1) or commentId (type 2), then redraw the whole list.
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

import java.util.WeakHashMap

import androidx.core.content.ContextCompat

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.AnswerMultiEntity
import com.ixratia.elearning.answer.bean.ReplyMessage
import com.ixratia.elearning.answer.bean.ThumbImageBO
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.views.CircleImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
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
 * description:收藏回答
 */

class CollAnswerMultiAdapter(data: List<AnswerMultiEntity>?) : BaseMultiItemQuickAdapter<AnswerMultiEntity, BaseViewHolder>(
    data) {

    /**
     * The view type reported by each entity's itemType picks the layout inflated here, and convert
     * switches on the same two numbers. A new row kind therefore needs both a layout registered
     * here and a branch in convert, or its rows are inflated but never bound.
     */
    init {
        // 1: question item, 2: reply item
        addItemType(1, R.layout.layout_content_item)
        addItemType(2, R.layout.item_coll_answer)
    }

    /**
     * Holds at most one pending cover task per thumbnail view. show and setCoverImg remove and
     * cancel the entry before loading anything else into that view, so a recycled view cannot
     * later receive the cover of the item it showed before.
     */
    private val coverTasks = WeakHashMap<RoundedImageView, LoadVideoJson>()

    /**
     * Binds a type 1 row. Every view lookup goes through helper, which is asserted non-null here,
     * so a null holder throws at once. Each visibility, colour and paint property is set on every
     * call because the row view may be recycled from another item.
     */
    private fun createQuestion(
            helper: BaseViewHolder?,
            item: AnswerMultiEntity?
    ) {
        val llImage: LinearLayout = helper!!.getView(R.id.llImage);
        val imageOne: RoundedImageView = helper.getView(R.id.imageOne);
        val imageTwo: RoundedImageView = helper.getView(R.id.imageTwo);
        val imageThree: RoundedImageView = helper.getView(R.id.imageThree);
        val ivOnePlay: ImageView = helper.getView(R.id.ivOnePlay);
        val ivTwoPlay: ImageView = helper.getView(R.id.ivTwoPlay);
        val ivThreePlay: ImageView = helper.getView(R.id.ivThreePlay);
        val oneLayout: RelativeLayout = helper.getView(R.id.oneLayout);
        val twoLayout: RelativeLayout = helper.getView(R.id.twoLayout);
        val threeLayout: RelativeLayout = helper.getView(R.id.threeLayout);
        val tvThreeTxt: TextView = helper.getView(R.id.tvThreeTxt);

        val listBean = item?.listBean
        val question = listBean?.question
        question?.fromMember?.let { setLevelForTeacher(it.levelId, helper) }
        // Uses the member's own levelName when it is non-empty; otherwise falls back to
        // TeacherTypeEnum.getValue(levelId). When fromMember is null the text becomes null.
        helper?.setText(
                R.id.tvLevelName,
                if (StringUtil.isNotEmpty(question?.fromMember?.levelName)) question?.fromMember?.levelName else question?.fromMember?.let { TeacherTypeEnum.getValue(it.levelId) }
        )
        helper?.setText(R.id.tv_name, question?.fromMember?.nickName)
        // Name colour precedence: an explicit colour string wins, then levelId 1 gets
        // color_212832, and everything else gets color_5A636E. Color.parseColor takes forms like
        // "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for any string it cannot
        // read.
        if (StringUtil.isNotEmpty(question?.fromMember?.color)) {
            helper?.setTextColor(
                    R.id.tv_name,
                    Color.parseColor(question?.fromMember?.color)
            )
        } else if (question?.fromMember?.levelId == 1) {
            helper?.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_212832))
        } else {
            helper?.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_5A636E))
        }
        val levelId = question?.fromMember?.levelId
        val textview: TextView = helper.getView(R.id.tv_name)
        // Levels 1, 2 and 10 match the levels that get a badge in setLevelForTeacher, and they
        // also get a heavier 1.5 px stroke on the name. Both branches write the stroke width,
        // because the TextView's Paint keeps whatever the previous bind left in it.
        if (levelId == 1 || levelId == 2 || levelId == 10) {
            textview.paint?.strokeWidth = 1.5f
            textview.paint?.style = Paint.Style.FILL_AND_STROKE


        } else {
            textview.paint?.strokeWidth = 0.3f
            textview.paint?.style = Paint.Style.FILL_AND_STROKE
        }
        val avatar = question?.fromMember?.avatar
        val ivHead: CircleImageView = helper.getView(R.id.iv_head)
        ImageLoaderUtils.displayImage(avatar, ivHead, R.mipmap.icon_default_avatar)
        helper?.setText(R.id.tv_content, question?.title)
        // setGone(id, false) hides the view; the else branch re-shows it because a recycled row
        // may have been hidden by an earlier item with no content.
        if (StringUtil.isEmpty(question?.content)) {
            helper?.setGone(R.id.tvContent, false)
        } else {
            helper?.setVisible(R.id.tvContent, true)
            helper?.setText(R.id.tvContent, question?.content)
        }
        helper?.setText(R.id.tvTime, question?.publishTime)
        // The watch count is passed through BaseUtil.formatNum as a string, and the "人看过" suffix
        // is appended after it.
        helper?.setText(R.id.tvLookNum, "${BaseUtil.formatNum(question?.watchNum.toString(), false)}人看过")
        helper?.setText(R.id.tvFrom, question?.topicName)
        // A zero count is shown as blank text rather than "0"; the same rule applies to the reply
        // and like counts below.
        if (question?.shareNum == 0) {
            helper?.setText(R.id.tvShareNum, "")
        } else {
            helper?.setText(R.id.tvShareNum, question?.shareNum.toString())
        }
        if (question?.replyNum == 0) {
            helper?.setText(R.id.tvReplyCount, "")
        } else {
            helper?.setText(R.id.tvReplyCount, question?.replyNum.toString())
        }

        helper?.setText(R.id.tvLikeNum, if (question?.likeNum != 0) {
            question?.likeNum.toString()
        } else {
            ""
        })
        // The like counter is selected only when myLike is exactly 1. Any other value, including a
        // missing question, leaves it unselected.
        helper.getView<TextView>(R.id.tvLikeNum).isSelected = question?.myLike == 1

        setLikeAndReplyByLabel(question?.replyMessage, helper)
        // The image strip is shown only when there is at least one thumbnail; setImgDataForItem
        // then lays out one, two, or three-plus cells.
        if (!question?.thumbImages.isNullOrEmpty()) {
            llImage.visibility = View.VISIBLE
            if (question?.thumbImages != null) {
                setImgDataForItem(
                        question?.thumbImages,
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
        } else {
            llImage.visibility = View.GONE
        }

        // Cell height is one third of the screen width minus a 66 dp margin, using integer
        // division. For example, a 1080 px screen where dip2px(66f) returns 198 gives (1080 - 198)
        // / 3 = 294 px per cell.
        val imageLayoutWidth = DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(66.0f)
        oneLayout.layoutParams.height = imageLayoutWidth / 3
        twoLayout.layoutParams.height = imageLayoutWidth / 3
        threeLayout.layoutParams.height = imageLayoutWidth / 3
        // These child ids are reported to the adapter's item-child click listener. Both row kinds
        // register the same ids, so the listener has to check the item's type to tell a question
        // from a comment.
        helper.addOnClickListener(R.id.imageOne);
        helper.addOnClickListener(R.id.imageTwo);
        helper.addOnClickListener(R.id.imageThree);
        helper.addOnClickListener(R.id.llShare);
        helper.addOnClickListener(R.id.llReply);
        helper.addOnClickListener(R.id.collAnswerLayout);
        helper.addOnClickListener(R.id.ivLike);

    }

    /**
     * Binds a type 1 row's counterpart for type 2: the same layout steps as createQuestion, but
     * fed from listBean.comment. content goes to tvContent and title to tvReplyContent, there is
     * no watch count, and the red dot is always hidden.
     */
    private fun createReply(
            helper: BaseViewHolder?,
            item: AnswerMultiEntity?
    ) {

        val llImage: LinearLayout = helper!!.getView(R.id.llImage);
        val imageOne: RoundedImageView = helper.getView(R.id.imageOne);
        val imageTwo: RoundedImageView = helper.getView(R.id.imageTwo);
        val imageThree: RoundedImageView = helper.getView(R.id.imageThree);
        val ivOnePlay: ImageView = helper.getView(R.id.ivOnePlay);
        val ivTwoPlay: ImageView = helper.getView(R.id.ivTwoPlay);
        val ivThreePlay: ImageView = helper.getView(R.id.ivThreePlay);
        val oneLayout: RelativeLayout = helper.getView(R.id.oneLayout);
        val twoLayout: RelativeLayout = helper.getView(R.id.twoLayout);
        val threeLayout: RelativeLayout = helper.getView(R.id.threeLayout);
        val tvThreeTxt: TextView = helper.getView(R.id.tvThreeTxt);

        // The badge is hidden before anything else, so if fromMember is null it stays hidden
        // instead of keeping the badge of a recycled row.
        helper.setGone(R.id.tvLevelName, false)
        val listBean = item?.listBean
        val reply = listBean?.comment
        reply?.fromMember?.let { setLevelForTeacher(it.levelId, helper) }
        helper?.setText(
                R.id.tvLevelName,
                if (StringUtil.isNotEmpty(reply?.fromMember?.levelName)) reply?.fromMember?.levelName else reply?.fromMember?.let { TeacherTypeEnum.getValue(it.levelId) }
        )
        helper?.setText(R.id.tv_name, reply?.fromMember?.nickName)
        if (StringUtil.isNotEmpty(reply?.fromMember?.color)) {
            helper?.setTextColor(
                    R.id.tv_name,
                    Color.parseColor(reply?.fromMember?.color)
            )
        } else if (reply?.fromMember?.levelId == 1) {
            helper?.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_212832))
        } else {
            helper?.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_5A636E))
        }

        val levelId = reply?.fromMember?.levelId
        val textview: TextView = helper.getView(R.id.tv_name)
        if (levelId == 1 || levelId == 2 || levelId == 10) {
            textview.paint?.strokeWidth = 1.5f
            textview.paint?.style = Paint.Style.FILL_AND_STROKE
        } else {
            textview.paint?.strokeWidth = 0.3f
            textview.paint?.style = Paint.Style.FILL_AND_STROKE
        }
        val avatar = reply?.fromMember?.avatar
        val ivHead: CircleImageView = helper.getView(R.id.iv_head)
        ImageLoaderUtils.displayImage(avatar, ivHead, R.mipmap.icon_default_avatar)
        helper?.setText(R.id.tvContent, reply?.content)
        helper?.setText(R.id.tvTime, reply?.publishTime)
        helper?.setText(R.id.tvReplyContent, reply?.title)
        if (reply?.shareNum == 0) {
            helper?.setText(R.id.tvShareNum, "")
        } else {
            helper?.setText(R.id.tvShareNum, reply?.shareNum.toString())
        }
        if (reply?.replyNum == 0) {
            helper?.setText(R.id.tvReplyCount, "")
        } else {
            helper?.setText(R.id.tvReplyCount, reply?.replyNum.toString())
        }
        helper?.setText(R.id.tvLikeNum, if (reply?.likeNum != 0) {
            reply?.likeNum.toString()
        } else {
            ""
        })
        helper.getView<TextView>(R.id.tvLikeNum).isSelected = reply?.myLike == 1
        val ivRedDot: ImageView = helper.getView(R.id.ivRedDot)
        // This list never shows the red dot, so it is cleared on every bind.
        ivRedDot.visibility = View.GONE

        setLikeAndReplyByLabel(reply?.replyMessage, helper)


        if (!reply?.thumbImages.isNullOrEmpty()) {
            llImage.visibility = View.VISIBLE
            if (reply?.thumbImages != null) {
                setImgDataForItem(
                        reply?.thumbImages,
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
        } else {
            llImage.visibility = View.GONE
        }

        val imageLayoutWidth = DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(66.0f)
        oneLayout.layoutParams.height = imageLayoutWidth / 3
        twoLayout.layoutParams.height = imageLayoutWidth / 3
        threeLayout.layoutParams.height = imageLayoutWidth / 3
        helper.addOnClickListener(R.id.imageOne);
        helper.addOnClickListener(R.id.imageTwo);
        helper.addOnClickListener(R.id.imageThree);
        helper.addOnClickListener(R.id.llShare);
        helper.addOnClickListener(R.id.llReply);
        helper.addOnClickListener(R.id.collAnswerLayout);
        helper.addOnClickListener(R.id.ivLike);


    }

    /**
     * For type 2, thumb is ignored and the cover comes from show through videoId. For any other
     * type, a pending task for this view is cancelled first, so that a late video cover cannot
     * overwrite the static image loaded right after.
     */
    private fun setCoverImg(
            type: Int,
            thumb: String,
            videoId: String,
            image: RoundedImageView
    ) {
        if (type == 2) {
            show(videoId, image)
        }
        if (type != 2) {
            coverTasks.remove(image)?.cancel(false)
            ImageLoaderUtils.displayImage(thumb, image, R.mipmap.icon_default_z)
        }
    }

    /**
     * Styles tvToReply from the first reply message. teacherType 1 or 2 with colorType 1 gets the
     * speaker background and white text; teacherType 1 or 2 otherwise gets the like background and
     * color_FF2B3C. Any other teacherType with colorType 1 gets the assistant background and white
     * text, and everything else gets the reply background and color_28B8FF. A null item falls into
     * the last case with null text.
     */
    private fun setFirstData(
            helper: BaseViewHolder?,
            item: ReplyMessage?
    ) {
        helper?.setText(R.id.tvToReply,item?.message)
        if (item!=null&&(item.teacherType==1||item.teacherType==2)){
            //老师或讲师
            if (item.colorType==1){
                helper?.setBackgroundRes(
                        R.id.tvToReply,
                        R.drawable.shape_answer_speaker_gradient_bg
                )
                helper?.setTextColor(R.id.tvToReply, ContextCompat.getColor(mContext, R.color.white))
            }else{
                helper?.setBackgroundRes(
                        R.id.tvToReply,
                        R.drawable.shape_answer_like_gradient_bg
                )
                helper?.setTextColor(R.id.tvToReply, ContextCompat.getColor(mContext, R.color.color_FF2B3C))
            }
        }else{
            if (item!=null&&item.colorType==1){
                helper?.setBackgroundRes(
                        R.id.tvToReply,
                        R.drawable.shape_answer_assistant_gradient_bg
                )
                helper?.setTextColor(R.id.tvToReply, ContextCompat.getColor(mContext, R.color.white))
            }else{
                helper?.setBackgroundRes(
                        R.id.tvToReply,
                        R.drawable.shape_answer_reply_gradient_bg
                )
                helper?.setTextColor(R.id.tvToReply, ContextCompat.getColor(mContext, R.color.color_28B8FF))
            }
        }
    }

    /**
     * Chooses a layout by list size: one, two, or three-plus thumbnails. Unused cells are set
     * INVISIBLE rather than GONE, so they keep their space and the visible cells do not stretch.
     * Play icons follow each thumbnail's type through setPlayIconVisibleOrGone.
     */
    private fun setImgDataForItem(
            result: MutableList<ThumbImageBO>?,
            imageOne: RoundedImageView,
            imageTwo: RoundedImageView,
            imageThree: RoundedImageView,
            ivOnePlay: ImageView,
            ivTwoPlay: ImageView,
            ivThreePlay: ImageView,
            tvThreeTxt: TextView
    ) {

        if (result != null && result.size == 1) {
            // A lone image gets radius 8 on all four arguments; with several images, the first and
            // last cells get 8 on opposite argument pairs and a middle cell gets 0.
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
        } else if (result?.size!! >= 3) {
            imageOne.setCornerRadius(8f, 0f, 8f, 0f)
            imageTwo.setCornerRadius(0f, 0f, 0f, 0f)
            imageThree.setCornerRadius(0f, 8f, 0f, 8f)
            setCoverImg(result[0].type, result[0].thumb, result[0].videoId, imageOne)
            setCoverImg(result[1].type, result[1].thumb, result[1].videoId, imageTwo)
            setCoverImg(result[2].type, result[2].thumb, result[2].videoId, imageThree)
            imageOne.visibility = View.VISIBLE
            imageTwo.visibility = View.VISIBLE
            imageThree.visibility = View.VISIBLE
            // Only three cells exist, so the rest are counted on the third cell. For example, 5
            // thumbnails show the first three with "+2" over the third; exactly 3 hide the label.
            if (result.size > 3) {
                tvThreeTxt.visibility = View.VISIBLE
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
     * Only levels 1, 2 and 10 show a badge, each with its own background. Any other level removes
     * the badge with setGone(false).
     */
    private fun setLevelForTeacher(levelId: Int, helper: BaseViewHolder?) {
        when (levelId) {
            1 -> {
                helper?.setBackgroundRes(
                        R.id.tvLevelName,
                        R.drawable.shape_answer_speaker_gradient_bg
                )
                helper?.setVisible(R.id.tvLevelName, true)
            }
            2 -> {
                helper?.setBackgroundRes(
                        R.id.tvLevelName,
                        R.drawable.shape_answer_lecturer_gradient_bg
                )
                helper?.setVisible(R.id.tvLevelName, true)
            }
            10 -> {
                helper?.setBackgroundRes(
                        R.id.tvLevelName,
                        R.drawable.shape_answer_assistant_gradient_bg
                )
                helper?.setVisible(R.id.tvLevelName, true)
            }
            else -> {
                helper?.setGone(R.id.tvLevelName, false)
            }
        }
    }

    /**
     * At most two reply messages are shown: the first in tvToReply and the second in tvToLike. A
     * size of 2 and a size of three or more bind the same way, so later messages are ignored. A
     * null or empty list hides the whole llReplyAndLike row.
     */
    private fun setLikeAndReplyByLabel(
                replyMessage: MutableList<ReplyMessage>?,
            helper: BaseViewHolder?
    ) {
        if (replyMessage == null || replyMessage.isEmpty()) {
            helper?.setGone(R.id.llReplyAndLike, false)
        } else {
            helper?.setVisible(R.id.llReplyAndLike, true)
            when (replyMessage.size) {
                1 -> {

                    helper?.setVisible(R.id.tvToReply, true)
                    setFirstData(helper, replyMessage[0])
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
        }
    }

    /**
     * Type 2 shows the play icon and every other type removes it, matching the type 2 branch in
     * setCoverImg.
     */
    private fun setPlayIconVisibleOrGone(
            type: Int,
            imageView: ImageView
    ) {
        if (type == 2) {
            imageView.visibility = View.VISIBLE
        }
        if (type != 2) {
            imageView.visibility = View.GONE
        }
    }

    /**
     * Same four-way styling as setFirstData, applied to tvToLike with the second reply message.
     */
    private fun setSecondData(
            helper: BaseViewHolder?,
            item: ReplyMessage?
    ) {
        helper?.setText(R.id.tvToLike,item?.message)
        if (item!=null&&(item.teacherType==1||item.teacherType==2)){
            //老师或讲师
            if (item.colorType==1){
                helper?.setBackgroundRes(
                        R.id.tvToLike,
                        R.drawable.shape_answer_speaker_gradient_bg
                )
                helper?.setTextColor(R.id.tvToLike, ContextCompat.getColor(mContext, R.color.white))
            }else{
                helper?.setBackgroundRes(
                        R.id.tvToLike,
                        R.drawable.shape_answer_like_gradient_bg
                )
                helper?.setTextColor(R.id.tvToLike, ContextCompat.getColor(mContext, R.color.color_FF2B3C))
            }
        }else{
            if (item!=null&&item.colorType==1){
                helper?.setBackgroundRes(
                        R.id.tvToLike,
                        R.drawable.shape_answer_assistant_gradient_bg
                )
                helper?.setTextColor(R.id.tvToLike, ContextCompat.getColor(mContext, R.color.white))
            }else{
                helper?.setBackgroundRes(
                        R.id.tvToLike,
                        R.drawable.shape_answer_reply_gradient_bg
                )
                helper?.setTextColor(R.id.tvToLike, ContextCompat.getColor(mContext, R.color.color_28B8FF))
            }
        }
    }

    /**
     * Walks the list from the end, so removeAt does not shift the indexes still to be visited.
     * Every matching row is removed, including duplicates. The id is checked against questionId on
     * type 1 rows and against commentId on type 2 rows only, and rows of other types are never
     * removed.
     */
    fun delItemData(id: Int) {
        for (i in data.size - 1 downTo 0) {
            when {
                data?.get(i)?.itemType == 1 -> {


                    data?.get(i)?.let {
                        if (id == it.listBean?.questionId) {
                            data.removeAt(i)
                            notifyItemRemoved(i)
                            notifyDataSetChanged()
                        }
                    }
                }

                data?.get(i)?.itemType == 2 -> {
                    data?.get(i)?.let {
                        if (id == it.listBean?.commentId) {
                            data.removeAt(i)
                            notifyItemRemoved(i)
                            notifyDataSetChanged()
                        }
                    }
                }

            }

        }
        // The whole list is redrawn after the loop as well, so positions stay consistent even when
        // several rows were removed or none matched.
        notifyDataSetChanged()

    }

    /**
     * Writes the new reply count on each row whose questionId (type 1) or commentId (type 2)
     * equals id. Every row of either type must have a non-null listBean, because it is asserted
     * with !!.
     */
    fun refreshData(id: Int, replyNum: Int) {
        for (item in data) {

            when (item?.itemType) {
                1 -> {
                    if (id == item?.listBean!!.questionId) {
                        item.listBean!!.replyNum = replyNum
                    }
                }
                2 -> {
                    if (id == item?.listBean!!.commentId) {
                        item.listBean!!.replyNum = replyNum
                    }
                }
            }

        }
        notifyDataSetChanged()
    }

    /**
     * Adjusts likeNum relative to its current value instead of setting it. For example, likeNum 4
     * becomes 5 with myLike 1 and 3 with any other value. Calling twice for the same toggle counts
     * it twice, so callers must call once per actual change.
     */
    fun refreshLikeData(id: Int, myLike: Int) {
        for (item in data) {

            when (item?.itemType) {
                1 -> {
                    if (id == item?.listBean!!.questionId) {
                        item.listBean!!.myLike = myLike
                        if (myLike == 1) {
                            item.listBean!!.likeNum = item.listBean!!.likeNum + 1
                        } else {
                            item.listBean!!.likeNum = item.listBean!!.likeNum - 1
                        }
                    }
                }
                2 -> {
                    if (id == item?.listBean!!.commentId) {
                        item.listBean!!.myLike = myLike
                        if (myLike == 1) {
                            item.listBean!!.likeNum = item.listBean!!.likeNum + 1
                        } else {
                            item.listBean!!.likeNum = item.listBean!!.likeNum - 1
                        }
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Unlike refreshLikeData, this writes absolute like, reply and share values, so repeating a
     * call with the same arguments leaves the rows unchanged. A null id matches no row whose id
     * field holds a number.
     */
    fun refreshLikeNumData(id: Int?, isLike: Int, likeNum: Int,replyNum: Int,shareNum: Int) {
        for (item in data) {

            when (item?.itemType) {
                1 -> {
                    if (id == item.listBean!!.questionId) {
                        item.listBean!!.myLike = isLike
                        item.listBean!!.likeNum=likeNum
                        item.listBean!!.replyNum=replyNum
                        item.listBean!!.shareNum=shareNum
                    }
                }
                2 -> {
                    if (id == item.listBean!!.commentId) {
                        item.listBean!!.myLike = isLike
                        item.listBean!!.likeNum=likeNum
                        item.listBean!!.replyNum=replyNum
                        item.listBean!!.shareNum=shareNum
                    }
                }
            }
        }
        notifyDataSetChanged()
    }


    /**
     * Adds 1 to shareNum on each matching row per call, so each call should correspond to exactly
     * one share.
     */
    fun refreshShareData(id: Int) {
        for (item in data) {

            when (item?.itemType) {
                1 -> {
                    if (id == item?.listBean!!.questionId) {
                        item.listBean!!.shareNum = item.listBean!!.shareNum + 1
                    }
                }
                2 -> {
                    if (id == item?.listBean!!.commentId) {
                        item?.listBean!!.shareNum = item.listBean!!.shareNum + 1
                    }
                }
            }
        }
        notifyDataSetChanged()
    }


    /**
     * View types other than 1 and 2 bind nothing and keep whatever the inflated layout shows.
     */
    override fun convert(helper: BaseViewHolder?, item: AnswerMultiEntity?) {
        when (helper?.itemViewType) {
            1 -> createQuestion(helper, item)
            2 -> createReply(helper, item)
        }
    }

    /**
     * Cancels any earlier task for this view and shows the placeholder at once, so a recycled view
     * never shows its previous cover while loading. The new task is registered before it starts. A
     * cancelled AsyncTask does not deliver onPostExecute, which is what keeps stale results off
     * the view.
     */
    fun show(vid: String, image: RoundedImageView) {
        coverTasks.remove(image)?.cancel(false)
        image.setImageResource(R.mipmap.icon_default_z)
        val task = LoadVideoJson(vid, image, mContext)
        coverTasks[image] = task
        task.execute()
    }

    /**
     * 获取封面地址json文件，解析保存地址
     */
    private class LoadVideoJson : AsyncTask<String, Void, PolyvVideoVO> {
        /**
         * These fields are held strongly until the task finishes, so the view and context stay
         * reachable while loading runs.
         */
        var image: RoundedImageView
        var mContext: Context

        /**
         * mVid identifies the video whose metadata is loaded; the execute arguments are ignored.
         */
        constructor(mVid: String, image: RoundedImageView, mContext: Context) {
            this.mVid = mVid
            this.image = image
            this.mContext = mContext
        }

        val mVid: String

        /**
         * Runs off the main thread and loads the video's metadata through
         * PolyvSDKUtil.loadVideoJSON2Video. Any exception is printed and turned into a null
         * result, which onPostExecute ignores.
         */
        override fun doInBackground(vararg p0: String): PolyvVideoVO? {
            var v: Video? = null
            try {
                v = PolyvSDKUtil.loadVideoJSON2Video(mVid)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return v
        }

        /**
         * Treats a null, finishing or, from API 17 on, destroyed activity as gone.
         */
        private fun isDestroy(activity: Activity?): Boolean {
            return activity == null || activity.isFinishing || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed
        }

        /**
         * Runs on the main thread. It stops when there is no metadata, no first image, or the
         * activity is gone. mContext is cast to Activity, so the adapter's context must be an
         * Activity, or this cast throws.
         */
        override fun onPostExecute(v: PolyvVideoVO?) {
            super.onPostExecute(v)
            if (v == null) return
            if (TextUtils.isEmpty(v.firstImage)) return
            if (isDestroy(mContext as Activity)) {
                return
            }
            // Keeps the last path segment together with its leading slash. For example,
            // "a/b/c.jpg" becomes "/c.jpg", because substring starts at the slash's own index.
            var name: String = v.firstImage
            if (name.contains("/")) {
                name = name.substring(name.lastIndexOf("/"))
            }
            // Prefers a file already stored under the SDK's extra-resource directory for this
            // video and name. Only when no such file is found is the first image loaded through
            // ImageLoaderUtils.
            val f = PolyvDownloadDirUtil.getFileFromExtraResourceDir(mVid, name)
            if (f != null) {
                image.setImageURI(Uri.parse(f.absolutePath))
            } else {
                ImageLoaderUtils.displayImage(v.firstImage, image, R.mipmap.icon_default_z)
            }

        }
    }
}
