/*
 * Binds MemberAddress entries to address rows, and sends taps on the edit button to the adapter's
 * child-click listener.
 */
package com.ixratia.elearning.mine.adaper

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixratia.elearning.R
import com.ixratia.elearning.mine.bean.MemberAddress

/**
 * Address rows: consignee, phone, full address, the default mark and an edit button.
 */
class MineAddressAdapter(layoutResId: Int) : BaseQuickAdapter<MemberAddress, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: MemberAddress?) {
        // With a null holder or item the row stays unbound.
        if (helper == null || item == null) return
        helper.setText(R.id.tv_name, item.consignee)
        helper.setText(R.id.tv_phone, item.mobile)
        // The parts are joined without separators, and a null part shows as the text "null" under
        // Kotlin string concatenation.
        helper.setText(R.id.tv_address, item.province + item.city + item.district + item.address)
        // With this setGone the default label is visible only when isDefault is 1.
        helper.setGone(R.id.tv_default, item.isDefault == 1)
        // Registers tv_edit so that taps on it reach the adapter's OnItemChildClickListener
        // together with the row position.
        helper.addOnClickListener(R.id.tv_edit)
    }
}
