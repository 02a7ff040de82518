/*
 * Binds each favourited CollBean to a grid cell: a rounded image loaded from its URL with a
 * default placeholder, sized to a fixed 4:3 box, plus its name and a formatted sell price.
 */
package com.ixratia.elearning.mine.adaper

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ixratia.elearning.R
import com.ixratia.elearning.mine.bean.CollBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.utils.RegularUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView

class MineCollItemAdapter(layoutResId: Int, data: MutableList<CollBean>?) : BaseQuickAdapter<CollBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: CollBean?) {
        // A fresh LayoutParams is built on every bind. Its width is 132dp in pixels and its height
        // is three quarters of that; for example 396 px wide gives 297 px high.
        val roundImage = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val imageView: ImageView? = helper?.getView<ImageView>(R.id.image) as RoundedImageView
        ImageLoaderUtils.displayImage(item?.imageUrl, imageView, R.mipmap.icon_default_c)
        roundImage.width = DisplayUtil.dip2px(132f)
        roundImage.height = roundImage.width * 3 / 4
        imageView?.layoutParams = roundImage
        helper?.setText(com.hty.common_lib.R.id.tvTitle, item?.name)
        // A null item or null sellPrice turns into the literal string "null" before it is passed
        // to isDecimalPoint.
        helper?.setText(R.id.tvPrice, RegularUtils.isDecimalPoint("${item?.sellPrice ?: null}"))
    }


}
