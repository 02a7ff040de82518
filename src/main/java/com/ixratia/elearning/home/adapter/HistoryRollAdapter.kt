/*
 * Binds one row of the past weekly rankings for each RankingBean: title, end time, and a join
 * state that picks the result text, its colour and the medal icon.
 */
package com.ixratia.elearning.home.adapter

import androidx.core.content.ContextCompat

import com.ixratia.elearning.R
import com.ixratia.elearning.home.bean.RankingBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 历史周榜
 */
class HistoryRollAdapter constructor(layoutId: Int) :
    BaseQuickAdapter<RankingBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder?, item: RankingBean?) {


        helper?.setText(R.id.tvTitle, item?.chapterName)
        helper?.setText(R.id.tvDateTime, item?.endTime)
        // In this adapter library, setGone with false hides the view and true shows it, so spv is
        // always hidden and the medal is always shown.
        helper?.setGone(R.id.spv, false)
        helper?.setGone(R.id.ivIsJoin, true)
        // Only isJoin equal to 0 counts as not joined. Any other value, or a null item, takes the
        // ranking branch; for example, ranking 5 shows 排名：5名.
        if (item?.isJoin == 0) {
            helper?.setText(R.id.tvCorrect, "未参加")
            helper?.setTextColor(
                R.id.tvCorrect,
                ContextCompat.getColor(mContext, R.color.color_999999)
            )
            helper?.setImageResource(R.id.ivIsJoin, R.mipmap.n_icon_medal_n)
        } else {
            helper?.setText(R.id.tvCorrect, "排名：${item?.ranking}名")
            helper?.setTextColor(
                R.id.tvCorrect,
                ContextCompat.getColor(mContext, R.color.color_FF4036)
            )
            helper?.setImageResource(R.id.ivIsJoin, R.mipmap.n_icon_medal_p)
        }
    }
}
