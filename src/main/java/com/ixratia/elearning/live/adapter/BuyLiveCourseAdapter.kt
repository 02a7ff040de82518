/*
 * Binds each product in a list row: the cover image, with a default placeholder, the title, the
 * price, the sales count and the summary. The cover view is then given a fixed 132dp width and a
 * height derived from that width.
 */
package com.ixratia.elearning.live.adapter

import android.view.ViewGroup
import android.widget.RelativeLayout

import com.ixratia.elearning.R
import com.ixratia.elearning.shop.bean.ListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.utils.RegularUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView

class BuyLiveCourseAdapter(layoutResId: Int) : BaseQuickAdapter<ListBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: ListBean?) {
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The non-null cast means a null holder or a missing image view throws here, before any
        // text is set.
        val ivHead = helper?.getView<RoundedImageView>(R.id.image) as RoundedImageView
        ImageLoaderUtils.displayImage(item?.imageUrl, ivHead, R.mipmap.icon_default_c)
        helper?.setText(R.id.tvTitle, item?.productName)
        helper?.setText(R.id.tvPrice, RegularUtils.isDecimalPoint(item?.sellPrice))
        helper?.setText(R.id.tvSellNum, RegularUtils.isDecimalPoint(item?.buyCount.toString()))
        helper?.setText(R.id.tvLabel, item?.summary)
        // 4:3 cover with a fixed width
        layoutParams.apply {
            width = DisplayUtil.dip2px(132f)
            // This is integer math on pixels: at 3x density 132dp is 396px, and the height is 396
            // * 3 / 4 = 297px.
            height = width * 3 / 4
        }
        ivHead.layoutParams = layoutParams
    }
}
