/*
 * Binds course beans into a row of labels in which the position held in mPos is drawn as selected.
 * setSelectPos changes that position and redraws every row. For each holder, convert compares the
 * holder's adapter position with mPos to choose the label's state, text size and colour. It then
 * sets outer margins so the first and last items get wider edge spacing.
 */
package com.ixratia.elearning.study.adapter

import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixratia.elearning.R
import com.ixratia.elearning.study.bean.MyCourseBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DisplayUtil

class SelectCourseAdapter(layoutResId: Int) :
    BaseQuickAdapter<MyCourseBean, BaseViewHolder>(layoutResId) {
    /**
     * Starts at 0, so the first item shows as selected before any call changes it.
     */
    var mPos = 0 //点击选中的item的下标

    /**
     * Stores the position without notifying the adapter, so rows already bound keep their old look
     * until a later refresh rebinds them.
     */
    fun clearSelectPos(pos: Int) {
        mPos = pos
    }

    fun setSelectPos(pos: Int) {
        this.mPos = pos
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: MyCourseBean?) {
        val itemLayout = helper?.getView<LinearLayout>(R.id.itemLayout)
        val tvLabel = helper?.getView<TextView>(R.id.tvLabel)
        tvLabel?.text = item?.productName
        tvLabel?.setBackgroundResource(0)
        // Both branches set pressed, selected, size and colour, so a recycled view never keeps the
        // look of the row it last showed.
        if (mPos == helper?.adapterPosition) {
            tvLabel?.isPressed = true
            tvLabel?.isSelected = true
            tvLabel?.textSize = 18F
            tvLabel?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        } else {
            tvLabel?.isPressed = false
            tvLabel?.isSelected = false
            tvLabel?.textSize = 16F
            tvLabel?.setTextColor(ContextCompat.getColor(mContext, R.color.color_99FFFFFF))
        }
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        when (helper?.adapterPosition) {
            0 -> {
                params.leftMargin = DisplayUtil.dip2px(16f)
                params.rightMargin = DisplayUtil.dip2px(8f)
                params.topMargin = DisplayUtil.dip2px(16f)
                params.bottomMargin = DisplayUtil.dip2px(10f)
                itemLayout?.layoutParams = params
            }
            // This is checked after 0, so a single item gets the first-item margins. data.size is
            // read at bind time, so a row that was last before an append keeps its wide right
            // margin until it is rebound.
            data.size - 1 -> {
                params.leftMargin = DisplayUtil.dip2px(8f)
                params.rightMargin = DisplayUtil.dip2px(16f)
                params.topMargin = DisplayUtil.dip2px(16f)
                params.bottomMargin = DisplayUtil.dip2px(10f)
                itemLayout?.layoutParams = params
            }
            else -> {
                params.leftMargin = DisplayUtil.dip2px(8f)
                params.rightMargin = DisplayUtil.dip2px(8f)
                params.topMargin = DisplayUtil.dip2px(16f)
                params.bottomMargin = DisplayUtil.dip2px(10f)
                itemLayout?.layoutParams = params
            }
        }
    }
}
