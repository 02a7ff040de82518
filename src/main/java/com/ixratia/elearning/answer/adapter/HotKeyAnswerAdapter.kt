/*
 * Adapter that writes each hot search word's name into tvName of the layout passed in. A null
 * holder is skipped, and a null item sets null text.
 */
package com.ixratia.elearning.answer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.HotListBean

/**
 * Hot search words of the Q&A search.
 */
class HotKeyAnswerAdapter(layoutResId: Int) : BaseQuickAdapter<HotListBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: HotListBean?) {
        helper?.setText(R.id.tvName, item?.name)
    }
}
