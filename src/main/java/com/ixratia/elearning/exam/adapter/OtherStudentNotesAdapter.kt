/*
 * Lists other students' notes, showing avatar, nickname, formatted time, content and like state.
 * One row can be marked as just liked through setPosRefresh, which stores its position and redraws
 * the whole list. That row then shows one more than its stored like count and the pressed like
 * icon. Other rows follow the stored isClick flag. Taps on the like icon are passed on as child
 * clicks.
 */
package com.ixratia.elearning.exam.adapter

import com.ixratia.elearning.R
import com.ixratia.elearning.exam.bean.NotesBean
import com.ixratia.elearning.views.CircleImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DateUtil
import com.hty.common_lib.utils.ImageLoaderUtils

class OtherStudentNotesAdapter : BaseQuickAdapter<NotesBean, BaseViewHolder>(R.layout.item_other_notes) {
    /**
     * Starts at -1, which matches no row. The mark stays on that position until setPosRefresh is
     * called again.
     */
    var pos = -1

    //刷新点赞状态
    fun setPosRefresh(pos: Int) {
        this.pos = pos
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: NotesBean?) {
        ImageLoaderUtils.displayImage(item?.fromAvatar, helper.getView<CircleImageView>(R.id.iv_comment_avatar) as CircleImageView)
        helper.setText(R.id.tv_comment_nickname, item?.fromNickName)
        helper.setText(R.id.tv_comment_time, DateUtil.strToDateTimeFormat(item?.createTime, "yyyy.MM.dd HH:mm:ss"))
        helper.setText(R.id.tv_comment_content, item?.content)
        // For the marked row, a stored count of 4 shows as 5, and a null count shows as 1,
        // whatever isClick holds.
        if (pos == helper.adapterPosition) {
            helper.setText(R.id.tv_comment_like_num, ((item?.likeNum ?: 0) + 1).toString())//刷新
            helper.setImageResource(R.id.iv_comment_like, R.mipmap.n_icon_like_p)
        } else {
            helper.setText(R.id.tv_comment_like_num, item?.likeNum.toString())
            // An isClick of 1 means liked. Any other value, including null, shows the unpressed
            // icon.
            if (item?.isClick == 1) {//1是点赞0是未点赞
                helper.setImageResource(R.id.iv_comment_like, R.mipmap.n_icon_like_p)
            } else {
                helper.setImageResource(R.id.iv_comment_like, R.mipmap.n_icon_like_n)
            }
        }
        helper.addOnClickListener(R.id.iv_comment_like)
    }

}
