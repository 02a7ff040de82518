package com.ixratia.elearning.answer.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.AnswerListBean
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.views.CircleImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.common.TeacherTypeEnum
import com.hty.common_lib.utils.ImageLoaderUtils

class LikeForMeAdapter(layoutResId: Int, intoType: Int) : BaseQuickAdapter<AnswerListBean, BaseViewHolder>(layoutResId) {
    private var intoType = 1

    init {
        this.intoType = intoType
    }

    private fun setLevelForTeacher(item: AnswerListBean?, helper: BaseViewHolder?) {
        val fromId = item?.fromMember?.levelId
        when (fromId) {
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

    fun refreshUnReadData() {
        for (bean in data) {
            bean?.isReaded = 1
        }
        notifyDataSetChanged()
    }

    // likeType: 1 = question, 2 = comment, 3 = reply
    fun refreshUnReadData(id: Int) {
        for (bean in data) {
            if (bean != null && bean.likeType == 1 && bean.questionId == id) {
                bean.isReaded = 1
            } else if (bean != null && bean.likeType == 2 && bean.commentId == id) {
                bean.isReaded = 1
            } else if (bean != null && bean.likeType == 3 && bean.commentIdReply == id) {
                bean.isReaded = 1
            }
        }
        notifyDataSetChanged()
    }

    fun refreshUnReadNPoint(id: Int) {
        for (bean in data) {
            if (bean != null && bean.id == id) {
                bean.isReaded = 1
            }
        }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: AnswerListBean?) {
        helper?.setGone(R.id.llReplyAndLike, false)
        if (intoType == 2) {
            setLevelForTeacher(item, helper)
            helper?.setText(R.id.tvTeacherType, if (StringUtil.isNotEmpty(item?.fromMember?.levelName)) item?.fromMember?.levelName
            else item?.fromMember?.let { TeacherTypeEnum.getValue(it.levelId) })
            helper?.setVisible(2131298058, true)
            helper?.setText(2131298330, item?.fromMember?.nickName)
            helper?.setGone(R.id.tvTxt, false)
            if (StringUtil.isNotEmpty(item?.fromMember?.color)) {
                helper?.setTextColor(2131298330, Color.parseColor(item?.fromMember?.color))
            } else {
                helper?.setTextColor(2131298330, ContextCompat.getColor(mContext, R.color.color_212832))
            }
            helper?.setText(R.id.tvReplyContent, item?.mainContent)
            val fromAvatar = item?.fromMember?.avatar
            val civIcon = helper?.getView<CircleImageView>(2131297018) as CircleImageView
            ImageLoaderUtils.displayImage(fromAvatar, civIcon, R.mipmap.icon_default_avatar)
        } else {
            helper?.setGone(R.id.tvTeacherType, false)
            helper?.setGone(2131298058, false)
            helper?.setGone(R.id.llReplyAndLike, false)
            helper?.setText(2131298330, item?.fromNickName.toString() + "")
            helper?.setVisible(R.id.tvTxt, true)
            if (StringUtil.isNotEmpty(item?.fromMember?.color)) {
                helper?.setTextColor(2131298330, Color.parseColor(item?.fromMember?.color))
            } else {
                helper?.setTextColor(2131298330, ContextCompat.getColor(mContext, R.color.color_212832))
            }
            val fromAvatar = item?.fromAvatar
            val civIcon = helper?.getView<CircleImageView>(2131297018) as CircleImageView
            ImageLoaderUtils.displayImage(fromAvatar, civIcon, R.mipmap.icon_default_avatar)
            helper?.setText(R.id.tvReplyContent,
                    when (item?.likeType) {
                        1 -> item?.questionTitle
                        2 -> item?.commentContent
                        else -> item?.replyContent
                    })
        }
        helper?.setText(2131298058, item?.content)
        helper?.setText(R.id.tvCreateTime, item?.publishTime)
        helper?.getView<ImageView>(R.id.ivRedDot)!!.visibility = if (item?.isReaded == 0) View.VISIBLE else View.GONE
    }


}
