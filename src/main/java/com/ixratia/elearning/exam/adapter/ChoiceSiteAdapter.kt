/*
 * Shows each exam site as one label: its examination outline, a slash, then its matching number
 * followed by "次".
 */
package com.ixratia.elearning.exam.adapter

import com.ixratia.elearning.R
import com.ixratia.elearning.exam.bean.ExamSiteBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ChoiceSiteAdapter : BaseQuickAdapter<ExamSiteBean, BaseViewHolder>(R.layout.item_select_site) {
    override fun convert(helper: BaseViewHolder, item: ExamSiteBean?) {
        helper.setText(R.id.tvLabel, item?.examinationOutline + "/" + item?.matchingNumber + "次")
    }
}
