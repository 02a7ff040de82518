/*
 * Binds one LiveDetailBean per row: the title, a charge-type icon, teacher and category labels, a
 * time line and a live badge, all read from the same item.
 */
package com.ixratia.elearning.live.adapter

import android.widget.ImageView
import com.ixratia.elearning.live.bean.LiveDetailBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.R
import com.hty.common_lib.utils.DateUtil

class CurrentMonthLiveAdapter constructor(layoutResId: Int, data: MutableList<LiveDetailBean>?) :
    BaseQuickAdapter<LiveDetailBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: LiveDetailBean?) {
        helper?.setText(R.id.tvTitle, item?.name)
        var tvType: ImageView? = null
        tvType = helper?.getView(com.ixratia.elearning.R.id.tvType)
        // Only chargeType 1 and 0 set an icon; any other value or a null item leaves the image the
        // recycled view last showed.
        if (item?.chargeType == 1 && tvType != null) {
            tvType.setImageResource(com.ixratia.elearning.R.mipmap.icon_left_open)
        }
        if (item?.chargeType == 0 && tvType != null) {
            tvType.setImageResource(com.ixratia.elearning.R.mipmap.icon_left_pay)
        }
        helper?.setText(com.ixratia.elearning.R.id.tvTeacherName, "老师：${item?.publisher}")
        helper?.setText(com.ixratia.elearning.R.id.tvTeacherWork, "专业：${item?.categoryName1}")
        // Only an "end" status shows the fixed ended label; any other status, null included, shows
        // DateUtil.getLiveTitle(startTime) plus a suffix.
        if (item?.watchStatus == "end") {
            helper?.setText(com.ixratia.elearning.R.id.tvTeacherTime, "直播已结束")
        } else {
            helper?.setText(com.ixratia.elearning.R.id.tvTeacherTime, "${DateUtil.getLiveTitle(item?.startTime)}开课")
        }
        // A null status becomes an empty string, so only an exact "live" shows the badge; setGone
        // with false hides it.
        if (item?.watchStatus ?: "" == "live") {
            helper?.setVisible(com.ixratia.elearning.R.id.tvLiving, true)
        } else {
            helper?.setGone(com.ixratia.elearning.R.id.tvLiving, false)
        }
    }
}
