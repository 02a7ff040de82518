/*
 * Binds each ReplyMessage row to the single text view tvReply, setting one of four fixed labels
 * with a matching background and text colour. teacherType picks the filled or outline gradient
 * style, and colorType picks the speaker (red) or assistant (blue) pair.
 */
package com.ixratia.elearning.answer.adapter

import androidx.core.content.ContextCompat
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.ReplyMessage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ReplyByLabelAdapter(layoutResId: Int) : BaseQuickAdapter<ReplyMessage, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: ReplyMessage?) {
        helper?.setText(R.id.tvReply, item?.message)
        // teacherType 1 or 2 selects the filled gradient backgrounds; any other value, or a null
        // item, falls to the outline variants below. For example, teacherType 2 with colorType 3
        // gives the assistant gradient in colour 3AAFFE.
        if (item?.teacherType == 1 || item?.teacherType == 2) {
            if (item?.colorType == 1) {
                helper?.setText(R.id.tvReply, "明明老师评论过")
                helper?.setBackgroundRes(R.id.tvReply, R.drawable.shape_answer_speaker_gradient_bg)
                helper?.setTextColor(R.id.tvReply, ContextCompat.getColor(mContext, R.color.color_FF4036))
            } else {
                helper?.setText(R.id.tvReply, "助教老师评论过")
                helper?.setBackgroundRes(R.id.tvReply, R.drawable.shape_answer_assistant_gradient_bg)
                helper?.setTextColor(R.id.tvReply, ContextCompat.getColor(mContext, R.color.color_3AAFFE))
            }
        } else {
            // colorType only separates 1 from everything else, so null acts like any value other
            // than 1.
            if (item?.colorType == 1) {
                helper?.setText(R.id.tvReply, "明明老师点赞过")
                helper?.setBackgroundRes(R.id.tvReply, R.drawable.shape_answer_speaker_gradient_line_bg)
                helper?.setTextColor(R.id.tvReply, ContextCompat.getColor(mContext, R.color.color_FF4036))
            } else {
                helper?.setText(R.id.tvReply, "助教老师点赞过")
                helper?.setBackgroundRes(R.id.tvReply, R.drawable.shape_answer_assistant_gradient_line_bg)
                helper?.setTextColor(R.id.tvReply, ContextCompat.getColor(mContext, R.color.color_3AAFFE))
            }
        }
    }

}
