/*
 * Binds a course row: a cover image, a two-colour title joined with " · ", and the child name. On
 * each bind the image container is sized to a fixed 4:3 box.
 */
package com.ixratia.elearning.mine.adaper

import android.widget.RelativeLayout

import com.ixratia.elearning.R
import com.ixratia.elearning.mine.bean.ListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView

class MineCourseItemAdapter(layoutResId: Int) : BaseQuickAdapter<ListBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: ListBean?) {
        val llLayoutParams: RelativeLayout.LayoutParams
        llLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
       val rlImg = helper?.getView<RelativeLayout>(R.id.rlImg)
        val roundimageview = helper?.getView<RoundedImageView>(R.id.image) as RoundedImageView
        ImageLoaderUtils.displayImage(
            item?.imageUrl, roundimageview,
            R.mipmap.icon_default_c
        )
        // The HTML puts courseName in #333333 and chapterName in #666666, so one TextView shows
        // both parts in different colours.
        helper.setText(R.id.tvTitle, BaseUtil.fromHtml("<font color=\"#333333\">" + item?.courseName + "</font>" + "<font color=\"#666666\"> · " + item?.chapterName + "</font>"))
        helper.setText(R.id.tvDetailTitle, item?.childName)
        llLayoutParams.width = DisplayUtil.dip2px(136f)
        // Integer maths keeps a 4:3 ratio and drops remainders: if dip2px(136f) gives 408 px, the
        // height is 408 * 3 / 4 = 306.
        llLayoutParams.height = llLayoutParams.width * 3 / 4
        rlImg?.layoutParams = llLayoutParams

    }

}
