/*
 * Binds learning package items into tiles made of a top image and a label, both sized from the
 * screen width. A base size is the width minus an inset, split by 3 on tablets or by 2 otherwise.
 * The image gets 75/489 of that base size and the label 177/489.
 */
package com.ixratia.elearning.study.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixratia.elearning.R
import com.ixratia.elearning.study.bean.LearningPackageBeanItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DisplayUtil

class StudyDataBaseAdapter(layoutResId: Int) :
    BaseQuickAdapter<LearningPackageBeanItem, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: LearningPackageBeanItem?) {
        val paramsParent = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val paramsChild = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val tvCourseTop = helper?.getView<ImageView>(R.id.tvCourseTop) as ImageView
        val tvCourse = helper?.getView<TextView>(R.id.tvLabel) as TextView
        tvCourse.text = item?.frontName
        if (BaseUtil.isPad(mContext)) {
            val courseSize = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(60F)) / 3
            paramsParent.height = courseSize * 75 / 489
            paramsChild.height = courseSize * 177 / 489
        } else {
            val courseSize =
                (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(46F)) / 2
            // Multiplying before dividing keeps integer precision. For width 1080 and dip2px(46F)
            // returning 138, courseSize is 471, so the image is 471 * 75 / 489 = 72 px and the
            // label is 471 * 177 / 489 = 170 px.
            paramsParent.height = courseSize * 75 / 489
            paramsChild.height = courseSize * 177 / 489
        }
        tvCourseTop.layoutParams = paramsParent
        tvCourse.layoutParams = paramsChild
    }
}
