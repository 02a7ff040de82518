/*
 * Shows a leaderboard screen whose labels, colours, summary row and buttons depend on an integer
 * mode read from the launching intent. init sets up the title bar, reads the mode, and then runs
 * initView, initAdapter and initListener in that order. loadData asks the presenter for the rule
 * text and the ranking data. The onListRuleInfoSuccess and onPracticeRankDailySuccess callbacks
 * fill ruleContent, the header, the user's own row and the list. ruleContent is shared between the
 * rule callback and the rules dialog, so the dialog shows the default rule string until a rule
 * response arrives.
 */
package com.ixratia.elearning.study.activity

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixratia.elearning.R
import com.ixratia.elearning.dialog.InstructionsDialog
import com.ixratia.elearning.home.bean.WeekRankingBean
import com.ixratia.elearning.model.exam.RankDailyView
import com.ixratia.elearning.polyv.util.PolyvTimeUtils
import com.ixratia.elearning.presenters.exam.RankDailyPresenter
import com.ixratia.elearning.study.adapter.RankListAdapter
import com.ixratia.elearning.study.bean.RuleBean
import com.ixratia.elearning.main.activity.MainActivity
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.DateUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.utils.NumberUtils
import kotlinx.android.synthetic.main.activity_ranking_list.*

class RankingListActivity : BaseMvpActivity<RankDailyPresenter>(), RankDailyView {
    // Built in initAdapter; until then every mAdapter?. call does nothing.
    var mAdapter: RankListAdapter? = null

    // Board mode: 2 is the cumulative question board, 3 the study duration board and 4 the study
    // ranking board. Any other value, including the default 0 when the extra is missing, matches
    // no when branch, so the layout keeps its XML defaults.
    var intoType: Int = 0

    // Starts as the default rule string in initView and is replaced when the rule request
    // succeeds.
    var ruleContent: String = ""// 规则内容

    companion object {
        /**
         * Intent extra key that carries intoType.
         */
        const val INTO_TYPE = "into_type"
    }

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setRightTxt(getString(R.string.common_str_rule))
        setRightTxtSize(12f)
        setRightTxtDrawableLeft(R.mipmap.n_icon_rules)
        setStatusBarPadding(0, 0, 0)
        // This must run before initView and initAdapter, because both read intoType and the
        // adapter receives it at construction.
        intent.extras?.let {
            intoType = it.getInt(INTO_TYPE, 0)
        }
        initView()
        initAdapter()
        initListener()
    }

    override fun loadData() {
        // Both requests are built from intoType. The ranking list is requested only when setParams
        // returns non-null.
        presenter?.getListRuleInfo(presenter!!.setRuleParams(intoType))
        presenter?.setParams(intoType)?.let {
            presenter?.getRankingList(it)
        }
    }

    override fun onListRuleInfoSuccess(data: RuleBean?) {
        // A null response or a null comment falls back to the default rule string.
        ruleContent = data?.comment ?: getString(R.string.study_str_study_ranking_rule)
    }

    /**
     * 每日排名-成功
     */
    override fun onPracticeRankDailySuccess(data: WeekRankingBean?) {
        // The header is filled only for a non-null response; otherwise the placeholder text stays.
        if (data != null) {
            tvRankListPer.text = "当前榜单共${data.joinCount}人"
            tvCycleList.text = "榜单周期：${DateUtil.strToDateFormat(data.openTime, "yyyy.MM.dd")} - ${
                DateUtil.strToDateFormat(data.expireTime, "yyyy.MM.dd")
            }"
        }
        data?.selfRanking?.let {
            tvName.text = it.nickName
            tvRanking.text = "第 ${it.ranking} 名"
            ImageLoaderUtils.displayImage(
                data.selfRanking.avatar,
                ivHead, R.mipmap.icon_default_avatar
            )
            // Repeats initView's per-mode visibility so the user's row shows the real value in the
            // same widget as the placeholder.
            when (intoType) {
                2 -> {
                    tvPoint.visibility = View.GONE
                    tvCountTime.visibility = View.VISIBLE
                    tvPercentage.visibility = View.VISIBLE
                    // Mode 2 shows the question count followed by the "题" unit in tvCountTime.
                    tvPercentage.text = it.tiNum.toString()
                    tvCountTime.text = "题"
                }

                3 -> {
                    tvPoint.visibility = View.VISIBLE
                    tvCountTime.visibility = View.GONE
                    tvPercentage.visibility = View.GONE
                    // viewDuration is scaled by 1000 before formatting, so a value of 90 is passed
                    // as 90000.
                    tvPoint.text = PolyvTimeUtils.generateDateTime(it.viewDuration * 1000L, false).toString()
                    tvPoint.textSize = 14f
                }

                4 -> {
                    tvPoint.visibility = View.GONE
                    tvCountTime.visibility = View.GONE
                    tvPercentage.visibility = View.VISIBLE
                    // totalSchedule is multiplied by 100 and then passed through ceilNum, and "%"
                    // is appended.
                    val num = it.totalSchedule * 100
                    tvPercentage.text = "${NumberUtils.ceilNum(num.toDouble())}%"
                }
            }
        }
        // Replaces the whole list on each success. With no rows, the adapter shows the empty view
        // from setEmptyView.
        mAdapter?.setNewData(data?.rankingVOS)
    }

    /**
     * 每日排名-失败
     */
    override fun onPracticeRankDailyFail() {

    }

    private fun initAdapter() {
        val layoutManager = LinearLayoutManager(context)
        mRecyclerView.layoutManager = layoutManager
        // The adapter receives intoType so each row can format its value for the current board.
        mAdapter = RankListAdapter(R.layout.item_model_test_leaderboard, intoType)
        mRecyclerView?.adapter = mAdapter
        // This has to follow the mAdapter assignment, because setEmptyView only reaches the
        // adapter through mAdapter?.
        setEmptyView()
    }

    // 暂无数据显示
    fun setEmptyView() {
        // Inflated against mRecyclerView for its layout params but not attached, since the adapter
        // places it.
        val view = LayoutInflater.from(this).inflate(R.layout.recycler_view_empty, mRecyclerView, false)
        val ivEmpty = view.findViewById<ImageView>(R.id.iv_empty)
        val tvEmpty = view.findViewById<TextView>(R.id.tv_empty)
        ivEmpty.setImageResource(R.mipmap.live_no_chat_list)
        tvEmpty.text = getString(R.string.exam_str_no_exam_data)
        mAdapter?.setEmptyView(view)
    }

    private fun initListener() {
        rightView.setOnClickListener {// 规则说明
            val currentTime = System.currentTimeMillis()
            // Simple debounce using a per-view timestamp: a click counts only if more than 600 ms
            // have passed since the last accepted one, or if the view is Checkable. For example,
            // clicks at 1000 and 1400 ms give a gap of 400, so the second one is ignored.
            if (currentTime - (rightView.getLastClickTime()) > 600 || rightView is Checkable) {
                rightView.setLastClickTime(currentTime)
                showLeaderboardRulesDialog()
            }
        }

        // Uses the same 600 ms debounce. Mode 2 opens MainActivity and mode 3 closes this screen;
        // in mode 4 the button is hidden, and in any other mode a click does nothing.
        tvContinue.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - (tvContinue.getLastClickTime()) > 600 || tvContinue is Checkable) {
                tvContinue.setLastClickTime(currentTime)
                val tv = tvContinue as TextView
                if (intoType == 2) {// 继续刷题
                    startActivity(MainActivity::class.java)
                }
                if (intoType == 3) {// 继续学习
                    finish()
                }
            }
        }
    }

    // Layout inflated for this screen.
    override fun initLayoutResID() = R.layout.activity_ranking_list

    // Presenter receives this activity as its RankDailyView, so results come back through the
    // callbacks above.
    override fun initPresenter() = RankDailyPresenter(context, this)

    private fun initView() {
        ruleContent = getString(R.string.study_str_study_ranking_rule)
        // Sets mode-specific placeholder values that show before the ranking response arrives.
        when (intoType) {
            2 -> {// 累计做题榜
                tvPoint.visibility = View.GONE
                tvCountTime.visibility = View.VISIBLE
                tvPercentage.visibility = View.VISIBLE
                tvPercentage.text = "0"
                tvCountTime.text = "题"
                tvTestName.text = "累计做题榜"
                tvRankType.text = "刷题数量"
                tvContinue.text = "继续刷题"
                tvContinue.visibility = View.VISIBLE
                tvContinue.setBackgroundResource(R.drawable.shape_btn_orange_cir_bg)
                ivTopBg.setBackgroundResource(R.drawable.shape_yellow_gradient_bg)
                ivTopRightBg.setImageResource(R.mipmap.n_icon_cumulative_list_of_questions)
            }

            3 -> {// 学习时长榜
                tvPoint.visibility = View.VISIBLE
                tvCountTime.visibility = View.GONE
                tvPercentage.visibility = View.GONE
                tvPoint.text = "00分"
                tvPoint.textSize = 14f
                tvTestName.text = "学习时长榜"
                tvRankType.text = "学习时长"
                tvContinue.text = "继续学习"
                tvContinue.visibility = View.VISIBLE
                tvContinue.setBackgroundResource(R.drawable.shape_btn_blue_cir_bg)
                ivTopBg.setBackgroundResource(R.drawable.shape_blue_gradient_bg)
                ivTopRightBg.setImageResource(R.mipmap.n_icon_study_duration_ranking)
                // The cast requires ivTopRightBg's parent to be a RelativeLayout. Mode 3 moves the
                // image 60dp down and clears its end margin.
                val params = ivTopRightBg.layoutParams as RelativeLayout.LayoutParams
                params.topMargin = DisplayUtil.dip2px(60f)
                params.marginEnd = DisplayUtil.dip2px(0f)
                ivTopRightBg.layoutParams = params
            }

            4 -> {// 学习排行榜
                tvPoint.visibility = View.GONE
                tvCountTime.visibility = View.GONE
                tvPercentage.visibility = View.VISIBLE
                tvPercentage.text = "0%"
                tvTestName.text = "学习排行榜"
                tvRankType.text = "学习进度"
                tvContinue.visibility = View.GONE
                ivTopBg.setBackgroundResource(R.drawable.shape_red_gradient_bg)
                ivTopRightBg.setImageResource(R.mipmap.n_icon_study_ranking_list)
            }
        }
    }

    private fun showLeaderboardRulesDialog() {
        // Shows the current ruleContent, which is the default string if the rule request has not
        // succeeded yet; the negative button only dismisses the dialog.
        InstructionsDialog.Builder(context).setTitle(getString(R.string.study_str_study_ranking_title))
            .setMessage(ruleContent)
            .setNegativeButton(DialogInterface.OnClickListener { dialog, _ ->
                dialog?.dismiss()
            }).create(2).show()

    }
}
