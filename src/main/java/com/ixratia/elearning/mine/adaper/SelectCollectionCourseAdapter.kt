/*
 * Renders a strip of course labels in which the row at position mPos is styled as selected and
 * every other row as plain. setSelectPos stores the new position and rebinds all rows, and convert
 * then restyles each label against mPos. The first and last rows get a 16 dp outer margin, while
 * the rows between them get 8 dp on both sides.
 */
package com.ixratia.elearning.mine.adaper

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixratia.elearning.R
import com.ixratia.elearning.study.bean.MyCourseBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DisplayUtil

class SelectCollectionCourseAdapter(layoutId : Int)  : BaseQuickAdapter<MyCourseBean, BaseViewHolder>(layoutId){
    /**
     * Index of the highlighted row; it starts at 0, so the first course is selected until
     * setSelectPos is called.
     */
    var mPos: Int = 0

    fun setSelectPos(pos: Int) {
        mPos = pos
        // Rebinds every row so that both the previously selected label and the newly selected one
        // are restyled.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: MyCourseBean?) {
        val itemLayout = helper?.getView<LinearLayout>(R.id.itemLayout)
        val tvLabel = helper?.getView<TextView>(R.id.tvLabel)
        tvLabel?.text = item?.productName
        // Clears any background left on a recycled view before one of the branches below sets it
        // again.
        tvLabel?.setBackgroundResource(0)
        if (mPos == helper?.adapterPosition) {
            tvLabel?.isPressed = true
            tvLabel?.isSelected = true
            tvLabel?.textSize = 18f
            tvLabel?.setTextColor(ContextCompat.getColor(mContext,R.color.color_333))
            tvLabel?.setBackgroundResource(R.mipmap.ic_botom_indicator)
        } else {
            tvLabel?.isPressed = false
            tvLabel?.isSelected = false
            tvLabel?.textSize = 16f
            tvLabel?.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999))
            tvLabel?.setBackgroundResource(R.color.white)
        }

        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The branches are checked in order, so with a single item, position 0 takes the first
        // branch and gets 16 dp left and 8 dp right, never the last-item margins.
        when (helper?.adapterPosition) {
            0 -> {
                params.leftMargin = DisplayUtil.dip2px(16F)
                params.rightMargin = DisplayUtil.dip2px(8F)
                params.topMargin = DisplayUtil.dip2px(16F)
                params.bottomMargin =DisplayUtil.dip2px(10F)
                itemLayout?.layoutParams = params
            }
            // The last row mirrors the first row, with 16 dp on the right edge instead of the
            // left.
            data.size-1 -> {
                params.leftMargin = DisplayUtil.dip2px(8F)
                params.rightMargin = DisplayUtil.dip2px(16F)
                params.topMargin = DisplayUtil.dip2px(16F)
                params.bottomMargin =DisplayUtil.dip2px(10F)
                itemLayout?.layoutParams = params
            }
            else -> {
                params.leftMargin = DisplayUtil.dip2px(8F)
                params.rightMargin = DisplayUtil.dip2px(8F)
                params.topMargin = DisplayUtil.dip2px(16F)
                params.bottomMargin =DisplayUtil.dip2px(10F)
                itemLayout?.layoutParams = params
            }
        }
    }

}
