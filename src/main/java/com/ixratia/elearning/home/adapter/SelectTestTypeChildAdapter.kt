/*
 * Lists child categories. The one whose id equals the held categoryId gets red text on a pink
 * background; every other row gets dark text on the unselected background.
 */
package com.ixratia.elearning.home.adapter

import androidx.core.content.ContextCompat

import com.ixratia.elearning.R
import com.ixratia.elearning.home.bean.Children
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 选择测试类型子分类
 */
class SelectTestTypeChildAdapter constructor(var categoryId: Int, layoutId: Int) :
    BaseQuickAdapter<Children, BaseViewHolder>(layoutId) {
    /**
     * Stores the new selection and rebinds every row, since both the previously selected row and
     * the newly selected one must redraw.
     */
    fun refreshPosState(categoryId: Int) {
        this.categoryId = categoryId
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: Children?) {
        helper?.setText(R.id.tvTitle, item?.name)
        if (categoryId == item?.id) {
            helper?.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.color_FF4036))
            helper?.setBackgroundRes(R.id.tvTitle, R.drawable.shape_btn_pink_cir_bg)
        } else {
            helper?.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.color_333))
            helper?.setBackgroundRes(R.id.tvTitle, R.drawable.shape_choice_course_n)
        }

    }
}
