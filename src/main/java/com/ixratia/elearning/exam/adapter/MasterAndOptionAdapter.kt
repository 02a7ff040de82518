/*
 * Renders the options of a question as read-only rows with the checkbox hidden. Each row shows the
 * option label for its position, then the option text and an optional image. Spacing and text size
 * are set on every bind. The text size comes from the "default_exam_text_size" value in Hawk
 * storage, so a change there shows up on the next redraw. Taps on an option image are passed on as
 * child clicks, and the row position is stored as the checkbox tag.
 */
package com.ixratia.elearning.exam.adapter

import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.exam.bean.TiAnswerBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.common.OptionEnum
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView
import com.orhanobut.hawk.Hawk

class MasterAndOptionAdapter : BaseQuickAdapter<TiAnswerBean, BaseViewHolder>(R.layout.item_question_options) {

    override fun convert(helper: BaseViewHolder?, item: TiAnswerBean?) {
        val pos: Int = helper?.adapterPosition ?: 0
        val checkBox = helper?.getView<CheckBox>(R.id.checkBox)
        val tvName = helper?.getView<TextView>(R.id.tvName)
        val ivStem = helper?.getView<RoundedImageView>(R.id.ivQuestionStem)
        checkBox?.visibility = View.GONE
        val paddingBottom: Int = DisplayUtil.dip2px(5f)
        // The first row gets 15dp top padding and the last row gets 15dp bottom padding, with 5dp
        // everywhere else. A one-item list takes only the first branch.
        if (pos == 0) {
            helper?.getView<RelativeLayout>(R.id.itemLayout)?.setPadding(0, DisplayUtil.dip2px(15f), 0, paddingBottom)
        } else if (pos == this.data!!.size - 1) {
            helper?.getView<RelativeLayout>(R.id.itemLayout)?.setPadding(0, paddingBottom, 0, DisplayUtil.dip2px(15f))
        } else {
            helper?.getView<RelativeLayout>(R.id.itemLayout)?.setPadding(0, paddingBottom, 0, paddingBottom)
        }
        tvName?.text = OptionEnum.getValue(pos) + "." + item?.optionName
        // Falls back to 14sp when no size has been stored.
        val textSize: Float = Hawk.get("default_exam_text_size", 14f) as Float
        tvName?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        // Rows without an option image remove the image frame so it takes no space.
        if (StringUtil.isNotEmpty(item?.optionImg)) {//显示图片
            ImageLoaderUtils.displayImage(item?.optionImg, ivStem)
            helper?.setVisible(R.id.flStemImgView, true)
        } else {
            helper?.setGone(R.id.flStemImgView, false)
        }
        checkBox?.setTag(pos)
        helper?.addOnClickListener(R.id.ivQuestionStem)
    }

}
