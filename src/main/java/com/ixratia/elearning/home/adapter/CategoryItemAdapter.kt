/*
 * Binds one article entry: its title, its update time reformatted as year.month.day with dots, and
 * its formatted page view count followed by a "people viewed" suffix.
 */
package com.ixratia.elearning.home.adapter

import com.ixratia.elearning.home.bean.InfoListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.R
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DateUtil

class CategoryItemAdapter(layoutResId: Int, data: List<InfoListBean.DataBean.DatasBean>?)
    : BaseQuickAdapter<InfoListBean.DataBean.DatasBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: InfoListBean.DataBean.DatasBean?) {
        //设置标题
        helper?.setText(R.id.tvTitle, item?.title.toString())
        helper?.setText(R.id.tvTime, DateUtil.strToDateFormat(item?.updateTime.toString(), "yyyy.MM.dd"))
        // The let passes pageView as a string only for a non-null item, and otherwise formatNum
        // receives null.
        helper?.setText(R.id.tvNum, "${BaseUtil.formatNum(item?.let { it.pageView.toString() }, false)}人浏览")
    }
}
