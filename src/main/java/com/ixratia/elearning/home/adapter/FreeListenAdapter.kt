/*
 * Binds one free lesson tile. It sizes the cover to a 16:9 box based on half of the screen width
 * less 42 dp, loads the video image or else the plain image, and fills in the title, subtitle and
 * interest count.
 */
package com.ixratia.elearning.home.adapter

import android.widget.RelativeLayout

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.home.bean.FreeLessonBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView

class FreeListenAdapter(layoutResId: Int) : BaseQuickAdapter<FreeLessonBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: FreeLessonBean?) {
        val imageRoundIcon = helper?.getView<RoundedImageView>(R.id.image) as RoundedImageView
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        val minus = DisplayUtil.dip2px(42f)
        // The integer steps run left to right: a 1080 px screen less 126 px gives 954/2 = 477,
        // then 477*9 = 4293, then 4293/16 = 268 px high.
        val width = (DisplayUtil.getScreenWidth(mContext) - minus) / 2 * 9 / 16
        params.height = width
        imageRoundIcon.layoutParams = params
        // The video image is preferred, and imageUrl is used only when videoImage is null or
        // empty.
        val videoImage = if (StringUtil.isEmpty(item?.videoImage)) {
            item?.imageUrl
        } else {
            item?.videoImage
        }
        ImageLoaderUtils.displayImage(videoImage, imageRoundIcon, R.mipmap.icon_default_c)
        // The title puts the top category name in 【】 brackets before the lesson name.
        helper.setText(R.id.tvTitle, "【${item?.categoryId1Name}】${item?.name.toString()}")
        helper.setText(R.id.tvChildName, item?.childName.toString())
        helper.setText(R.id.tvPlayNum, "${BaseUtil.formatNum(item?.watchNum, false)}人感兴趣")
    }
}
