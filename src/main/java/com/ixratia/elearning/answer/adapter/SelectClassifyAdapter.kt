/*
 * Shows PlateCategoryChildVOS names and highlights the one row chosen through setSelectPos with a
 * white background and red-toned text, while other rows get the grey pair.
 */
package com.ixratia.elearning.answer.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.PlateCategoryChildVOS
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SelectClassifyAdapter(layoutResId: Int) :
    BaseQuickAdapter<PlateCategoryChildVOS, BaseViewHolder>(layoutResId) {

    /**
     * The value -1 matches no adapter position, so nothing is highlighted until setSelectPos is
     * called.
     */
    var mPos = -1

    fun setSelectPos(pos: Int) {
        mPos = pos
        // Rebinding every row also resets the previously highlighted one.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: PlateCategoryChildVOS?) {
        val tv = helper?.getView<TextView>(R.id.tv_name)
        tv?.setText(item?.name)
        // Both branches set both colours because recycled views keep earlier styling.
        if (helper != null && mPos == helper.adapterPosition) {
            tv?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            tv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF2B3C))
        } else {
            tv?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F8F9FA))
            tv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_212832))
        }
    }
}
