/*
 * Binds course cards for a list of ExamCourseBean.ListBean items. Each bind sizes the cover image
 * from the screen width, shows or hides the tvImg marker by course type, and loads the cover with
 * a default placeholder. It then fills the title and the sale price, and shows the original price
 * with a strike-through. The adapter keeps no state of its own, so every row is built only from
 * its item and the current screen width.
 */
package com.ixratia.elearning.exam.adapter

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixratia.elearning.R
import com.ixratia.elearning.exam.bean.ExamCourseBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.utils.RegularUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView
import kotlin.TypeCastException

class ExamCourseAdapter(layoutResId: Int, data: List<ExamCourseBean.ListBean>?) : BaseQuickAdapter<ExamCourseBean.ListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: ExamCourseBean.ListBean?) {
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The image view is required: a missing or differently typed view throws here before any
        // field is bound.
        val imageView: ImageView = helper?.getView<View>(R.id.image) as RoundedImageView?
                ?: throw TypeCastException("null cannot be cast to non-null type com.hty.common_lib.widget.roundimage.RoundedImageView")
        // Integer arithmetic: screen width minus three 16dp gaps, halved, then scaled to three
        // quarters. For a width of 1080 where dip2px(16f) gives 48, (1080 - 144) / 2 * 3 / 4 =
        // 351.
        layoutParams.height = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(16f) * 3) / 2 * 3 / 4
        imageView.layoutParams = layoutParams
        // Type 1 removes tvImg from the layout. Every other type, including a null item, shows it.
        if (item?.type == 1) {
            helper?.setGone(R.id.tvImg, false)
        } else {
            helper?.setVisible(R.id.tvImg, true)
        }
        ImageLoaderUtils.displayImage(item?.imageUrl, imageView, R.mipmap.icon_default_c)
        helper?.setText(R.id.tvTitle, item?.name.toString())
        helper?.setText(R.id.tvPrice, RegularUtils.isDecimalPoint(item?.sellPrice).toString())
        helper?.setText(R.id.tvOldPrice, "¥" + item?.price)
        // Assigning flags replaces all paint flags with strike-through alone, so anti-aliasing is
        // switched back on in the next line.
        helper?.getView<TextView>(R.id.tvOldPrice)?.paint!!.flags = Paint.STRIKE_THRU_TEXT_FLAG
        helper?.getView<TextView>(R.id.tvOldPrice)?.paint!!.isAntiAlias = true
    }

}
