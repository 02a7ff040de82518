/*
 * Binds course cards from ListBean: cover image, name, price, sales count, summary and a purchased
 * badge. It then gives the cover a fixed 4:3 size.
 */
package com.ixratia.elearning.home.adapter

import android.widget.RelativeLayout

import com.ixratia.elearning.R
import com.ixratia.elearning.shop.bean.ListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.utils.RegularUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView

/**
 * 老师课程
 */
class TeacherCourseItemAdapter constructor(layoutId: Int) :
    BaseQuickAdapter<ListBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder?, item: ListBean?) {
        // A fresh LayoutParams is built on every bind and replaces the cover's existing one at the
        // end of convert.
        val params: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        val roundedImageView = helper?.getView<RoundedImageView>(R.id.image) as RoundedImageView
        ImageLoaderUtils.displayImage(
            item?.imageUrl,
            roundedImageView,
            R.mipmap.icon_default_c
        )
        helper?.setText(R.id.tvTitle, item?.productName)
        helper?.setText(R.id.tvMoney, RegularUtils.isDecimalPoint(item?.sellPrice))
        helper?.setText(R.id.tvSellNum, item?.buyCount.toString())
        helper?.setText(R.id.tvLabel, item?.summary)
        // The purchased badge shows only when buy equals 1; null or any other value hides it.
        if (item?.buy == 1) {
            helper?.setGone(R.id.ivIsBuy, true)
        } else {
            helper?.setGone(R.id.ivIsBuy, false)
        }
        // Width is 132dp converted to pixels, and height is three quarters of it using integer
        // division; for example, 396 px wide gives 297 px high.
        params.width = DisplayUtil.dip2px(132f)
        params.height = params.width * 3 / 4
        roundedImageView.layoutParams = params
    }
}
