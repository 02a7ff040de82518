/*
 * Binds practice-record entries to rows, showing a title, the submit time, the accuracy as a
 * percentage, and a sector chart of the same accuracy.
 */
package com.ixratia.elearning.mine.adaper

import com.ixratia.elearning.R
import com.ixratia.elearning.mine.bean.PracticeRecordItemBean
import com.ixratia.elearning.views.circleprogress.SectorProgressView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.NumberUtils

class PracticeRecordAdapter(var type: Int, layoutId: Int) : BaseQuickAdapter<PracticeRecordItemBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder?, item: PracticeRecordItemBean?) {
        val spv = helper?.getView<SectorProgressView>(R.id.spv)
        // A type of 0 shows the section and chapter names; any other type shows only the chapter
        // name.
        if (type == 0) {
            helper?.setText(com.hty.common_lib.R.id.tvTitle, "${item?.sectionName} · ${item?.chapterName}")
        } else {
            helper?.setText(com.hty.common_lib.R.id.tvTitle, item?.chapterName)
        }
        helper?.setText(R.id.tvDateTime, item?.submitTime)
        helper?.setText(R.id.tvCorrect, "正确率 ${item?.accuracy?.let { NumberUtils.ceilNum(it.toDouble() * 100) }}%")

        // accuracy is a fraction, so "0.8" draws an 80 sector, and a null accuracy draws 0.
        val percent = item?.accuracy?.toFloat() ?: 0f
        spv?.setPercent(percent * 100)
    }
}
