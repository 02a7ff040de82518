/*
 * Renders a list of category rows where at most one row is highlighted. selectItem stores a
 * position and rebinds every row, and convert compares each holder's adapter position with it to
 * choose the chosen or unchosen icon and text colour.
 */
package com.ixratia.elearning.answer.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.PlateCategoryBeanItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.ImageLoaderUtils

class AnswerMajorAdapter(layoutResId: Int, data: MutableList<PlateCategoryBeanItem>?) :
        BaseQuickAdapter<PlateCategoryBeanItem, BaseViewHolder>(layoutResId, data) {

    /**
     * Adapter position of the highlighted row. The value -1 matches no position, so no row is
     * highlighted until selectItem is called.
     */
    private var mPos: Int = -1

    override fun convert(helper: BaseViewHolder?, item: PlateCategoryBeanItem?) {
        helper?.setText(R.id.tvMajor, item?.name)
        val view = helper?.getView<ImageView>(R.id.cbMajor) as ImageView
        if (mPos == helper?.adapterPosition) {
            ImageLoaderUtils.displayImage(item?.chooseIcon, view, R.mipmap.icon_major_p)
            helper?.setTextColor(R.id.tvMajor, ContextCompat.getColor(mContext, R.color.color_212832))
        } else {
            ImageLoaderUtils.displayImage(item?.unchooseIcon, view, R.mipmap.icon_major_n)
            helper?.setTextColor(R.id.tvMajor, ContextCompat.getColor(mContext, R.color.color_676E79))
        }
    }

    /**
     * Rebinds every row instead of only the old and new positions, so the previously highlighted
     * row and the new one both change in one call.
     */
    fun selectItem(pos: Int) {
        mPos = pos
        notifyDataSetChanged()
    }
}
