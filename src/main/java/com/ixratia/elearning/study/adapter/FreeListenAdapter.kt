/*
 * Binds free-listen courses to list cells. Each call resizes the cover image to a fixed aspect
 * ratio derived from the screen width, loads the cover with a default placeholder, and fills in
 * the title, teacher name and formatted view count.
 */
package com.ixratia.elearning.study.adapter

import android.widget.RelativeLayout
import com.ixratia.elearning.R
import com.ixratia.elearning.home.bean.FreeListenBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView
import kotlin.TypeCastException

class FreeListenAdapter(layoutResId: Int) :
    BaseQuickAdapter<FreeListenBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: FreeListenBean?) {

        val params = RelativeLayout.LayoutParams(-1, -2)
        val imageView = helper?.getView<RoundedImageView>(R.id.image)
            ?: throw TypeCastException("null cannot be cast to non-null type com.hty.common_lib.widget.roundimage.RoundedImageView")
        // Integer math runs left to right, so the value is halved before scaling. Example: 1080 px
        // screen and dip2px(42f) = 126 gives 954 / 2 = 477, then 477 * 127 = 60579, then / 169 =
        // 358 px.
        params.height =
            (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(42f)) / 2 * 127 / 169
        imageView.layoutParams = params

        ImageLoaderUtils.displayImage(
            item?.imageUrl,
            imageView,
            R.mipmap.icon_default_c
        )

        helper?.setText(R.id.tvTitle, item?.productName)
        // A null childName is shown as the text "null".
        helper?.setText(R.id.tvTeacherName, item?.childName.toString())
        helper?.setText(R.id.tvPlayNum,"${BaseUtil.formatNum(item?.virtualNum,false)}人看过")
    }
}
