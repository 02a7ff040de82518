/*
 * Binds weekly leaderboard rows, taking the rank from the row's adapter position plus one rather
 * than from the item. The top three get a medal drawable, empty text and a coloured avatar border.
 * Later rows get a plain number with left padding and a white border. Every row then shows
 * nickname, points and avatar, and the row whose memberId matches the signed-in user is tinted.
 */
package com.ixratia.elearning.home.adapter

import androidx.core.content.ContextCompat

import com.ixratia.elearning.R
import com.ixratia.elearning.home.bean.RankingBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.MediumBoldTextView
import com.hty.common_lib.widget.roundimage.RoundedImageView

/**
 * 周榜
 */
class WeeklyRankingAdapter constructor(layoutId: Int) :
    BaseQuickAdapter<RankingBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder?, item: RankingBean?) {
        val tvRank = helper?.getView<MediumBoldTextView>(R.id.tvRank)
        val roundedImageView = helper?.getView<RoundedImageView>(R.id.ivAvatar)
        // Padding is reset before the branch because only the numbered branch adds it, and rows
        // are recycled.
        tvRank?.setPadding(0, 0, 0, 0)
        // Position 0 maps to rank 1. Any result outside 1 to 3, including a missing position,
        // falls to the numbered branch; for example, position 9 shows 10 with no medal.
        when (helper?.adapterPosition?.plus(1)) {
            1 -> {
                roundedImageView?.setBorderWidth(R.dimen.dp_1_5)
                roundedImageView?.borderColor = ContextCompat.getColor(mContext, R.color.color_FCC85C)
                tvRank?.text = ""
                tvRank?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.n_icon_no_one, 0, 0, 0)
            }
            2 -> {
                roundedImageView?.setBorderWidth(R.dimen.dp_1_5)
                roundedImageView?.borderColor = ContextCompat.getColor(mContext, R.color.color_AACAF7)
                tvRank?.text = ""
                tvRank?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.n_icon_no_two, 0, 0, 0)
            }
            3 -> {
                tvRank?.text = ""
                roundedImageView?.setBorderWidth(R.dimen.dp_1_5)
                roundedImageView?.borderColor = ContextCompat.getColor(mContext, R.color.color_E5B17D)
                tvRank?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.n_icon_no_three, 0, 0, 0)
            }
            else -> {
                roundedImageView?.setBorderWidth(R.dimen.dp_1_5)
                roundedImageView?.borderColor = ContextCompat.getColor(mContext, R.color.white)
                tvRank?.setPadding(DisplayUtil.dip2px(8f), 0, 0, 0)
                tvRank?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                tvRank?.text = helper?.adapterPosition?.plus(1).toString()
            }
        }
        // tvTiNum and tvScore are hidden, and tvNum is shown to hold the points.
        helper?.setGone(R.id.tvTiNum, false)
        helper?.setGone(R.id.tvScore, false)
        helper?.setVisible(R.id.tvNum, true)
        helper?.setText(R.id.tvNickName, item?.nickName.toString())
        helper?.setText(R.id.tvNum, item?.point.toString())
        ImageLoaderUtils.displayImage(
            item?.avatar.toString(),
            helper?.getView<RoundedImageView>(R.id.ivAvatar) as RoundedImageView,
            R.mipmap.icon_default_avatar
        )
        // Both branches set the background, so a recycled row never keeps the highlight. If both
        // memberIds are null they compare equal, and the row is highlighted.
        if (UserInfoInstance.instance.userInfo?.memberId == item?.memberId){
            helper?.setBackgroundRes(R.id.rlList,R.color.color_FFF6EE)
        }else{
            helper?.setBackgroundRes(R.id.rlList,R.color.white)

        }

    }
}
