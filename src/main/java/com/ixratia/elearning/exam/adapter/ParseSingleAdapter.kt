/*
 * Shows the options of a single-choice question in review mode. The correct answer and the user's
 * answer are each turned into a row index, and every bound row is compared against them. The row
 * at the correct index gets the correct icon and green text. The row at the user's index gets the
 * error icon and red text. Other rows show their letter label. Each row also sets the text size
 * from Hawk, disables the checkbox and registers image taps as child clicks.
 */
package com.ixratia.elearning.exam.adapter

import android.util.TypedValue
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.exam.bean.TiAnswerBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.common.OptionEnum
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView
import com.orhanobut.hawk.Hawk

/**
 * 单项选择解析adapter
 */
class ParseSingleAdapter(private var rightAnswer: String?, private var myAnswer: String?) : BaseQuickAdapter<TiAnswerBean, BaseViewHolder>(
        R.layout.item_question_options) {
    /**
     * Only an exact single letter from A to G maps to an index from 0 to 6. Inputs such as "a",
     * "A," or "AB" return -1, which matches no row with a non-negative position.
     */
    private fun getSingleAnswerPos(answer: String?): Int {
        return when {
            StringUtil.isEmpty(answer) -> -1
            answer == "A" -> 0
            answer == "B" -> 1
            answer == "C" -> 2
            answer == "D" -> 3
            answer == "E" -> 4
            answer == "F" -> 5
            answer == "G" -> 6
            else -> -1
        }
    }

    override fun convert(helper: BaseViewHolder?, item: TiAnswerBean?) {
        // The position is compared with the indexes from getSingleAnswerPos and also picks the
        // plain label.
        val position = helper?.adapterPosition ?: 0
        val checkBox = helper?.getView<CheckBox>(R.id.checkBox)
        val tvOptions = helper?.getView<TextView>(R.id.tv_options)
        val ivQuestionStem = helper?.getView<RoundedImageView>(R.id.ivQuestionStem)
        tvOptions?.text = item?.optionName
        if (StringUtil.isNotEmpty(item?.optionImg)) {
            ImageLoaderUtils.displayImage(item?.optionImg, ivQuestionStem)
            helper?.setVisible(R.id.flStemImgView, true)
        } else helper?.setGone(R.id.flStemImgView, false)
        val currentTextSize = Hawk.get("default_exam_text_size", 14f)
        tvOptions?.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentTextSize)
        // The when branches are tested in order, so if both answers name the same row, the correct
        // branch wins. With rightAnswer "B" and myAnswer "D", row 1 is green, row 3 is red and the
        // rest show their labels.
        when (position) {
            getSingleAnswerPos(rightAnswer) -> {
                //回答正确，加载回答正确的背景
                checkBox?.text = ""
                checkBox?.setBackgroundResource(R.mipmap.n_icon_answer_right)
                tvOptions?.setTextColor(ContextCompat.getColor(mContext, R.color.color_51CA54))

            }
            getSingleAnswerPos(myAnswer) -> {
                //回答错误，加载回答错误的背景
                checkBox?.text = ""
                checkBox?.setBackgroundResource(R.mipmap.n_icon_answer_error)
                tvOptions?.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF4036))
            }
            else -> {
                //正常赋值
                checkBox?.text = OptionEnum.getValue(position)
                checkBox?.setBackgroundResource(R.drawable.checkbox_question_radio_selector)
                tvOptions?.setTextColor(ContextCompat.getColor(mContext, R.color.color_212832))
            }
        }
        checkBox?.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentTextSize)
        // The checkbox is for display only, and its tag carries this row's position.
        checkBox?.isEnabled = false
        checkBox?.tag = position

        // Taps on the option image reach the adapter's item child click listener, not a row click.
        helper?.addOnClickListener(R.id.ivQuestionStem)
    }
}
