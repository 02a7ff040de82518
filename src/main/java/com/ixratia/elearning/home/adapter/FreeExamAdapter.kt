/*
 * Binds one free exam row: the category short name, the exam name, and a chapter label that is
 * hidden when the section name is empty. On every bind it also replaces the category label's
 * layout params, with a start margin that differs between tablet and phone and a fixed top margin.
 */
package com.ixratia.elearning.home.adapter

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.TextView

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.exam.bean.FreeExamListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DisplayUtil

/**
 * Class: FreeExamAdapter
 * 适配器 考试
 */
class FreeExamAdapter (layoutResId: Int, data: List<FreeExamListBean>?) :
        BaseQuickAdapter<FreeExamListBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: FreeExamListBean?) {
        val tvProfessional = helper?.getView<TextView>(R.id.tvProfessional) as TextView
        val tvChapter = helper?.getView<TextView>(R.id.tvChapter) as TextView
        tvProfessional.text = item?.simpleCategoryName.toString()
        // Both branches set visibility because holders are recycled, so a label hidden for one
        // exam is shown again for the next.
        if (StringUtil.isEmpty(item?.sectionName)){
            tvChapter.visibility = View.GONE
        }else{
            tvChapter.visibility = View.VISIBLE
            tvChapter.text = item?.sectionName.toString()
        }
        helper?.setText(R.id.tvExamName, item?.name.toString())

        //平板与手机使用不同的左边距
        val lp = android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT)
        // The value given to dip2px is 54 or 48 divided by the screen density, for example 18 or
        // 16 at density 3. Dividing by a Float keeps the fraction.
        lp.marginStart = if (BaseUtil.isPad(mContext))
            DisplayUtil.dip2px(54/mContext.resources.displayMetrics.density)
        else
            DisplayUtil.dip2px(48/mContext.resources.displayMetrics.density)
        lp.topMargin = DisplayUtil.dip2px(8f)
        // Fresh WRAP_CONTENT params drop any rules or margins that the layout declared for this
        // label.
        tvProfessional.layoutParams = lp
    }

    private fun setTextViewStyles(text: TextView) {
        //设置渐变色
        val textShader: Shader = LinearGradient(0f, 0f, 0f, text.paint.textSize,
                Color.parseColor("#D8D8D8"), Color.parseColor("#F6EBDD"),
                Shader.TileMode.CLAMP)
        text.paint.shader = textShader
        text.invalidate()
    }

}
