/*
 * Binds each recommended course row: convert sizes the rounded cover for a two-column 16:9 grid,
 * shows or hides tvImg by course type, loads the cover with a placeholder, and fills the title,
 * the sale price and a struck-through old price.
 */
package com.ixratia.elearning.home.adapter

import android.graphics.Paint
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixratia.elearning.R
import com.ixratia.elearning.home.bean.CourseListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.utils.RegularUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView

class RecommendCourseAdapter(layoutResId: Int, data: List<CourseListBean>?) : BaseQuickAdapter<CourseListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: CourseListBean?) {
        // Width fills the parent and height is set below from the screen width, using integer
        // division. For example, a 1080 px screen minus 126 px of margin gives (1080-126)/2*9/16 =
        // 268 px.
        var parms = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        val image = helper?.getView<RoundedImageView>(R.id.image) as RoundedImageView
        // two columns per row, cover image in 16:9
        parms.height = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(42f)) / 2 * 9 / 16
        image?.layoutParams = parms
        // Type 1 removes tvImg from the layout. Any other type, including a null item, shows it.
        if (item?.type == 1) {
            helper?.setGone(R.id.tvImg, false)
        } else {
            helper?.setVisible(R.id.tvImg, true)
        }
        ImageLoaderUtils.displayImage(item?.imageUrl, image, R.mipmap.icon_default_c)
        helper?.setText(com.hty.common_lib.R.id.tvTitle, item?.name.toString())
        helper?.setText(R.id.tvPrice, "${RegularUtils.isDecimalPoint(item?.sellPrice.toString())}")
        helper?.setText(R.id.tvOldPrice, "¥${RegularUtils.isDecimalPoint(item?.price)}")
        // Assigning flags replaces every paint flag, anti-aliasing included, so the next line
        // turns anti-aliasing back on.
        helper?.getView<TextView>(R.id.tvOldPrice)?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        helper?.getView<TextView>(R.id.tvOldPrice)?.paint?.isAntiAlias = true
    }
}
