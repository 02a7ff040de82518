/*
 * Binds message notifications: the sender's avatar, name and time, a role badge, an unread dot,
 * and a fixed action phrase picked by item.type. The two refresh methods change hasRead in the
 * held data and then rebind all rows, so the dot follows the flag on the next convert.
 */
package com.ixratia.elearning.mine.adaper

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.MessageListBean
import com.ixratia.elearning.views.CircleImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.ImageLoaderUtils

class MessageAdapter(layoutResId: Int) : BaseQuickAdapter<MessageListBean, BaseViewHolder>(layoutResId) {
    /**
     * 1导师 2讲师 10助理
     */
    private fun setLevelForTeacher(item: MessageListBean?, helper: BaseViewHolder?) {
        // A null item or any level other than 1, 2 or 10 falls to else and removes the badge, so a
        // recycled row does not keep an earlier badge.
        when (item?.fromMemberLevelId) {
            1 -> {
                helper?.setBackgroundRes(R.id.tv_type, R.mipmap.ic_answer_speaker_gradient)
                helper?.setVisible(R.id.tv_type, true)
            }
            2 -> {
                helper?.setBackgroundRes(R.id.tv_type, R.mipmap.ic_answer_lecturer_gradient)
                helper?.setVisible(R.id.tv_type, true)
            }
            10 -> {
                helper?.setBackgroundRes(R.id.tv_type, R.mipmap.ic_answer_assistant_gradient)
                helper?.setVisible(R.id.tv_type, true)
            }
            else -> {
                helper?.setGone(R.id.tv_type, false)
            }
        }
    }
    override fun convert(helper: BaseViewHolder?, item: MessageListBean?) {
        //头像
        ImageLoaderUtils.displayImage(item?.fromMemberAvatar, helper?.getView<CircleImageView>(R.id.iv_head) as CircleImageView, R.mipmap.icon_default_avatar)
        //用户名
        helper.setText(R.id.tv_name, item?.fromMemberName)
        //时间
        helper.setText(R.id.tv_time, item?.createTime)
        //等级
        setLevelForTeacher(item, helper)
        //是否已读
        if (item?.hasRead == 0) {
            // hasRead 0 shows the dot; any other value, or a null item, hides it.
            helper.setGone(R.id.ivRedDot, true)
        } else {
            helper.setGone(R.id.ivRedDot, false)
        }
        //类型1点赞了你的动态 2点赞了你的评论 3点赞了你的回复  4评论了你的动态  5回复了你的评论  6回复了你的回复
        when (item?.type) {
            1 -> {
                helper.setText(R.id.tvTxt, "点赞了你的动态")
            }
            2 -> {
                helper.setText(R.id.tvTxt, "点赞了你的评论")
            }
            3 -> {
                helper.setText(R.id.tvTxt, "点赞了你的回复")
            }
            4 -> {
                helper.setText(R.id.tvTxt, "评论了你的动态")
            }
            5 -> {
                helper.setText(R.id.tvTxt, "回复了你的评论")
            }
            6 -> {
                helper.setText(R.id.tvTxt, "回复了你的回复")
            }
        }

    }


    /**
     * Marks every loaded message as read, in memory only, then rebinds all rows so every dot
     * disappears.
     */
    fun refreshReadAllData() {
        data.forEach {
            it?.hasRead = 1
        }
        notifyDataSetChanged()
    }

    fun refreshReadData(id: Int) {
        // Every entry whose id matches is marked, duplicates included; with no match the list is
        // still rebound unchanged.
        data.forEach {
            if (it != null) {
                if (id == it.id) {
                    it.hasRead = 1
                }
            }
        }
        notifyDataSetChanged()
    }

}
