/*
 * Shows the answer options of a multiple-choice question in review mode, one row per TiAnswerBean.
 * Each bind writes the option text and an optional image, then maps the row position to a letter
 * from A to G. The row is marked correct if that letter is in rightAnswer, marked wrong if it is
 * only in the user's answer, and shown plainly otherwise. Text size is read from Hawk on every
 * bind. The adapter also keeps a selection list and counter, which getChoiceString joins and
 * clearAll resets.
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
import com.hty.common_lib.utils.LogUtil
import com.hty.common_lib.widget.roundimage.RoundedImageView
import com.orhanobut.hawk.Hawk

/**
 * Both answer strings are matched by substring, so "AC" and "A,C" mark the same rows.
 */
class ParseMultiAdapter(private var answer: String?, private var rightAnswer: String?) : BaseQuickAdapter<TiAnswerBean, BaseViewHolder>(
        R.layout.item_question_options) {
    /**
     * Can only be changed inside the class, and clearAll sets it back to zero; getChoiceString
     * builds a result only when this counter equals the size of choices.
     */
    var choiceNum: Int = 0
        private set
    var mOnItemClickListener: OnItemClickListener? = null

    /** 选择集合 */
    private val choices = ArrayList<String>()

    /**
     * 判断该位置对应的选项字母是否包含在答案中
     */
    private fun getMultiplePos(answer: String?, pos: Int): Boolean {
        // Null or empty answers and positions past 6 give false. For example, with answer "B,D",
        // position 3 finds "D" and returns true, while position 2 returns false.
        return if (StringUtil.isEmpty(answer)) {
            false
        } else when (pos) {
            0 -> answer?.contains("A") ?:false
            1 -> answer?.contains("B") ?:false
            2 -> answer?.contains("C") ?:false
            3 -> answer?.contains("D") ?:false
            4 -> answer?.contains("E") ?:false
            5 -> answer?.contains("F") ?:false
            6 -> answer?.contains("G") ?:false
            else -> false
        }
    }

    /**
     * 从数组中移除
     */
    private fun removeChoice(choiced: String) {
        if (choices.size > 0) {
            for (i in choices.indices) {
                if (choiced == choices[i]) {
                    choices.remove(choiced)
                    LogUtil.v("数组移除：$choiced")
                    break
                }
            }
        } else {
            LogUtil.v("数组为空")
        }

    }

    /**
     * 清除所有选择
     */
    fun clearAll() {
        choiceNum = 0
        if (choices.size > 0) {
            val removeItems = ArrayList<String>()
            for (i in choices.indices) {
                removeItems.add(choices[i])
            }
            choices.removeAll(removeItems)
            choices.clear()
        }
    }


    /**
     * 获取选择结果
     */
    fun getChoiceString(): String? {
        var answerChoice: String? = ""
        // With choices ["A","C"] and choiceNum 2 this returns "A,C"; if the counts differ it
        // returns the empty string.
        if (choiceNum == choices.size) {
            for (i in choices.indices) {
                answerChoice += if (i < choices.size - 1) {
                    choices[i] + ","
                } else {
                    choices[i]
                }
            }
        }
        return answerChoice
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    /**
     * Each position reports its own view type, so RecyclerView keeps a separate recycled pool for
     * every row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun convert(helper: BaseViewHolder?, item: TiAnswerBean?) {
        // The position drives both the letter lookup and the plain label, and falls back to 0 when
        // the holder is null.
        val position = helper?.adapterPosition ?: 0
        val checkBox = helper?.getView<CheckBox>(R.id.checkBox)
        val tvOptions = helper?.getView<TextView>(R.id.tv_options)
        val ivQuestionStem = helper?.getView<RoundedImageView>(R.id.ivQuestionStem)
        tvOptions?.text = item?.optionName
        if (StringUtil.isNotEmpty(item?.optionImg)) {
            ImageLoaderUtils.displayImage(item?.optionImg, ivQuestionStem)
            helper?.setVisible(R.id.flStemImgView, true)
        } else helper?.setGone(R.id.flStemImgView, false)
        // The boxes are display-only; the result is shown through the background and the text
        // colour.
        checkBox?.isEnabled = false

        // The correct check runs first, so a chosen correct option shows the correct icon. With
        // rightAnswer "AC" and answer "AB", A and C are green, B is red and D is plain.
        if (getMultiplePos(rightAnswer, position)) {
            //回答正确，加载回答正确的背景
            checkBox?.text = ""
            checkBox?.setBackgroundResource(R.mipmap.n_icon_answer_right)
            tvOptions?.setTextColor(ContextCompat.getColor(mContext, R.color.color_51CA54))
        } else if (getMultiplePos(answer, position)) {
            //回答错误，加载回答错误的背景
            checkBox?.text = ""
            checkBox?.setBackgroundResource(R.mipmap.n_icon_answer_error)
            tvOptions?.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF4036))
        } else {
            //正常赋值
            checkBox?.text = OptionEnum.getValue(position)
            checkBox?.setBackgroundResource(R.drawable.checkbox_question_radio_selector)
            tvOptions?.setTextColor(ContextCompat.getColor(mContext, R.color.color_212832))
        }

        // Reads the size from Hawk with a default of 14f and applies it in sp to both views, so a
        // changed setting takes effect on the next rebind.
        val currentTextSize = Hawk.get("default_exam_text_size", 14f)
        tvOptions?.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentTextSize)
        checkBox?.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentTextSize)
    }

    /**
     * Stored through setOnItemClickListener; its callback receives an item position.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }


}
