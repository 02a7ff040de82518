/*
 * Binds one row whose item is a list of questions, showing at most the first two titles, each with
 * a Q&A icon. convert fills the two text views according to the list size, then sets the inner
 * row's width from the screen width. It sets the row's edge margins from the adapter position and
 * registers child clicks on both titles. Margins are compared against data.size from
 * BaseQuickAdapter, so they follow the current list length.
 */
package com.ixratia.elearning.home.adapter

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.TrialQuestionBeanSubList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DisplayUtil

/**
 * Class: AnswerItemAdapter
 * 适配器 答疑上级内容展示
 */
class AnswerItemAdapter (layoutResId: Int) :
        BaseQuickAdapter<TrialQuestionBeanSubList, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: TrialQuestionBeanSubList?) {
        val rlItem = helper?.getView<RelativeLayout>(R.id.item)
        val rlWidth = helper?.getView<LinearLayout>(R.id.rlWidth)
        val tvContentOne = helper?.getView<TextView>(R.id.tvContentOne)
        val tvContentTwo = helper?.getView<TextView>(R.id.tvContentTwo)
        //根据内容设置问题缩进
        if (item?.size == 1){
            //一个分类 1
            setStartImg(tvContentOne,R.mipmap.icon_q_and_a)
            // With one question the second view gets no icon and empty text, so a recycled holder
            // does not keep an earlier title.
            setStartImg(tvContentTwo,0)
            helper?.setText(R.id.tvContentOne,item[0].title)
            helper?.setText(R.id.tvContentTwo,"")
        }else if (item?.size == 2){
            //两个分类 1、1
            setStartImg(tvContentOne,R.mipmap.icon_q_and_a)
            setStartImg(tvContentTwo,R.mipmap.icon_q_and_a)
            helper?.setText(R.id.tvContentOne,item[0].title)
            helper?.setText(R.id.tvContentTwo,item[1].title)
        }else if (item!!.size > 2){
            //两个分类 2、2
            setStartImg(tvContentOne,R.mipmap.icon_q_and_a)
            setStartImg(tvContentTwo,R.mipmap.icon_q_and_a)
            // Lists longer than two still show only indexes 0 and 1, and later questions are not
            // shown in this row.
            helper?.setText(R.id.tvContentOne,item[0].title)
            helper?.setText(R.id.tvContentTwo,item[1].title)
        }else{
            // Reached for an empty list, where both views lose their icon and text.
            setStartImg(tvContentOne,0)
            setStartImg(tvContentTwo,0)
            helper?.setText(R.id.tvContentOne,"")
            helper?.setText(R.id.tvContentTwo,"")
        }

        //平板屏幕适配
        val screenWidth = DisplayUtil.getScreenWidth(mContext)
        // A new params object on every bind starts with zero margins, so a margin set for an edge
        // position does not carry over to a recycled view.
        val lp = android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT)
        val rhs = rlWidth?.layoutParams
        val mWidth = DisplayUtil.dip2px(284f)
        val baseWight = DisplayUtil.dip2px(375f)
        if (rhs != null) {
            // On a tablet the width is fixed at 284 dp. On a phone it is scaled by the pixel ratio
            // of 284 dp to 375 dp, multiplying before dividing: if those convert to 852 and 1125
            // px, a 1080 px screen gives 1080*852/1125 = 817 px.
            rhs.width = if (BaseUtil.isPad(mContext))
                mWidth
            else
                screenWidth * mWidth / baseWight
        }
        rlWidth?.layoutParams = rhs

        val position = helper?.adapterPosition
        // Position 0 is tested first, so in a one-item list that item gets the left margin and not
        // the right one.
        when (position) {
            0 -> {
                lp.leftMargin = DisplayUtil.dip2px(10f)
                rlItem?.layoutParams = lp
            }
            data.size-1 -> {
                lp.rightMargin = DisplayUtil.dip2px(10f)
                rlItem?.layoutParams = lp
            }
            else -> {
                lp.leftMargin = DisplayUtil.dip2px(0f)
                lp.rightMargin = DisplayUtil.dip2px(0f)
                rlItem?.layoutParams = lp
            }
        }
        // Both titles send taps to the adapter's child-click listener, which can tell them apart
        // by view id.
        helper?.addOnClickListener(R.id.tvContentOne)
        helper?.addOnClickListener(R.id.tvContentTwo)
    }

    /**
     * Passing 0 as start removes the start icon. Start follows the layout direction, so it is the
     * right side in right-to-left layouts.
     */
    private fun setStartImg(tvContent: TextView?, start: Int) {
        tvContent?.setCompoundDrawablesRelativeWithIntrinsicBounds(start, 0, 0, 0)
    }


}
