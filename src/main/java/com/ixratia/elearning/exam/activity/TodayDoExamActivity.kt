/*
 * Shows a daily answering leaderboard with the user's own rank, a podium for the top three and a
 * list for everyone from fourth place down. init sets up the title bar, the list adapter with its
 * empty view, and the click handlers. loadData asks the presenter for the ranking. The presenter
 * answers through the view callbacks, and onPracticeRankDailySuccess fills the views. The adapter
 * must exist before setEmptyView runs, because the empty view is handed to it through a null-safe
 * call.
 */
package com.ixratia.elearning.exam.activity

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixratia.elearning.R
import com.ixratia.elearning.dialog.InstructionsDialog
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.home.adapter.ModelTestAdapter
import com.ixratia.elearning.home.bean.WeekRankingBean
import com.ixratia.elearning.model.exam.RankDailyView
import com.ixratia.elearning.presenters.exam.RankDailyPresenter
import com.ixratia.elearning.study.bean.RuleBean
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.ImageLoaderUtils
import kotlinx.android.synthetic.main.activity_today_do_exam.*

/**
 * @描述 今日答题排行榜
 */
class TodayDoExamActivity : BaseMvpActivity<RankDailyPresenter>(),RankDailyView {

    // Created in initAdapter; it only ever receives the entries from index 3 onward.
    var mAdapter: ModelTestAdapter? = null

    override fun initPresenter() = RankDailyPresenter(context, this)

    override fun initLayoutResID(): Int {
        return R.layout.activity_today_do_exam
    }

    /**
     * 初始化 Adapter
     */
    private fun initAdapter() {
        mRecyclerView.layoutManager = LinearLayoutManager(context)

        mAdapter = ModelTestAdapter(R.layout.item_model_test_leaderboard, 2)
        mRecyclerView?.adapter = mAdapter

        // Runs after mAdapter is assigned; called any earlier, mAdapter?.setEmptyView would do
        // nothing and the empty message would never appear.
        setEmptyView()
    }

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()

        setTitleTxt(getString(R.string.exam_str_today_exam_rank))
        setRightTxt(getString(R.string.common_str_rule))
        setRightTxtSize(12f)
        setRightTxtDrawableLeft(R.mipmap.n_icon_rules)
        setStatusBarPadding(0, 0, 0)

        initAdapter()
        initListener()
    }

    override fun loadData() {
        // The ranking is fetched only when setParams(1) returns a non-null value, which is then
        // passed straight to getRankingList.
        presenter?.setParams(1)?.let { presenter?.getRankingList(it) }
    }

    private fun initListener() {
        // rightView is the title bar's right text set up in init, so tapping the rules label opens
        // the dialog.
        rightView.setSingleClickListener(600) {
            showLeaderboardRulesDialog()
        }

        tvContinue.setSingleClickListener(600) {
            finish()
        }
    }

    // The rules come from string resources, and the dialog's only button dismisses it.
    internal fun showLeaderboardRulesDialog() {
        InstructionsDialog.Builder(context)
            .setTitle(getString(R.string.study_str_study_ranking_title))
            .setMessage(getString(R.string.study_str_study_ranking_rule))
            .setNegativeButton { dialog, which -> dialog?.dismiss() }
            .create(2)
            .show()
    }

    // On failure the views keep whatever they already show.
    override fun onPracticeRankDailyFail() {

    }

    override fun onPracticeRankDailySuccess(data: WeekRankingBean?) {
        val defHead = R.mipmap.icon_default_avatar
        // 本人排名信息
        data?.selfRanking?.let {
            tvName.text = it.nickName
            tvMinePos.text = it.ranking.toString()

            // Reads data.selfRanking again, which is the same object as it inside this let.
            ImageLoaderUtils.displayImage(data.selfRanking.avatar, ivHead, defHead)
            tvRanking.text = it.tiNum.toString()
        }

        data?.rankingVOS?.let {
            if (it.isNotEmpty()) {
                // For example, with five entries, indexes 0 to 2 fill the podium and subList(3, 5)
                // gives indexes 3 and 4 to the list. With one or two entries the list gets no
                // data, so its empty view stays. An empty list skips all of this.
                when (it.size) {
                    //只有一人榜首
                    1 -> {
                        ImageLoaderUtils.displayImage(it[0]?.avatar, ivOneHead, defHead)
                        tvOneName.text = it[0]?.nickName
                        // If an entry is null, tiNum is null and toString() produces the text
                        // "null" rather than a blank.
                        tvOneNum.text = it[0]?.tiNum.toString()
                    }
                    //两个人 第一、第二位置
                    2 -> {
                        ImageLoaderUtils.displayImage(it[0]?.avatar, ivOneHead, defHead)
                        tvOneName.text = it[0]?.nickName
                        tvOneNum.text = it[0]?.tiNum.toString()

                        ImageLoaderUtils.displayImage(it[1]?.avatar, ivTwoHead, defHead)
                        tvTwoName.text = it[1]?.nickName
                        tvTwoNum.text = it[1]?.tiNum.toString()
                    }
                    //三人以上榜单
                    else -> {
                        ImageLoaderUtils.displayImage(it[0]?.avatar, ivOneHead, defHead)
                        tvOneName.text = it[0]?.nickName
                        tvOneNum.text = it[0]?.tiNum.toString()

                        ImageLoaderUtils.displayImage(it[1]?.avatar, ivTwoHead, defHead)
                        tvTwoName.text = it[1]?.nickName
                        tvTwoNum.text = it[1]?.tiNum.toString()

                        ImageLoaderUtils.displayImage(it[2]?.avatar, ivThreeHead, defHead)
                        tvThreeName.text = it[2]?.nickName
                        tvThreeNum.text = it[2]?.tiNum.toString()

                        // With exactly three entries this is an empty sublist, so the adapter
                        // shows its empty view under the podium.
                        mAdapter?.setNewData(it.subList(3, it.size))
                    }
                }
            }

        }

    }

    // This callback leaves the screen unchanged.
    override fun onListRuleInfoSuccess(data: RuleBean?) {

    }


    fun setEmptyView() {
        // Inflated against mRecyclerView without attaching, so the view gets the list's layout
        // params while the adapter decides where it goes.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.recycler_view_empty, mRecyclerView, false)
        val iv = emptyView.findViewById<ImageView>(R.id.iv_empty)
        val tv = emptyView.findViewById<TextView>(R.id.tv_empty)
        iv.setImageResource(R.mipmap.live_no_chat_list)
        tv.text = getString(R.string.exam_str_no_exam_data)
        mAdapter?.setEmptyView(emptyView)
    }
}
