/*
 * Adapter for the all-topics list. Each row shows the topic name run through StringUtils.highlight
 * with the item's searchKey, the intro text, and the picture loaded through ImageLoaderUtils with
 * icon_default_avatar passed as the default. Rows with a null holder or item are left unbound.
 */
package com.ixratia.elearning.answer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.ImageLoaderUtils
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.TopicBeanItem
import com.ixratia.elearning.utils.StringUtils

/**
 * Topic rows of the all-topics list; the name highlights the search key when one is set.
 */
class TopicAllAdapter(layoutResId: Int) : BaseQuickAdapter<TopicBeanItem, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: TopicBeanItem?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tvTopicName, StringUtils.highlight(item.name, item.searchKey))
        helper.setText(R.id.tvTopicIntro, item.intro)
        ImageLoaderUtils.displayImage(item.picture, helper.getView(R.id.ivTopic), R.mipmap.icon_default_avatar)
    }
}
