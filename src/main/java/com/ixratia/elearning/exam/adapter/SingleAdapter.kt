/*
 * Renders the option rows of a single-choice question and tracks which row is chosen. The adapter
 * keeps three values: choiceNum (the row tapped in this session), myAnswer (a stored answer
 * letter) and rightAnswer (the correct letter). Each time a row is bound, its look is worked out
 * from those values. clearOtherChecked records a new tap and drops the stored letter, so only one
 * row shows as chosen. setParsingModel switches the mode and supplies the correct letter.
 * getSingleAnswerPos maps letters A to G onto rows 0 to 6, and getMineAnswer maps rows back to
 * letters.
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
import com.hty.common_lib.widget.roundimage.RoundedImageView
import com.orhanobut.hawk.Hawk

/**
 *    单选适配器
 */
class SingleAdapter : BaseQuickAdapter<TiAnswerBean, BaseViewHolder> {


    /**
     * -1 means nothing has been tapped yet; it never equals an adapter position, since those start
     * at 0.
     */
    private var choiceNum: Int = -1//选择答案
    /**
     * Mode checked in convert: 3 shows right and wrong marks, 4 hides the option text, and any
     * other value shows plain selectable rows.
     */
    private var type: Int = 0
    private var myAnswer: String = ""//我的答案
    private var rightAnswer: String = ""//正确答案

    constructor(type: Int, myAnswer: String) : super(R.layout.item_question_options) {
        this.type = type
        this.myAnswer = myAnswer
    }

    /**
     * 将制度答案转化成对应的位置
     * @param answer
     * @return
     */
    private fun getSingleAnswerPos(answer: String?): Int {
        // Null, empty or any letter outside A to G leaves -1, which matches no row; for example
        // "C" gives 2.
        var pos = -1
        if (StringUtil.isEmpty(answer)) {
            return pos
        } else if ("A" == answer) {
            pos = 0
        } else if ("B" == answer) {
            pos = 1
        } else if ("C" == answer) {
            pos = 2
        } else if ("D" == answer) {
            pos = 3
        } else if ("E" == answer) {
            pos = 4
        } else if ("F" == answer) {
            pos = 5
        } else if ("G" == answer) {
            pos = 6
        }

        return pos
    }

    /**
     * 互斥，只选择一个，采取清除其他对的策略
     * @param curPosition
     */
    fun clearOtherChecked(curPosition: Int) {
        this.choiceNum = curPosition
        // convert treats a row as chosen when it matches either choiceNum or myAnswer, so without
        // this reset both the stored row and the new tap would show checked.
        this.myAnswer = ""
        // A full refresh is needed so the previously checked row is rebound unchecked.
        notifyDataSetChanged()
    }

    fun setParsingModel(type: Int, rightAnswer: String?) {
        this.type = type
        // Null becomes the empty string, which maps to -1, so no row is marked correct.
        this.rightAnswer = rightAnswer ?: ""
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: TiAnswerBean?) {
        // Falls back to row 0 when the holder is null.
        val adapterPosition = helper?.adapterPosition ?: 0
        val checkBox = helper?.getView<CheckBox>(R.id.checkBox)
        val tvContent = helper?.getView<TextView>(R.id.tvContent)
        val imgView = helper?.getView<RoundedImageView>(R.id.ivQuestionStem)

        if (type == 4) {
            tvContent?.visibility = View.GONE
        } else {
            tvContent?.visibility = View.VISIBLE
        }
        tvContent?.text = item?.optionName
        // Read from Hawk storage on every bind with a 14sp default, and applied to both the option
        // text and the checkbox letter.
        val textSize = Hawk.get("default_exam_text_size", 14.0f) as Float
        tvContent?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        if (StringUtil.isNotEmpty(item?.optionImg)) {
            ImageLoaderUtils.displayImage(item?.optionImg, imgView)
            helper?.setVisible(R.id.flStemImgView, true)
        } else {
            helper?.setGone(R.id.flStemImgView, false)
        }
        //解析模式：显示正确答案
        if (type == 3) {
            // For example, rightAnswer "B" maps to 1, so row 1 gets the right-answer icon and
            // green text.
            if (getSingleAnswerPos(rightAnswer) == adapterPosition) {
                checkBox?.text = ""
                checkBox?.setBackgroundResource(R.mipmap.n_icon_answer_right)//正确答案
                tvContent?.setTextColor(ContextCompat.getColor(mContext, R.color.color_51CA54))
            } else {
                //错题
                if (checkBox != null && (adapterPosition == choiceNum || getSingleAnswerPos(myAnswer) == adapterPosition)) {
                    checkBox.text = ""
                    checkBox.setBackgroundResource(R.mipmap.n_icon_answer_error)//错误答案
                    tvContent?.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF4036))
                } else {
                    // Rows that are neither correct nor chosen keep their letter label and the
                    // default selector.
                    checkBox?.text = OptionEnum.getValue(adapterPosition)
                    checkBox?.setBackgroundResource(R.drawable.checkbox_question_radio_selector)
                    tvContent?.setTextColor(ContextCompat.getColor(mContext, R.color.color_212832))
                }
            }
        } else {
            checkBox?.text = OptionEnum.getValue(adapterPosition)
            if (getSingleAnswerPos(myAnswer) == adapterPosition) {
                checkBox?.isChecked = true
                checkBox?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                tvContent?.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF4036))
            } else {
                if (getSingleAnswerPos(myAnswer) == adapterPosition) {
                    checkBox?.isChecked = true
                    checkBox?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    tvContent?.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF4036))
                } else {
                    checkBox?.isChecked = false
                    checkBox?.setTextColor(ContextCompat.getColor(mContext, R.color.color_888888))
                    tvContent?.setTextColor(ContextCompat.getColor(mContext, R.color.color_212832))
                }
            }
        }
        checkBox?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        //checkbox需要。避免checkbox被按下
        checkBox?.isEnabled = false
        checkBox?.tag = adapterPosition

        //获取checkBox集合中的选中项
        val tag = checkBox?.tag
        //判断当前选中的题
        if (type != 3) {
            // In modes other than 3 this second pass sets the check state again, now also
            // honouring choiceNum. The tag holds the row position, so a row is checked when it
            // equals the tapped row or the stored letter's row.
            if (tag == choiceNum) {
                checkBox?.isChecked = true
                checkBox?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                tvContent?.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF4036))
            } else {
                if (getSingleAnswerPos(myAnswer) == adapterPosition) {
                    checkBox?.isChecked = true
                    checkBox?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    tvContent?.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF4036))
                } else {
                    checkBox?.isChecked = false
                    checkBox?.setTextColor(ContextCompat.getColor(mContext, R.color.color_888888))
                    tvContent?.setTextColor(ContextCompat.getColor(mContext, R.color.color_212832))
                }
            }
        }
        // Makes taps on the option image reach the adapter's child-click listener.
        helper?.addOnClickListener(R.id.ivQuestionStem)
    }

    /**
     * Reverse of getSingleAnswerPos: rows 0 to 6 become A to G, and any other position returns an
     * empty string.
     */
    fun getMineAnswer(pos: Int): String? {
        var answerStr: String? = ""
        if (pos == 0) {
            answerStr = "A"
        } else if (pos == 1) {
            answerStr = "B"
        } else if (pos == 2) {
            answerStr = "C"
        } else if (pos == 3) {
            answerStr = "D"
        } else if (pos == 4) {
            answerStr = "E"
        } else if (pos == 5) {
            answerStr = "F"
        } else if (pos == 6) {
            answerStr = "G"
        }
        return answerStr
    }

}
