/*
 * Shows the result of one submitted answer sheet. init reads the submit record id and entry type
 * from the intent extras, and loadData sends that id to the presenter, so loadData depends on init
 * having run first. The presenter replies through onChapterReportDataSuccess, which stores the
 * report and fills the dashboard, the counts, the time spent and a five-column answer-card grid.
 * The stored report is later read by the two buttons that open QuestionPracticeActivity in parse
 * mode. A checkbox expands or collapses the grid, and scrolling fades the title bar from
 * transparent to white.
 */
package com.ixratia.elearning.exam.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.Checkable
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.base.view.dialog.ToastDialog
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.event.RefreshExamNumEvent
import com.ixratia.elearning.exam.adapter.ExamResultAdapter
import com.ixratia.elearning.exam.bean.ChapterReportBean
import com.ixratia.elearning.exam.enums.EnterExamEnum
import com.ixratia.elearning.ext.lastClickTime
import com.ixratia.elearning.model.exam.StatisticalResultView
import com.ixratia.elearning.presenters.home.StatisticalResultPresenter
import com.ixratia.elearning.views.BounceScrollView
import com.ixratia.elearning.views.FontTextView
import com.ixratia.elearning.views.MyDashBoardView
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.DateUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.NumberUtils
import com.hty.common_lib.widget.GridItemDecoration
import org.greenrobot.eventbus.EventBus

/**
 * desc   : 答题统计结果
 */
class AnswerStatisticalResultActivity : BaseMvpActivity<StatisticalResultPresenter>(),
    StatisticalResultView {

    /**
     * Created in initAdapter; every later use goes through ?. so updates are skipped while it is
     * still null.
     */
    private var mExamSheetAdapter: ExamResultAdapter? = null
    /**
     * Holds the last successful report and stays null until a report arrives, so the button
     * handlers read errorNum and answerTime from it through ?.
     */
    private var mData: ChapterReportBean? = null//报告数据

    /**
     * Goes to the presenter in loadData and is passed on to QuestionPracticeActivity under
     * SUBMIT_REPORT_ID; it stays 0 when the extra is absent.
     */
    private var submitRecordId: Int = 0//提交记录返回的id值
    /**
     * Only the value 1 makes onChapterReportDataSuccess post RefreshExamNumEvent.
     */
    private var intoType: Int? = 0
    private var chapterName: String? = ""

    override fun onChapterReportDataFail() {

    }

    override fun init() {
        setStatus()
        // If there are no extras, the fields keep their defaults of 0, 0 and "".
        intent.extras?.apply {
            intoType = getInt(INTO_TYPE, 0)//判断是否是章节进来的
            submitRecordId = getInt(SUBMIT_REPORT_ID, 0)
            chapterName = getString("chapterName")

        }
        initListener()
        initAdapter()
    }

    override fun loadData() {
        // The request is built from submitRecordId, and the result comes back through
        // onChapterReportDataSuccess or onChapterReportDataFail.
        presenter?.getCommonChapterReport(presenter?.getParams(submitRecordId))
    }

    private fun initAdapter() {
        //设置列数
        GridLayoutManager(context, 5).apply {
            findViewById<RecyclerView>(R.id.rvCardList).layoutManager = this
        }
        //条目间距
        val space = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(276f)) / 4
        // The vertical span is the screen width minus 276dp, split over the four gaps between five
        // columns. For example, on a 1080px screen at density 3, 276dp is 828px, so each span is
        // (1080 - 828) / 4 = 63px.
        findViewById<RecyclerView>(R.id.rvCardList)?.addItemDecoration(
            GridItemDecoration.Builder(context)
                .setHorizontalSpan(R.dimen.dp_20)
                .setVerticalSpan(space.toFloat())
                .setShowLastLine(false)
                .build()
        )
        // Starts empty and is filled by setNewData when the report arrives.
        mExamSheetAdapter = ExamResultAdapter()
        findViewById<RecyclerView>(R.id.rvCardList).adapter = mExamSheetAdapter
    }

    override fun initPresenter(): StatisticalResultPresenter {
        return StatisticalResultPresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_answer_statistical_result
    }

    /**
     * A marquee only scrolls while the TextView is selected, so isSelected = true starts it
     * without needing focus.
     */
    private fun setMarqueeText() {
        //跑马灯效果，实现动态的变换
        findViewById<TextView>(R.id.tvMarqueeTip).apply {
            ellipsize = TextUtils.TruncateAt.MARQUEE
            isSingleLine = true
            isSelected = true
            isFocusable = true
            isFocusableInTouchMode = true
        }
    }

    /**
     * The steps run in this order: post the event, store the report, refill the grid, reset the
     * grid height, then fill the text views.
     */
    override fun onChapterReportDataSuccess(data: ChapterReportBean?) {
        if (intoType == 1) {
            //通知刷新章节题数
            EventBus.getDefault().post(RefreshExamNumEvent(data?.chapterId ?: ""))
        }
        mData = data

        //答题卡数据
        mExamSheetAdapter?.setNewData(data?.allAnswers)
        // This resets the grid to its collapsed height even if the checkbox is currently checked.
        setResultCardHeight(data)
        setReportData(data)
    }

    private fun setReportData(data: ChapterReportBean?) {
        // With null data the text views keep their layout values, but the grid still gets null
        // data and a 70dp height. Accuracy is handled as a fraction, so 0.856 becomes 85.6 for the
        // dashboard animation, and the label shows NumberUtils.ceilNum of that value.
        if (data != null) {
            //Marquee text
            findViewById<TextView>(R.id.tvMarqueeTip).text =
                getString(R.string.exam_str_practice_record)
            setMarqueeText()
            //正确率
            val realProgress = data.accuracy * 100
            //仪表盘动画
            findViewById<MyDashBoardView>(R.id.myDashBoardView).setAnimaion(realProgress)
            //进度
            findViewById<FontTextView>(R.id.tvProgress).text =
                NumberUtils.ceilNum(realProgress.toDouble()).toString()
            findViewById<TextView>(R.id.tvExamName).text =
                StringBuilder().append(data.sectionName)
                    .append(" - ").append(data.chapterName).toString()
            // submitTime is reformatted to the yyyy.MM.dd HH:mm:ss pattern.
            findViewById<TextView>(R.id.tvConfirmTime).text =
                DateUtil.strToDateTimeFormat(data.submitTime, "yyyy.MM.dd HH:mm:ss")
            findViewById<TextView>(R.id.tvTotalNum).text = data.tiNum.toString()
            findViewById<TextView>(R.id.tvRightNum).text = data.rightNum.toString()
            findViewById<TextView>(R.id.tvErrorNum).text = data.errorNum.toString()
            // Unanswered is the total minus the answered questions, for example 20 - (12 + 5) = 3.
            findViewById<TextView>(R.id.tvUnMakeNum).text =
                (data.tiNum - (data.rightNum + data.errorNum)).toString()
            //答题时间
            if (StringUtil.isNotEmpty(data.answerTime)) {
                // answerTime is a string of milliseconds, and toLong throws if it is not numeric.
                // Under one minute the value is shown in seconds, so 45000 shows 45 秒. Otherwise
                // it is shown in whole minutes, so 150000 shows 2 分 and the remaining 30 seconds
                // are dropped.
                if ((data.answerTime.toLong() / 1000) / 60 <= 0) {
                    // The minute count is zero here, so % 60 leaves the same value as the plain
                    // division by 1000.
                    val second = data.answerTime.toLong() / 1000 % 60
                    findViewById<TextView>(R.id.tvTotalTime).text = "$second"
                    findViewById<TextView>(R.id.tvUnit).text = "秒"
                } else {
                    val minute = (data.answerTime.toLong() / 1000) / 60
                    findViewById<TextView>(R.id.tvTotalTime).text = "$minute"
                    findViewById<TextView>(R.id.tvUnit).text = "分"

                }

            } else {
                // Only the number is set here, so tvUnit keeps whatever text it already had.
                findViewById<TextView>(R.id.tvTotalTime).text = "0"
            }
        }

    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_answer_statistics_back).setOnClickListener {
            finish()
        }

        //获取最后一次的答题解析
        findViewById<TextView>(R.id.btnAnswerStatisticsLookAll).setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            // This is a 600ms debounce based on a per-view lastClickTime. Checkable views skip the
            // check.
            if (currentClickTime - it.lastClickTime > 600L || it is Checkable) {
                it.lastClickTime = currentClickTime

                // Parse mode with question_model 1 opens every question, while the wrong-answer
                // button uses 2.
                var b = Bundle().apply {
                    putInt("in_type", EnterExamEnum.ENTER_FROM_PARSE_MODEL.type)
                    putInt("question_model", 1)
                    putInt(SUBMIT_REPORT_ID, submitRecordId)
                    putString("total_test_time", mData?.answerTime)
                }
                startActivity(QuestionPracticeActivity::class.java, b)
            }
        }
        //错题回顾
        findViewById<TextView>(R.id.btnAnswerStatisticsLookWrong).setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - it.lastClickTime > 600L || it is Checkable) {
                it.lastClickTime = currentClickTime

                // When there are no wrong answers, a toast is shown instead of opening the screen.
                // If mData is null, the comparison is false and the screen opens anyway.
                if (mData?.errorNum == 0) {
                    ToastDialog.Builder(this)
                        .setType(ToastDialog.Type.FINISH)
                        .setMessage(getString(R.string.exam_str_all_right))
                        .show()
                    return@setOnClickListener
                } else {
                    var b = Bundle().apply {
                        putInt("in_type", EnterExamEnum.ENTER_FROM_PARSE_MODEL.type)
                        putInt("question_model", 2)
                        putInt(SUBMIT_REPORT_ID, submitRecordId)
                        putString("total_test_time", mData?.answerTime)//答题总时间
                    }
                    startActivity(QuestionPracticeActivity::class.java, b)
                }

            }
        }


        //点击展开答题卡
        findViewById<CheckBox>(R.id.tvLookAll).setOnCheckedChangeListener { _, isChecked ->
            //动态更改列表的高度
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // A fresh params object with the same margins as setResultCardHeight is built on each
            // toggle. When checked, the height stays WRAP_CONTENT, so every row shows.
            params.topMargin = DisplayUtil.dip2px(20f)
            params.leftMargin = DisplayUtil.dip2px(8f)
            params.rightMargin = DisplayUtil.dip2px(8f)
            if (!isChecked) {
                // This uses the same five-item threshold as setResultCardHeight: one row gets 70dp
                // and anything more gets 140dp. The elvis operator binds tighter than <=, so a
                // null adapter counts as 0 items.
                if (mExamSheetAdapter?.data?.size ?: 0 <= 5) {
                    params.height = DisplayUtil.dip2px(70f)
                } else {
                    params.height = DisplayUtil.dip2px(140f)
                }
                findViewById<CheckBox>(R.id.tvLookAll).text =
                    getString(R.string.exam_str_look_all)

                findViewById<CheckBox>(R.id.tvLookAll).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.mipmap.n_icon_look_more,
                    0
                )
                //滑动到初始位置
                findViewById<BounceScrollView>(R.id.mBounceScrollView).scrollTo(0, 0)

            }

            if (isChecked) {
                findViewById<CheckBox>(R.id.tvLookAll).text =
                    getString(R.string.exam_str_pack_all)
                findViewById<CheckBox>(R.id.tvLookAll).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.mipmap.n_icon_look_more_up,
                    0
                )
            }
            // Setting layoutParams makes the list lay out again with the new height.
            findViewById<RecyclerView>(R.id.rvCardList).layoutParams = params
        }


        // The title bar background tracks the scroll offset in three bands.
        findViewById<BounceScrollView>(R.id.mBounceScrollView).setOnScrollChangeListener { _, _, scrollY, _, _ ->
            when {
                // At the top, or on an overscroll bounce below zero, the bar is fully transparent.
                scrollY <= 0 -> {
                    //未滚动时标题栏透明
                    findViewById<RelativeLayout>(R.id.rlTitle).setBackgroundColor(
                        Color.argb(
                            0,
                            0,
                            0,
                            0
                        )
                    )
                }
                // Alpha grows linearly with scroll. For a 120px bar, scrollY 60 gives scale 0.5
                // and alpha 127. If the bar has not been measured yet (height 0), the range 1..0
                // is empty and the else branch paints it white.
                scrollY in 1..findViewById<RelativeLayout>(R.id.rlTitle).measuredHeight -> {
                    val scale = scrollY.toFloat() / findViewById<RelativeLayout>(R.id.rlTitle).measuredHeight
                    val alpha = (255 * scale).toInt()
                    findViewById<RelativeLayout>(R.id.rlTitle).setBackgroundColor(
                        Color.argb(
                            alpha,
                            255,
                            255,
                            255
                        )
                    )
                }
                else -> {
                    //滚动超过标题栏高度时显示白色背景
                    findViewById<RelativeLayout>(R.id.rlTitle).setBackgroundColor(
                        Color.argb(
                            255,
                            255,
                            255,
                            255
                        )
                    )
                }
            }

        }

    }

    /**
     * Called on every successful load, with 0 items when the data or its answer list is null.
     */
    private fun setResultCardHeight(data: ChapterReportBean?) {
        val num = data?.allAnswers?.size ?: 0
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = DisplayUtil.dip2px(20f)
        params.leftMargin = DisplayUtil.dip2px(8f)
        params.rightMargin = DisplayUtil.dip2px(8f)
//动态设置高度
        if (num <= 5) {
            params.height = DisplayUtil.dip2px(70f)
        } else {
            params.height = DisplayUtil.dip2px(140f)
        }
        findViewById<RecyclerView>(R.id.rvCardList).layoutParams = params
    }

    companion object {
        /**
         * These are the keys for the intent extras read in init.
         */
        const val INTO_TYPE = "intoType"
        /**
         * 提交记录返回的id值--最后一次答题提交的数据
         */
        const val SUBMIT_REPORT_ID = "submitReportId"
    }
}
