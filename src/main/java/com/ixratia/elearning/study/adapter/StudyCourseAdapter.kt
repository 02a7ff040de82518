/*
 * Binds course beans into tiles whose label height is the screen width minus a fixed inset,
 * divided by 4 on tablets and by 3 otherwise. A badge appears on the tile for free or new courses.
 */
package com.ixratia.elearning.study.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.ixratia.elearning.R
import com.ixratia.elearning.study.bean.MyCourseBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DisplayUtil

class StudyCourseAdapter(layoutResId: Int) :
    BaseQuickAdapter<MyCourseBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: MyCourseBean?) {
        val ivNewAndFree = helper?.getView<ImageView>(R.id.ivNewAndFree)
        helper?.setText(R.id.tvLabel, item?.courseName)
        // freeFlag is tested first, so a course flagged as both free and new shows only the free
        // badge. INVISIBLE, rather than GONE, keeps the badge's space in the layout.
        if (item?.freeFlag == 1) {
            ivNewAndFree?.setImageResource(R.mipmap.n_icon_giving_course)
            ivNewAndFree?.visibility = View.VISIBLE
        } else if (item?.newFlag == 1) {
            ivNewAndFree?.setImageResource(R.mipmap.n_icon_new_course)
            ivNewAndFree?.visibility = View.VISIBLE
        } else {
            ivNewAndFree?.visibility = View.INVISIBLE
        }
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        val tvCourse = helper?.getView<TextView>(R.id.tvLabel) as TextView
        if (BaseUtil.isPad(mContext)) {
            params.height =
                (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(74F)) / 4
        } else {
            // Integer division: for a 1080 px screen where dip2px(60F) returns 180, the height is
            // (1080 - 180) / 3 = 300 px.
            params.height =
                (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(60F)) / 3
        }
        params.rightMargin = DisplayUtil.dip2px(14F)
        params.topMargin = DisplayUtil.dip2px(7F)
        params.bottomMargin = DisplayUtil.dip2px(7F)
        tvCourse.layoutParams = params
    }
}
