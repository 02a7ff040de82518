/*
 * Binds the same lesson tile as the free listen list: a 16:9 cover, the video image preferred over
 * the plain image, a title, a subtitle and an interest count. It adds a tvProfessional label
 * filled with the category short name and made visible on every bind.
 */
package com.ixratia.elearning.home.adapter

import android.text.TextUtils
import android.widget.RelativeLayout

import com.ixratia.elearning.R
import com.ixratia.elearning.home.bean.FreeLessonBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView

class ListenCategoryAdapter(layoutResId: Int) : BaseQuickAdapter<FreeLessonBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: FreeLessonBean?) {
        val imageRoundIcon = helper?.getView<RoundedImageView>(R.id.image) as RoundedImageView
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        val minus = DisplayUtil.dip2px(42f)
        // The height is half of the screen width minus 42 dp, times 9/16, in integer steps: a 720
        // px screen less 84 px gives 636/2 = 318, then 318*9 = 2862, then 2862/16 = 178 px.
        val width = (DisplayUtil.getScreenWidth(mContext) - minus) / 2 * 9 / 16

        params.height = width
        imageRoundIcon.layoutParams = params
        // TextUtils.isEmpty treats null and an empty string alike, so imageUrl is used whenever
        // videoImage is missing or empty.
        val videoImage = if (TextUtils.isEmpty(item?.videoImage)) {
            item?.imageUrl
        } else {
            item?.videoImage
        }
        ImageLoaderUtils.displayImage(videoImage, imageRoundIcon, R.mipmap.icon_default_c)
        helper.setText(R.id.tvTitle, "【${item?.categoryId1Name}】${item?.name.toString()}")
        helper.setText(R.id.tvChildName, item?.childName.toString())
        helper.setText(R.id.tvPlayNum, "${BaseUtil.formatNum(item?.watchNum, false)}人感兴趣")
        helper.setText(R.id.tvProfessional, item?.categorySimpleName.toString())
        helper.setVisible(R.id.tvProfessional, true)

    }
}
