package com.ixratia.elearning.study.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixratia.elearning.R
import com.ixratia.elearning.home.bean.RankingBean
import com.ixratia.elearning.polyv.util.PolyvTimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.utils.NumberUtils
import com.hty.common_lib.widget.MediumBoldTextView
import com.hty.common_lib.widget.SmallBoldTextView
import com.hty.common_lib.widget.roundimage.RoundedImageView

/**
 * Binds ranking rows. The constructor's type picks both the highlight colour of the signed-in
 * user's row and which score column is filled. The first three positions get a medal icon and a
 * coloured avatar border. Later rows show their 1-based rank as text. Because rows are recycled,
 * each position branch resets the rank text, padding and drawable that the other branches set.
 */
class RankListAdapter(layoutResId: Int, val type: Int) :
    BaseQuickAdapter<RankingBean, BaseViewHolder>(layoutResId) {

    override fun convert(
        helper: BaseViewHolder?,
        item: RankingBean?
    ) {
        val ivUserHead: RoundedImageView? = helper?.getView(R.id.ivUserHead) // 头像
        val tvRank: TextView? = helper?.getView<MediumBoldTextView>(R.id.tvRank) // 排名

        // 是否是登陆用户
        if (UserInfoInstance.instance.userInfo?.memberId == item?.memberId) {
            // For type 1 or any unlisted type, the user's own row gets no background here, so it
            // keeps whatever the recycled view last had. If both memberIds are null, they compare
            // equal and the row counts as the user's own.
            when (type) {
                1 -> {}
                2 -> {
                    helper?.setBackgroundRes(R.id.rlList, R.color.color_FFF6EE)
                }
                3 -> {
                    helper?.setBackgroundRes(R.id.rlList, R.color.color_F1F6FF)
                }
                4 -> {
                    helper?.setBackgroundRes(R.id.rlList, R.color.color_FFF5F5)
                }
            }
        } else {
            helper?.setBackgroundRes(R.id.rlList, R.color.white)
        }

        ImageLoaderUtils.displayImage(
            item?.avatar,
            helper?.getView<RoundedImageView>(R.id.ivUserHead)
        )
        helper?.setText(R.id.tvUserName, item?.nickName)

        // Each branch sets text, padding and drawable together, so a view reused from a medal row
        // and moved to a plain row, or the reverse, shows no leftovers.
        when (helper?.adapterPosition) {
            0 -> {
                tvRank?.text = ""
                ivUserHead?.setBorderWidth(R.dimen.dp_1_5)
                ivUserHead?.borderColor = ContextCompat.getColor(mContext, R.color.color_FCC85C)
                tvRank?.setPadding(0, 0, 0, 0)
                tvRank?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.n_icon_no_one, 0, 0, 0)
            }
            1 -> {
                tvRank?.text = ""
                ivUserHead?.setBorderWidth(R.dimen.dp_1_5)
                ivUserHead?.borderColor = ContextCompat.getColor(mContext, R.color.color_AACAF7)
                tvRank?.setPadding(0, 0, 0, 0)
                tvRank?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.n_icon_no_two, 0, 0, 0)
            }
            2 -> {
                tvRank?.text = ""
                ivUserHead?.setBorderWidth(R.dimen.dp_1_5)
                ivUserHead?.borderColor = ContextCompat.getColor(mContext, R.color.color_E5B17D)
                tvRank?.setPadding(0, 0, 0, 0)
                tvRank?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.n_icon_no_three, 0, 0, 0)
            }
            else -> {
                ivUserHead?.setBorderWidth(R.dimen.dp_1_5)
                ivUserHead?.borderColor = ContextCompat.getColor(mContext, R.color.white)
                tvRank?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                // Turns the 0-based position into the shown rank, so position 3 shows "4".
                tvRank?.text = (((helper?.adapterPosition ?: 0) + 1).toString())
                tvRank?.setPadding(DisplayUtil.dip2px(8F), 0, 0, 0)
            }
        }

        // Type 1 changes no score views and leaves them as the layout or the recycled view had
        // them.
        when (type) {
            1 -> {
            }
            2 -> {
                // BaseViewHolder.setGone with false sets GONE, while setVisible with true sets
                // VISIBLE.
                helper?.setGone(R.id.tvScore,false)
                helper?.setVisible(R.id.tvTestScore,true)
                helper?.setText(R.id.tvTestScore, "${item?.tiNum}")
                helper?.setVisible(R.id.tvTestSubText,true)
            }
            3 -> {
                helper?.setGone(R.id.tvTestScore,false)
                helper?.setVisible(R.id.tvScore,true)
                helper?.setGone(R.id.tvTestSubText,false)
                // viewDuration is in seconds and is multiplied by 1000 to give milliseconds, so 90
                // becomes 90000. A null value counts as 0.
                val viewDuration = item?.viewDuration ?: 0
                helper?.setText(R.id.tvScore, PolyvTimeUtils.generateDateTime(
                    viewDuration.toLong() * 1000, false).toString())

                helper?.getView<SmallBoldTextView>(R.id.tvScore)?.textSize = 14f
            }
            // tvTestScore is not made visible in this branch. It is scaled by 100 and passed to
            // NumberUtils.ceilNum, and a null totalSchedule shows "null%".
            4 -> {
                helper?.setGone(R.id.tvTestSubText,false)
                helper?.setGone(R.id.tvScore,false)
                helper?.setText(
                    R.id.tvTestScore, "${item?.totalSchedule?.times(100)?.let { NumberUtils.ceilNum(it) }}%"
                )
            }
        }
    }
}
