package com.ixratia.elearning.answer.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.PlateCategoryChild
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DisplayUtil

class MajorTypeAdapter(layoutResId: Int) : BaseQuickAdapter<PlateCategoryChild, BaseViewHolder>(layoutResId) {
    var mPos = 0
    fun setSelectPos(pos: Int) {
        mPos = pos
        notifyDataSetChanged()
    }


    override fun convert(helper: BaseViewHolder?, item: PlateCategoryChild?) {
        var layoutItem: LinearLayout? = null
        if (helper != null) {
            layoutItem = helper.getView(R.id.itemLayout)
        }
        var tvLabel: TextView? = null
        if (helper != null) {
            tvLabel = helper.getView(R.id.tvLabel)
        }
        tvLabel?.text = item?.name
        if (mPos == helper?.adapterPosition) {
            tvLabel?.isPressed = true
            tvLabel?.isSelected = true
            tvLabel?.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF2B3C))
        } else {
            tvLabel?.isPressed = false
            tvLabel?.isSelected = false
            tvLabel?.setTextColor(ContextCompat.getColor(mContext, R.color.color_5A636E))
        }
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        var pos: Int? = null
        if (helper != null) {
            pos = helper.adapterPosition
        }
        val lastPos: Int = data.size - 1
        when (pos) {
            0 -> {
                layoutParams.leftMargin = DisplayUtil.dip2px(16f)
                layoutParams.rightMargin = DisplayUtil.dip2px(8f)
                layoutParams.topMargin = DisplayUtil.dip2px(16f)
                layoutParams.bottomMargin = DisplayUtil.dip2px(16f)
                layoutItem?.layoutParams = layoutParams
            }
            lastPos -> {
                layoutParams.leftMargin = DisplayUtil.dip2px(8f)
                layoutParams.rightMargin = DisplayUtil.dip2px(16f)
                layoutParams.topMargin = DisplayUtil.dip2px(16f)
                layoutParams.bottomMargin = DisplayUtil.dip2px(16f)
                layoutItem?.layoutParams = layoutParams
            }
            else -> {
                layoutParams.leftMargin = DisplayUtil.dip2px(8f)
                layoutParams.rightMargin = DisplayUtil.dip2px(8f)
                layoutParams.topMargin = DisplayUtil.dip2px(16f)
                layoutParams.bottomMargin = DisplayUtil.dip2px(16f)
                layoutItem?.layoutParams = layoutParams
            }
        }
    }
}
