/*
 * Binds one course cover: it loads the image, shows the title, toggles the tvImg marker by course
 * type, and sizes the cover from the screen width while keeping a 225:127 shape. Margins and
 * tvLookMore depend on adapter position. Only the last item of a list with more than one course
 * shows tvLookMore, and its clicks go to the adapter's child-click listener.
 */
package com.ixratia.elearning.home.adapter

import android.widget.RelativeLayout
import android.widget.TextView

import com.ixratia.elearning.R
import com.ixratia.elearning.home.bean.CourseListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView

class HomeCourseAdapter(layoutResId: Int) : BaseQuickAdapter<CourseListBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: CourseListBean?) {
        val imageRound = helper?.getView<RoundedImageView>(R.id.image) as RoundedImageView
        val rlCover = helper.getView<RelativeLayout>(R.id.rlCover)
        val item_home = helper.getView<RelativeLayout>(R.id.item)
        val tvLookMore = helper.getView<TextView>(R.id.tvLookMore)
        ImageLoaderUtils.displayImage(item?.imageUrl,imageRound,R.mipmap.icon_default_z)
        helper.setText(R.id.tvTitle, item?.name.toString())

        // Type 1 sets tvImg to GONE and type 3 makes it VISIBLE, while other types leave it
        // unchanged.
        if (item?.type == 1) {
            helper.setGone(R.id.tvImg, false)
        } else if (item?.type == 3) {
            helper.setVisible(R.id.tvImg, true)
        }

        val coverParams = rlCover.layoutParams
        val tvLookMoreParams = tvLookMore.layoutParams
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        val itemParam = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        val mWidth = DisplayUtil.dip2px(225f)
        val mHeight = DisplayUtil.dip2px(127f)
        val baseWight = DisplayUtil.dip2px(375f)
        val screenWidth = DisplayUtil.getScreenWidth(mContext)
        // The cover width is the 225 dp share of a 375 dp base: if those convert to 675 and 1125
        // px, a 1080 px screen gives 1080*675/1125 = 648 px.
        val dpWidth = screenWidth * mWidth / baseWight
        //封面图片大小
        coverParams.width = dpWidth
        // Height keeps the 127:225 ratio, so with 381 px for 127 dp a 648 px width gives
        // 381*648/675 = 365 px after truncation. tvLookMore gets the same height as the image.
        params.height = (mHeight * dpWidth) / mWidth
        tvLookMoreParams.height = (mHeight * dpWidth) / mWidth
        //给封面布局适配
        imageRound.layoutParams = params
        tvLookMore.layoutParams = tvLookMoreParams
        rlCover.layoutParams = coverParams
        val position = helper.adapterPosition
        // Position 0 is matched before the last index, so a single course takes the first branch
        // and tvLookMore stays gone.
        when (position) {
            0 -> {
                itemParam.leftMargin = DisplayUtil.dip2px(10f)
                item_home.layoutParams = itemParam
                helper.setGone(R.id.tvLookMore, false)
            }
            data.size - 1 -> {
                itemParam.rightMargin = DisplayUtil.dip2px(16f)
                item_home.layoutParams = itemParam

                if (data.size <= 1) {
                    helper.setGone(R.id.tvLookMore, false)
                } else {
                    helper.setVisible(R.id.tvLookMore, true)
                }
            }
            else -> {
                itemParam.leftMargin = DisplayUtil.dip2px(0f)
                itemParam.rightMargin = DisplayUtil.dip2px(0f)
                item_home.layoutParams = itemParam
                helper.setGone(R.id.tvLookMore, false)
            }
        }
        helper.addOnClickListener(R.id.tvLookMore)
    }

}
