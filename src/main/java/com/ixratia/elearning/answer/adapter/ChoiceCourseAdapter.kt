/*
 * Adapter for category chips with at most one chosen at a time. updateItem stores the chosen
 * position and rebinds every row. convert marks a row as selected, with its own text colour, when
 * its adapter position matches.
 */
package com.ixratia.elearning.answer.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.PlateCategoryChild

/**
 * Category chips; updateItem marks one chip as chosen.
 */
class ChoiceCourseAdapter : BaseQuickAdapter<PlateCategoryChild, BaseViewHolder>(R.layout.mb_item_choice_course) {
    /**
     * -1 means that nothing is chosen, since no adapter position equals it.
     */
    private var mSelectPos = -1

    fun updateItem(pos: Int) {
        mSelectPos = pos
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: PlateCategoryChild?) {
        val tv = helper?.getView<TextView>(R.id.mb_tv_choice_course) ?: return
        tv.text = item?.name
        val selected = helper.adapterPosition == mSelectPos
        tv.isSelected = selected
        tv.setTextColor(Color.parseColor(if (selected) "#FF2B3C" else "#5A636E"))
    }
}
