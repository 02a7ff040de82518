/*
 * Binds a study-center course item into a row with a banner cover, the lecturer's avatar and name,
 * a sub title, the course name, the product name and a formatted creation time. Layout sizes are
 * set in code on every bind. A 40dp strip, aligned to the bottom of the banner container, holds
 * the title background and the time text. The height of the banner container follows the screen
 * width.
 */
package com.ixratia.elearning.live.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.common.UrlConfig
import com.ixratia.elearning.study.bean.StudyCenterTestBeanItem
import com.ixratia.elearning.views.FontTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DateUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.MediumBoldTextView
import com.hty.common_lib.widget.roundimage.RoundedImageView

class LessonCourseAdapter(layoutResId: Int) : BaseQuickAdapter<StudyCenterTestBeanItem, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: StudyCenterTestBeanItem?) {
        val tvName = helper?.getView<TextView>(R.id.tvName)
        val tvTime = helper?.getView<FontTextView>(R.id.tvTime)
        val mTitleBg = helper?.getView<ImageView>(R.id.ivTitleBg)
        val ivHead = helper?.getView<ImageView>(R.id.iv_head)
        val mRlLiveBg = helper?.getView<RelativeLayout>(R.id.rlLiveBg)
        val mEcLive = helper?.getView<RoundedImageView>(R.id.ivLiveBg)
        val tvSubTitle = helper?.getView<MediumBoldTextView>(R.id.tvSubTitle)
        val tvOpenedLive = helper?.getView<TextView>(R.id.tvOpenedLive)
        // The cover path goes through UrlConfig.getImageUrl first, while the avatar photo value is
        // passed as it is.
        ImageLoaderUtils.displayImage(UrlConfig.getImageUrl(item?.videoImage), mEcLive, R.mipmap.icon_default_c)
        ImageLoaderUtils.displayImage(item?.lecturer?.photo, ivHead, R.mipmap.icon_default_avatar)
        helper?.setText(R.id.tv_name, item?.lecturer?.name)
        tvSubTitle?.text = item?.childName
        tvOpenedLive?.text = item?.courseName
        tvName?.text = item?.productName
        tvTime?.text = DateUtil.getLiveTitle(item?.createTime)
        val ivLiveBgSizeParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rlLiveBg)
        layoutParams.height = DisplayUtil.dip2px(40f)
        tvTime?.setTextSize(14f)
        // With alignWithParent, the bottom alignment falls back to the parent if rlLiveBg cannot
        // be found as a sibling or is GONE.
        layoutParams.alignWithParent = true
        mTitleBg?.layoutParams = layoutParams
        // One LayoutParams object is shared by both views, so the background strip and the time
        // text get the same rule and the same 40dp height.
        tvTime?.layoutParams = layoutParams
        // The banner keeps an 87:148 ratio to the screen width minus a 16dp margin on each side.
        // For example, a 1080px screen at 3x density gives (1080 - 48 * 2) * 87 / 148 = 578px
        // after integer division.
        ivLiveBgSizeParams.height =
                (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(16f) * 2) * 87 / 148
        mRlLiveBg?.layoutParams = ivLiveBgSizeParams
    }
}
