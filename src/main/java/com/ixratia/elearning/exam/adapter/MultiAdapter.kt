/*
 * Renders the options of a multiple-choice question and tracks which ones are selected. Selected
 * option keys are kept in choices, and choiceNum counts them. Binding pre-selects rows found in
 * the constructor's answer string, and each row tap toggles the selection and notifies the
 * listener with the position. setParsingModel switches the mode and supplies the right answer.
 * Type 3 marks right and wrong rows and ignores taps, while other modes draw the plain selectable
 * style. getChoiceString joins the keys, and clearAll resets them.
 */
package com.ixratia.elearning.exam.adapter

import android.util.TypedValue
import android.view.View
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

//多选
class MultiAdapter constructor(answer: String?) : BaseQuickAdapter<TiAnswerBean, BaseViewHolder>(R.layout.item_question_options) {
    var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Only the adapter changes this count. It rises when a row is selected or echoed and falls on
     * deselect while it is at least 1.
     */
    var choiceNum: Int = 0//选择的数量
        private set
    private var answer: String = ""
    private var rightAnswer: String = ""
    /**
     * Holds selected keys in the order they were chosen, which getChoiceString keeps.
     */
    private val choices: MutableList<String> = ArrayList()
    /**
     * Mode set by setParsingModel. It starts at 0, and only 3 changes how rows are drawn and
     * whether taps work.
     */
    private var type: Int = 0

    init {
        this.type = type
        this.answer = answer ?: ""
    }

    override fun convert(helper: BaseViewHolder?, item: TiAnswerBean?) {
        val pos: Int = helper?.adapterPosition ?: 0
        val checkBox = helper?.getView<CheckBox>(R.id.checkBox)
        val tvName = helper?.getView<TextView>(R.id.tvName)
        val ivStem = helper?.getView<RoundedImageView>(R.id.ivQuestionStem)
        tvName?.text = item?.optionName
        if (StringUtil.isNotEmpty(item?.optionImg)) {
            ImageLoaderUtils.displayImage(item?.optionImg, ivStem)
            helper?.setVisible(R.id.flStemImgView, true)
        } else {
            helper?.setGone(R.id.flStemImgView, false)
        }
        //默认不能点击
        checkBox?.isEnabled = false
        //回显已作答的选项
        val answered = StringUtil.isNotEmpty(answer) && getMultiplePos(answer, pos)
        // Binding runs again on every scroll and refresh, so the contains check stops an echoed
        // option from being counted twice.
        if (answered) {
            val options = OptionEnum.getValue(pos).toString()
            if (!choices.contains(options)) {
                choiceNum++
                choices.add(options)
            }
            checkBox?.isChecked = true
        }
        // Type 3 case: a right option is shown as right whether or not it was picked. A picked
        // wrong option is shown as an error, and any other option keeps the plain look.
        if (type == 3) {
            if (getMultiplePos(rightAnswer, pos)) {
                checkBox?.text = ""
                checkBox?.setBackgroundResource(R.mipmap.n_icon_answer_right)
                tvName?.setTextColor(ContextCompat.getColor(mContext, R.color.color_51CA54))
            } else {
                if (checkBox != null && checkBox.isChecked) {
                    checkBox.text = ""
                    checkBox.setBackgroundResource(R.mipmap.n_icon_answer_error)
                    tvName?.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF4036))
                } else {
                    checkBox?.text = OptionEnum.getValue(pos)
                    checkBox?.setBackgroundResource(R.drawable.checkbox_question_radio_selector)
                    tvName?.setTextColor(ContextCompat.getColor(mContext, R.color.color_212832))
                }
            }
        } else {
            checkBox?.text = OptionEnum.getValue(pos)
            checkBox?.setBackgroundResource(R.drawable.checkbox_question_radio_selector)
            tvName?.setTextColor(ContextCompat.getColor(mContext, R.color.color_212832))
        }
        val textSize: Float = Hawk.get("default_exam_text_size", 14f) as Float
        tvName?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        checkBox?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())

        // The checkbox text is the selection key. Outside type 3 it is OptionEnum.getValue(pos),
        // the same key used when echoing, so removeChoice can find it.
        helper?.getView<View>(R.id.llOptions)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (type == 3) {
                    return
                }
                val options = checkBox?.text.toString()
                if (checkBox != null && checkBox.isChecked) {//选中到未选中
                    checkBox?.isChecked = false
                    checkBox?.setTextColor(ContextCompat.getColor(mContext, R.color.color_888888))//默认状态下文字颜色
                    tvName?.setTextColor(ContextCompat.getColor(mContext, R.color.color_212832))
                    // The guard keeps the count from going below zero.
                    if (choiceNum >= 1) {
                        choiceNum--
                        removeChoice(options)
                    }
                } else {//未选中到选中
                    choiceNum++
                    choices.add(options)
                    checkBox?.isChecked = true
                    checkBox?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    tvName?.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF4036))
                }
                LogUtil.v("选中的数量：$choiceNum")
                // Fires after every toggle, so the listener can read choiceNum or getChoiceString
                // right away.
                mOnItemClickListener?.onItemClick(pos)
            }

        })

        // The mode branch above reset the text colours, so echoed rows get their selected colours
        // back here.
        if (answered && type != 3) {
            checkBox?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            tvName?.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF4036))
        }
        helper?.addOnClickListener(R.id.ivQuestionStem)
    }

    /**
     * Removes the first stored key equal to choiced and stops. A key not in the list leaves it
     * unchanged.
     */
    private fun removeChoice(choiced: String) {
        if (choices.size > 0) {
            for (i in 0 until choices.size) {
                if (choiced == choices[i]) {
                    choices.remove(choiced)
                    LogUtil.v("数组移除：$choiced")
                    return
                }
            }
        } else {
            LogUtil.v("数组为空")
        }
    }

    /**
     * 判断答案是否包含该位置的选项
     * pos 当前位置
     */
    private fun getMultiplePos(answer: String, pos: Int): Boolean {
        // Maps positions 0 to 6 onto the letters A to G and checks whether the answer contains
        // that letter. For example, answer "A,C" at position 2 gives true. Position 7 or higher,
        // or an empty answer, gives false.
        if (StringUtil.isEmpty(answer)) {
            return false
        }
        return when (pos) {
            0 -> {
                answer.contains("A")
            }
            1 -> {
                answer.contains("B")
            }
            2 -> {
                answer.contains("C")
            }
            3 -> {
                answer.contains("D")
            }
            4 -> {
                answer.contains("E")
            }
            5 -> {
                answer.contains("F")
            }
            6 -> {
                answer.contains("G")
            }
            else -> {
                false
            }
        }
    }

    /**
     * Resets the count and the key list together so that getChoiceString's size check still holds.
     * Rows keep their checked look until they are redrawn.
     */
    fun clearAll() {
        choiceNum = 0
        if (choices.size > 0) {
            val list: MutableList<String> = ArrayList()
            for (i in 0 until choices.size) {
                list.add(choices[i])
            }
            choices.removeAll(list)
            choices.clear()
        }
    }

    /**
     * Joins keys with commas in the order they were chosen, for example ["C","A"] gives "C,A". It
     * returns an empty string when nothing is selected or when the count and the list size differ.
     */
    fun getChoiceString(): String? {
        var str = ""
        if (choiceNum == choices.size) {
            for (i in choices.indices) {
                str += if (i < choices.size - 1) {
                    "${choices[i]},"
                } else {
                    choices[i]
                }
            }
        }
        return str
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    /**
     * Each position gets its own view type, so a view holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    //type 1.单选 ,2.多选, 3.答案解析单选, 4.答案解析多选
    fun setParsingModel(type: Int, rightAnswer: String?) {
        this.type = type
        this.rightAnswer = rightAnswer ?: ""
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
