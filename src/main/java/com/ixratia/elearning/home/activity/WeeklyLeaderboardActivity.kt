/*
 * Shows the weekly leaderboard for one chapter. init reads the chapter id from the launching
 * intent, builds the list with an empty placeholder and wires the history, rules and retry
 * buttons. loadData asks the presenter for rankings by the exam id from UserManager and that
 * chapter id. The presenter answers through onWeekLeaderBoardSuccess, which fills the header, the
 * current user's row and the list. A result with request code 2001 repeats the request, and a
 * failure leaves the screen unchanged.
 */
package com.ixratia.elearning.home.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.dialog.InstructionsDialog
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.home.adapter.WeeklyRankingAdapter
import com.ixratia.elearning.home.bean.WeekRankingBean
import com.ixratia.elearning.main.activity.MainActivity
import com.ixratia.elearning.model.home.WeekLeaderBoardView
import com.ixratia.elearning.presenters.home.WeekLeaderBoardPresenter
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.ImageLoaderUtils
import kotlinx.android.synthetic.main.activity_weekly_leaderboard.*

class WeeklyLeaderboardActivity : BaseMvpActivity<WeekLeaderBoardPresenter>(), WeekLeaderBoardView {

    // Stays null until initAdapter runs, so later uses go through safe calls.
    private var mAdapter: WeeklyRankingAdapter? = null

    // Stays 0 when the intent carries no chapterId extra.
    private var chapterId = 0

    override fun initPresenter(): WeekLeaderBoardPresenter {
        return WeekLeaderBoardPresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_weekly_leaderboard
    }

    private fun initAdapter() {
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = WeeklyRankingAdapter(R.layout.item_model_test_leaderboard)
        mRecyclerView?.adapter = mAdapter
        // Must run after mAdapter is assigned; otherwise the safe call inside skips the
        // placeholder without any error.
        setEmptyView()
    }

    private fun initListener() {
        //历史排行
        tvHistoryRanking.setSingleClickListener {
            startActivity(HistoryRollActivity::class.java)
        }

        //榜单说明
        tvRules.setSingleClickListener {
            showLeaderboardRulesDialog()
        }

        //重新答题
        tvContinue.setSingleClickListener {
            // Logged-out users get the login dialog instead of going to MainActivity.
            if (!UserManager.isLogin()) DialogHelper.loginDialog(this)
            else {
                startActivity(MainActivity::class.java)
            }
        }
    }

    /**
     * 显示排行榜说明的Dialog
     */
    internal fun showLeaderboardRulesDialog() {
        InstructionsDialog.Builder(context)
            .setTitle(getString(R.string.home_str_weekly_rank_title))
            .setMessage(getString(R.string.home_str_weekly_rank_txt))
            .setNegativeButton(DialogInterface.OnClickListener { dialog, which ->
                dialog?.dismiss()
            }).create(2).show()
    }

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setStatusBarPadding(0, 0, 0)

        // A missing extras bundle and a missing key both give 0.
        chapterId = intent?.extras?.getInt("chapterId", 0) ?: 0

        initAdapter()
        initListener()
    }

    override fun loadData() {
        presenter.getWeekRankingList(presenter.getParams(UserManager.getExamID(), chapterId))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code reloads the ranking; any other result is ignored.
        if (requestCode == 2001) {
            loadData()
        }
    }

    override fun onWeekLeaderBoardSuccess(data: WeekRankingBean) {
        tvTestName.text = data.chapterName
        tvRankListPer.text = "当前榜单共" + data.joinCount + "人"

        // When selfRanking is null, the user's row keeps its previous contents, but the list below
        // is still replaced.
        data.selfRanking?.let {
            ImageLoaderUtils.displayImage(it.avatar, ivHead, R.mipmap.icon_default_avatar)
            // Login is checked when the response arrives, so a logged-out user sees placeholders
            // even when the server returned a ranking.
            if (UserManager.isLogin()) {
                tvName.text = it.nickName
                // An isJoin of 0 shows grey question marks; any other value shows the real
                // figures, e.g. ranking 3 and point 85 give "第 3 名" and "85分" in dark text.
                if (it.isJoin == 0) {//用户没参与过排名
                    tvRanking.text = "第 ? 名"
                    tvPoint.text = "? 分"
                    tvRanking.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                    tvPoint.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                } else {//用户参与过排名
                    tvRanking.text = "第 ${it.ranking} 名"
                    tvPoint.text = "${it.point}分"
                    tvRanking.setTextColor(ContextCompat.getColor(context, R.color.color_333))
                    tvPoint.setTextColor(ContextCompat.getColor(context, R.color.color_333))
                }
            } else {
                tvName.text = "未登录"
                tvRanking.text = "第 ? 名"
                tvPoint.text = "? 分"
                tvRanking.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                tvPoint.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            }
        }
        //排行数据列表
        mAdapter?.setNewData(data.rankingVOS)
    }

    // Does nothing, so earlier data or the empty placeholder stays visible.
    override fun onWeekLeaderBoardFail() {

    }


    fun setEmptyView() {
        // Inflated against mRecyclerView for its layout params but not attached, because the
        // adapter places the view itself.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.recycler_view_empty, mRecyclerView, false)
        val imageView = emptyView.findViewById<ImageView>(R.id.iv_empty)
        val textView = emptyView.findViewById<TextView>(R.id.tv_empty)
        imageView.setImageResource(R.mipmap.live_no_chat_list)
        textView.text = getString(R.string.exam_str_no_exam_data)
        mAdapter?.setEmptyView(emptyView)
    }
}
