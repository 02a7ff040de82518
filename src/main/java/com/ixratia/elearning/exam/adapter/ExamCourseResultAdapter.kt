/*
 * Binds each exam course entry in the adapter's list to a row view. It sizes and loads the cover
 * image, fills in the title, sale price and struck-through original price, shows or hides a tag
 * view by course type, and sets the card's side margins by row position. All of this runs in
 * convert, once for each row that is bound.
 */
package com.ixratia.elearning.exam.adapter

import android.graphics.Paint
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixratia.elearning.R
import com.ixratia.elearning.exam.bean.ExamCourseBean
import com.ixratia.elearning.views.shadow.ShadowView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.utils.RegularUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView

class ExamCourseResultAdapter(layoutResId: Int, data: List<ExamCourseBean.ListBean>?) : BaseQuickAdapter<ExamCourseBean.ListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: ExamCourseBean.ListBean?) {

        val shadowView = helper?.getView<ShadowView>(com.ixratia.elearning.R.id.item)
        val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)


        val dImage = helper?.getView<RoundedImageView>(com.ixratia.elearning.R.id.image) as RoundedImageView
        // The height is three quarters of 150dp in pixels, using integer division: if dip2px
        // returns 450, the image is 337 px tall.
        layoutParams.height = DisplayUtil.dip2px(150F) * 3 / 4
        dImage.layoutParams = layoutParams

        // Type 1 removes the tag view from the layout. Any other type, or a null item, makes it
        // visible again, so a recycled row never keeps the previous row's setting.
        if (item != null && item?.type == 1) {
            helper?.setGone(com.ixratia.elearning.R.id.tvImg, false);
        } else helper?.setVisible(com.ixratia.elearning.R.id.tvImg, true);

        ImageLoaderUtils.displayImage(item?.imageUrl, dImage, R.mipmap.icon_default_c)
        helper?.setText(com.hty.common_lib.R.id.tvTitle, "${item?.name}")
        helper?.setText(com.ixratia.elearning.R.id.tvPrice, "${RegularUtils.isDecimalPoint(item?.sellPrice)}")
        helper?.setText(com.ixratia.elearning.R.id.tvOldPrice, "¥${item?.price}")

        // Assigning flags replaces every paint flag with strike-through alone, so the next line
        // turns anti-aliasing back on.
        helper?.getView<TextView>(com.ixratia.elearning.R.id.tvOldPrice)?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        helper?.getView<TextView>(com.ixratia.elearning.R.id.tvOldPrice)?.paint?.isAntiAlias = true

        val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        // Row 0 gets a 10dp left margin, the last row gets a 10dp right margin, and the others get
        // none. A one-item list only matches the first branch, so it gets just the left margin.
        when (helper!!.adapterPosition) {
            0 -> {
                params.leftMargin = DisplayUtil.dip2px(10F)
                shadowView?.layoutParams = params
            }
            data.size - 1 -> {
                params.rightMargin = DisplayUtil.dip2px(10F)
                shadowView?.layoutParams = params
            }
            else -> {
                params.leftMargin = DisplayUtil.dip2px(0F)
                params.rightMargin = DisplayUtil.dip2px(0F)
                shadowView?.layoutParams = params
            }
        }

    }
}
