/*
 * Adapter for the topic picker that binds only the topic name, run through StringUtils.highlight
 * with the item's searchKey, into tvTopicName. Rows with a null holder or item are skipped.
 */
package com.ixratia.elearning.answer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.TopicBeanItem
import com.ixratia.elearning.utils.StringUtils

/**
 * Topic rows of the topic picker; the name highlights the search key when one is set.
 */
class TopicSelectAdapter(layoutResId: Int) : BaseQuickAdapter<TopicBeanItem, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: TopicBeanItem?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tvTopicName, StringUtils.highlight(item.name, item.searchKey))
    }
}
