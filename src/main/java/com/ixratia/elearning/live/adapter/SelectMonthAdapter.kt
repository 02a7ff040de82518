/*
 * Shows a strip of day cells, each a seventh of the screen wide, with a weekday label, a day
 * number and a dot whose visibility follows the day's flag. The cell at the position passed to
 * setSelectPos gets red text and selected backgrounds. Every other cell is styled from
 * DateUtil.toDateCompare on its day. Every bind resets visibility, colours and selected state, so
 * recycled holders carry no old styling.
 */
package com.ixratia.elearning.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixratia.elearning.R
import com.ixratia.elearning.live.bean.MonthBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.common.WeekTypeEnum
import com.hty.common_lib.utils.DateUtil
import com.hty.common_lib.utils.DisplayUtil

class SelectMonthAdapter(layoutResId: Int, data: MutableList<MonthBean>?) : BaseQuickAdapter<MonthBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Starts at -1, below every valid index, so until setSelectPos runs every cell takes the last
     * branch.
     */
    private var mPosition = -1

    /**
     * 选中框的位置
     * @param mPosition Int
     */
    fun setSelectPos(mPosition: Int) {
        this.mPosition = mPosition
        // Redraws all rows, because both the old and the new selected cell must restyle.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: MonthBean?) {
        // A missing holder throws here, so the null-safe calls after this point never meet a null
        // holder.
        val llItem = helper?.getView<LinearLayout>(R.id.llItem)
                ?: throw TypeCastException("null cannot be cast to non-null type android.widget.LinearLayout")
        val layoutParams = llItem.layoutParams
        // Integer division: on a 1080px screen each cell is 154px wide, leaving 2px over seven
        // cells.
        layoutParams.width = DisplayUtil.getScreenWidth(mContext) / 7
        llItem.layoutParams = layoutParams

        val liveDate = item?.day
        // The day string is parsed by strToDate, turned into a weekday by getWeek, and mapped to a
        // label by WeekTypeEnum.
        helper?.setText(R.id.tvWeek, WeekTypeEnum.getValue(DateUtil.getWeek(DateUtil.strToDate(liveDate))))
        // Shows the last two characters of the day string, so a day ending in 08 shows 08. The
        // string needs at least two characters for substring to succeed.
        helper?.setText(R.id.tvDateTime, liveDate?.substring(liveDate.length - 2, liveDate.length))

        if (helper != null && helper.adapterPosition == mPosition) {
            // flag 0 hides the dot but keeps its space. Any other value, null included, shows it.
            if (item?.flag==0) {
                helper.getView<ImageView>(R.id.ivPoint)?.visibility = View.INVISIBLE
            } else {
                helper.getView<ImageView>(R.id.ivPoint)?.visibility = View.VISIBLE
            }
            helper.getView<TextView>(R.id.tvDateTime)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF2B3C))
            helper.getView<ImageView>(R.id.ivPoint)?.setImageResource(R.drawable.calendar_point_item_selector)
            helper.getView<LinearLayout>(R.id.llDay)?.setBackgroundResource(R.drawable.calendar_live_item_selector)
            // The selected flags make the selector drawables set here switch to their selected
            // look.
            helper.getView<LinearLayout>(R.id.llDay)?.isSelected = true
            helper.getView<TextView>(R.id.tvDateTime)?.isSelected = true
            helper.getView<ImageView>(R.id.ivPoint)?.isSelected = true
        } else if (helper?.adapterPosition!! < mPosition) {
            if (item?.flag==0) {
                helper?.getView<ImageView>(R.id.ivPoint)?.visibility = View.INVISIBLE
            } else {
                helper?.getView<ImageView>(R.id.ivPoint)?.visibility = View.VISIBLE
            }
                // A negative toDateCompare result gives a gray dot, dimmed text and a transparent
                // background. Otherwise the text colour and dot come from selectors in their
                // unselected state.
                if (DateUtil.toDateCompare(liveDate) < 0) {
                    helper?.getView<ImageView>(R.id.ivPoint)?.setImageResource(R.drawable.shape_gray_cir_point)
                    helper?.getView<TextView>(R.id.tvDateTime)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_66FFFFFF))
                    helper?.getView<LinearLayout>(R.id.llDay)?.setBackgroundResource(R.drawable.trans_bg)
                } else {
                    helper?.getView<TextView>(R.id.tvDateTime)?.setTextColor(ContextCompat.getColor(mContext, R.color.live_calendar_text_selector))
                    helper?.getView<ImageView>(R.id.ivPoint)?.setImageResource(R.drawable.calendar_point_item_selector)
                    helper?.getView<LinearLayout>(R.id.llDay)?.setBackgroundResource(R.drawable.trans_bg)
                }
            // Clearing the selected state undoes a selection this recycled holder may have shown
            // before.
            helper?.getView<LinearLayout>(R.id.llDay)?.isSelected = false
            helper?.getView<TextView>(R.id.tvDateTime)?.isSelected = false
            helper?.getView<ImageView>(R.id.ivPoint)?.isSelected = false
        } else {
            if (item?.flag==0) {
                helper?.getView<ImageView>(R.id.ivPoint)?.visibility = View.INVISIBLE
            } else {
                helper?.getView<ImageView>(R.id.ivPoint)?.visibility = View.VISIBLE
            }
                if (DateUtil.toDateCompare(liveDate) < 0) {
                    helper?.getView<ImageView>(R.id.ivPoint)?.setImageResource(R.drawable.shape_gray_cir_point)
                    helper?.getView<TextView>(R.id.tvDateTime)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_66FFFFFF))
                    helper?.getView<LinearLayout>(R.id.llDay)?.setBackgroundResource(R.drawable.trans_bg)
                } else {
                    helper?.getView<TextView>(R.id.tvDateTime)?.setTextColor(ContextCompat.getColor(mContext, R.color.live_calendar_text_selector))
                    helper?.getView<ImageView>(R.id.ivPoint)?.setImageResource(R.drawable.calendar_point_item_selector)
                    helper?.getView<LinearLayout>(R.id.llDay)?.setBackgroundResource(R.drawable.trans_bg)
                }
            helper?.getView<LinearLayout>(R.id.llDay)?.isSelected = false
            helper?.getView<TextView>(R.id.tvDateTime)?.isSelected = false
            helper?.getView<ImageView>(R.id.ivPoint)?.isSelected = false
        }
    }
}
