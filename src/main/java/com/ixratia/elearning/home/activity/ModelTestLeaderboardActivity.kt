/*
 * Shows a chapter's mock-exam leaderboard, with the current user's own rank above a list of
 * rankings, and lets the user open their transcript in a web view or log in. The base MVP activity
 * supplies the presenter from initPresenter and the layout from initLayoutResID. init reads the
 * chapter id and wires the list and click handlers. loadData asks the presenter for the ranking
 * list, and the presenter reports back through onWeekLeaderBoardSuccess or onWeekLeaderBoardFail.
 * That result is kept in mWeekRankingBean, which the transcript button reads later.
 */
package com.ixratia.elearning.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.home.adapter.WeeklyRankingAdapter
import com.ixratia.elearning.home.bean.WeekRankingBean
import com.ixratia.elearning.model.home.WeekLeaderBoardView
import com.ixratia.elearning.presenters.home.WeekLeaderBoardPresenter
import com.ixratia.elearning.study.activity.CommonWebViewActivity
import com.ixratia.elearning.study.enums.EnterWebEnum
import com.ixratia.elearning.main.activity.LoginActivity
import com.ixratia.elearning.main.activity.MainActivity
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.ImageLoaderUtils
import kotlinx.android.synthetic.main.activity_model_test_leaderboard.*

class ModelTestLeaderboardActivity : BaseMvpActivity<WeekLeaderBoardPresenter>(), WeekLeaderBoardView {
    // Chapter whose ranking is requested; set once in init from the launching intent.
    private var chapterId = 0
    private var mAdapter: WeeklyRankingAdapter? = null
    // Last successful result, or null until the first load succeeds; the transcript click and
    // startWeb read it.
    internal var mWeekRankingBean: WeekRankingBean? = null

    private fun initAdapter() {
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = WeeklyRankingAdapter(R.layout.item_model_test_leaderboard)
        mRecyclerView?.adapter = mAdapter

        // Must run after mAdapter is assigned, because setEmptyView uses mAdapter?. and would
        // otherwise attach nothing.
        setEmptyView()
    }

    private fun initListener() {
        tvLookRanking.setSingleClickListener(600) {
            if (UserManager.isLogin()) {
                // When nothing has loaded yet, the bean is null, so this check fails and startWeb
                // runs with an empty id; only a loaded result with isJoin 0 shows the toast.
                if (mWeekRankingBean != null && mWeekRankingBean!!.selfRanking?.isJoin == 0) {
                    showToast("您未参加考试，无法查看成绩单")
                } else {
                    startWeb()
                }
            } else {
                DialogHelper.loginDialog(this)
            }
        }

        tvContinue.setSingleClickListener(600) {
            startActivity(MainActivity::class.java)
        }

        // Only a logged-out user (name shows the placeholder) is sent to the login screen
        tvName.setSingleClickListener(600) {
            if (tvName.text.equals("未登录")) {
                // Request code 2001 is the one onActivityResult checks to reload the board after
                // login.
                startActivityForResult(LoginActivity.newInstance(this), 2001)
                overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_silent)
            }
        }

    }

    internal fun startWeb() {
        val bundle = Bundle().apply {
            putInt("into_type", EnterWebEnum.ENTER_FROM_MOCK_EXAM_TRANSCRIPT.type)
            // Falls back to an empty string when the bean, selfRanking or its id is null.
            putString("into_id", mWeekRankingBean?.selfRanking?.id ?: "")
        }
        startActivity(CommonWebViewActivity::class.java, bundle)
    }


    override fun initLayoutResID(): Int {
        return R.layout.activity_model_test_leaderboard
    }

    override fun initPresenter(): WeekLeaderBoardPresenter {
        return WeekLeaderBoardPresenter(context, this)
    }

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setStatusBarPadding(0, 0, 0)

        // Falls back to 0 when the intent, its extras or the key is missing.
        chapterId = intent?.extras?.getInt("chapterId", 0) ?: 0

        initAdapter()
        initListener()
    }

    override fun loadData() {
        // The request pairs the user's stored exam id with this screen's chapterId.
        presenter.getWeekRankingList(presenter.getParams(UserManager.getExamID(), chapterId))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads whenever the login screen returns, whatever its resultCode, so the header
        // switches from the logged-out placeholders to the user's own rank.
        if (requestCode == 2001) {
            loadData()
        }
    }

    // Header state comes from login status and isJoin. Logged out, or logged in with isJoin 0,
    // shows "?" placeholders in grey. Otherwise the real values show in dark text, e.g. ranking 3
    // and point 85 give "第 3 名" and "85分".
    override fun onWeekLeaderBoardSuccess(data: WeekRankingBean) {
        mWeekRankingBean = data
        tvTestName.text = data.chapterName
        ImageLoaderUtils.displayImage(data.selfRanking.avatar, ivHead, R.mipmap.icon_default_avatar)

        if (UserManager.isLogin()) {
            tvName.text = data.selfRanking.nickName
            if (data.selfRanking.isJoin == 0) {
                tvRanking.text = "第 ? 名"
                tvPoint.text = "? 分"
                tvRanking.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                tvPoint.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            } else {
                tvRanking.text = "第 ${data.selfRanking.ranking} 名"
                tvPoint.text = "${data.selfRanking.point}分"
                tvRanking.setTextColor(ContextCompat.getColor(context, R.color.color_333))
                tvPoint.setTextColor(ContextCompat.getColor(context, R.color.color_333))
            }
        } else {
            // This exact text is what the tvName click handler compares against before opening the
            // login screen.
            tvName.text = "未登录"
            tvRanking.text = "第 ? 名"
            tvPoint.text = "? 分"

            tvRanking.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            tvPoint.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
        }


        // Replaces the list rows with this result's rankings on every successful load.
        mAdapter?.setNewData(data.rankingVOS)
    }

    override fun onWeekLeaderBoardFail() {
    }


    // Builds a "no exam data" view from the shared empty layout and hands it to the adapter.
    fun setEmptyView() {
        val emptyView = LayoutInflater.from(context).inflate(R.layout.recycler_view_empty, mRecyclerView, false)
        val iv = emptyView.findViewById<ImageView>(R.id.iv_empty)
        val tv = emptyView.findViewById<TextView>(R.id.tv_empty)
        iv.setImageResource(R.mipmap.live_no_chat_list)
        tv.text = getString(R.string.exam_str_no_exam_data)

        mAdapter?.setEmptyView(emptyView)
    }
}
