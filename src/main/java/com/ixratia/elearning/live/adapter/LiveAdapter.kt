/*
 * Binds each LiveTopBean to a tile, with categoryName1 as the title and its icon loaded into the
 * background image.
 */
package com.ixratia.elearning.live.adapter

import android.widget.ImageView
import com.ixratia.elearning.R
import com.ixratia.elearning.live.bean.LiveTopBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.ImageLoaderUtils

class LiveAdapter constructor(layoutResId: Int, data: MutableList<LiveTopBean>?) :
    BaseQuickAdapter<LiveTopBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder?, item: LiveTopBean?) {
        helper?.setText(R.id.tvTitle, item?.categoryName1)
        // Only the item with id 10001 passes a fallback mipmap to the loader; every other item
        // loads its icon with no placeholder argument.
        if (item?.id == 10001) {
            ImageLoaderUtils.displayImage(item.icon, helper?.getView<ImageView>(R.id.ivTitleBg),R.mipmap.icon_more_professional)
        } else {
            ImageLoaderUtils.displayImage(item?.icon, helper?.getView<ImageView>(R.id.ivTitleBg))
        }
    }
}
