/*
 * Shows each label string in the tvLabel text view of an item_course_label row, one row for each
 * string in the adapter's data.
 */
package com.ixratia.elearning.shop.adaper

import com.ixratia.elearning.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ItemLabelAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_course_label){
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tvLabel,item)
    }
}
