/*
 * Binds the child replies under a comment. Each row shows the sender's avatar, name and level
 * badge, a "回复 name:" line with the recipient's name highlighted, the time and the like count. The
 * delete button appears only on the signed-in member's own replies. Clicks on reply, like and
 * delete go out through the base adapter's child click listener. delItemData and refreshLikeData
 * edit the loaded list in place, matched by commentReplyId, and then redraw.
 */
package com.ixratia.elearning.answer.adapter

import android.widget.TextView

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.CommentReplyDetail
import com.ixratia.elearning.utils.StringUtils
import com.ixratia.elearning.views.CircleImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.ImageLoaderUtils

class ChildReplyAdapter(layoutResId: Int) : BaseQuickAdapter<CommentReplyDetail, BaseViewHolder>(layoutResId) {


    override fun convert(helper: BaseViewHolder?, item: CommentReplyDetail?) {
        helper?.setText(R.id.tvReplyName, item?.fromMember?.nickName)
        val mIvAvatar = helper?.getView<CircleImageView>(R.id.ivAvatar) as CircleImageView
        val like = helper?.getView<TextView>(R.id.tvLike) as TextView
        ImageLoaderUtils.displayImage(item?.fromMember?.avatar, mIvAvatar, R.mipmap.icon_default_avatar)
        //老师等级
        setLevelForTeacher(item, helper)
        val reply = "回复" + item?.toMember?.nickName + ":" + "  " + item?.content
        helper?.setText(R.id.tvContent, StringUtils.highlight(reply, item?.toMember?.nickName))
        helper?.setText(R.id.tvTime, item?.publishTime)
        // A zero count shows as empty text rather than "0".
        helper?.setText(R.id.tvLike, if (item?.likeNum == 0) "" else item?.likeNum.toString())
        like.isSelected = item != null && item.myLike == 1
        // The delete button is shown only when the reply's sender id equals the signed-in member's
        // id; otherwise it is set to gone.
        if (item?.fromMemberId == UserInfoInstance.instance?.userInfo?.member?.id) {
            helper?.setVisible(R.id.tvDelComment, true)
        } else {
            helper?.setGone(R.id.tvDelComment, false)
        }
        helper?.addOnClickListener(R.id.tvReply)
        helper?.addOnClickListener(R.id.tvLike)
        helper?.addOnClickListener(R.id.tvDelComment)
    }

    private fun setLevelForTeacher(item: CommentReplyDetail?, helper: BaseViewHolder?) {
        // Levels 1, 2 and 10 each get their own badge background. Any other level, or a null
        // sender, hides the badge.
        when (item?.fromMember?.levelId) {
            1 -> {
                helper?.setBackgroundRes(R.id.tvLevel, R.mipmap.ic_answer_speaker_gradient)
                helper?.setVisible(R.id.tvLevel, true)
            }
            2 -> {
                helper?.setBackgroundRes(R.id.tvLevel, R.mipmap.ic_answer_lecturer_gradient)
                helper?.setVisible(R.id.tvLevel, true)
            }
            10 -> {
                helper?.setBackgroundRes(R.id.tvLevel, R.mipmap.ic_answer_assistant_gradient)
                helper?.setVisible(R.id.tvLevel, true)
            }
            else -> {
                helper?.setGone(R.id.tvLevel, false)
            }
        }
    }

    /**
     * 删除某条评论的子评论
     *
     */
    fun delItemData(id: Int) {

        // Walking from the end keeps the indices still to be visited valid after a removal. Every
        // reply with the id is removed, not just the first.
        for (i in data.indices.reversed()) {
            if (data[i]?.commentReplyId == id) {
                data.removeAt(i)
                notifyItemRemoved(i)
                notifyDataSetChanged()
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 点赞后刷新子评论信息
     */
    fun refreshLikeData(id: Int, myLike: Int) {
        for (data in getData()) {
            if (data?.run {
                        commentReplyId
                    } == id) {
                // Any value other than 1 counts as an unlike. For example, 5 likes become 6 when
                // myLike is 1 and 4 otherwise.
                if (myLike == 1) {
                    data.myLike = myLike
                    data.likeNum = data.likeNum + 1
                } else {
                    data.myLike = myLike
                    data.likeNum = data.likeNum - 1
                }
            }
        }
        notifyDataSetChanged()
    }

}
