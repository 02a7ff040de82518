/*
 * Binds each hot word's name into tvName of the row layout given by the caller; a null item sets
 * null text, and a null holder sets nothing.
 */
package com.ixratia.elearning.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.HotListBean

/**
 * Hot search words of the course search.
 */
class HotKeyAdapter(layoutResId: Int) : BaseQuickAdapter<HotListBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: HotListBean?) {
        helper?.setText(R.id.tvName, item?.name)
    }
}
