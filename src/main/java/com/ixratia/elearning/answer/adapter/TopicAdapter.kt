/*
 * Shows each TopicBeanItem's name in tvTopicName and opens TopicDetailActivity for that item's id
 * when the row is tapped.
 */
package com.ixratia.elearning.answer.adapter

import android.view.View
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.activity.TopicDetailActivity
import com.ixratia.elearning.answer.bean.TopicBeanItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TopicAdapter (layoutResId: Int) : BaseQuickAdapter<TopicBeanItem, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: TopicBeanItem?) {
        helper?.setText(R.id.tvTopicName, item?.name)
        // The listener is set again on every bind, so a recycled row opens the topic it now shows;
        // a null item passes a null id.
        helper?.itemView?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                TopicDetailActivity.startActivity(mContext, item?.id)
            }

        })
    }
}
