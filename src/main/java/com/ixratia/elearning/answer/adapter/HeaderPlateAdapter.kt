/*
 * Binds header category entries with a name and an icon. There is no selection state, so every row
 * uses the chosen icon and the dark text colour. The one exception is the item with id 10001,
 * which gets a fixed local image instead of a loaded one.
 */
package com.ixratia.elearning.answer.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.PlateCategoryBeanItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.ImageLoaderUtils

class HeaderPlateAdapter(layoutResId: Int) : BaseQuickAdapter<PlateCategoryBeanItem, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: PlateCategoryBeanItem?) {
        helper?.setText(R.id.tvMajor, item?.name)
        val view = helper?.getView<ImageView>(R.id.cbMajor) as ImageView
        // The id 10001 is matched literally; its icon comes from resources, so no image load runs
        // for that item.
        if (item?.id == 10001){
            view.setImageResource(R.mipmap.icon_more_professional)
        }else{
            ImageLoaderUtils.displayImage(item?.chooseIcon, view, R.mipmap.icon_major_p)
        }

        helper?.setTextColor(R.id.tvMajor, ContextCompat.getColor(mContext, R.color.color_212832))
    }

}
