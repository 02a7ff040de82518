/*
 * Binds mock-exam ranking rows from RankingBean in one of two layouts, chosen by the constructor's
 * type. Type 1 marks the top three with medal drawables and shows a number for the rest. Any other
 * type fills in rank, nickname, question count and avatar. Rows are recycled, so each branch sets
 * the rank drawable and text again rather than relying on what the row held before.
 */
package com.ixratia.elearning.home.adapter

import com.ixratia.elearning.R
import com.ixratia.elearning.home.bean.RankingBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.MediumBoldTextView
import com.hty.common_lib.widget.roundimage.RoundedImageView

/**
 * 模拟考试名次
 */
class ModelTestAdapter constructor(layoutId: Int, val type: Int) :
    BaseQuickAdapter<RankingBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder?, item: RankingBean?) {


        val roundedImageView = helper?.getView<RoundedImageView>(R.id.ivAvatar)
        val tvRank = helper?.getView<MediumBoldTextView>(R.id.tvRank)
        // The border width is forced to zero on every bind, so no border set on a reused row
        // carries over.
        roundedImageView?.borderWidth = 0f
        if (type == 1) {
            helper?.setGone(R.id.tvTiNum, false)
            // The item's ranking decides the badge. Rankings 1, 2 and 3 get their medal icon with
            // empty text; any other ranking clears the icon, so ranking 7 shows just 7.
            val position = item?.ranking
            if (position != null) {
                tvRank?.text = ""
                if (position == 1) {
                    tvRank?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.n_icon_no_one,
                        0,
                        0,
                        0
                    )
                } else if (position == 2) {
                    tvRank?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.n_icon_no_two,
                        0,
                        0,
                        0
                    )
                } else if (position == 3) {
                    tvRank?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.n_icon_no_three,
                        0,
                        0,
                        0
                    )
                } else {
                    tvRank?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    // Beyond the top three the shown number is the item's ranking.
                    tvRank?.text = position.toString()
                }
            } else {
                tvRank?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                // With no ranking, the text falls back to adapterPosition, which counts from zero,
                // so the first row shows 0.
                tvRank?.text = helper?.adapterPosition.toString()
            }
        } else {
            // This layout hides tvScore and shows the question-count views. A null ranking,
            // nickname or tiNum is printed as the text null, because toString is called on a
            // nullable value.
            helper?.setGone(R.id.tvScore, false)
            helper?.setVisible(R.id.tvTiNum, true)
            helper?.setVisible(R.id.tvNum, true)
            tvRank?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            tvRank?.text = item?.ranking.toString()
            helper?.setText(R.id.tvNickName, item?.nickName.toString())
            helper?.setText(R.id.tvNum, item?.tiNum.toString())
            ImageLoaderUtils.displayImage(
                item?.avatar.toString(),
                helper?.getView<RoundedImageView>(R.id.ivAvatar) as RoundedImageView,
                R.mipmap.icon_default_avatar
            )
        }
    }
}
