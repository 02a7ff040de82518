/*
 * Lists the user's wrong-answer or exam-history items in an expandable list. Items are fetched
 * through MineMistakesPresenter and rendered by MineMistakesAdapter. The int extra read in init
 * picks the mode (2 for mistakes, 1 for history); that mode goes into the presenter's request
 * params and is passed on to ExamSheetActivity. Group and child taps check login and the item's
 * auth flag before opening ExamSheetActivity for a result, and exam groups also check their time
 * window. The presenter answers through onMineMistakesListSuccess or onMineMistakesListListFail,
 * which end the pull-to-refresh and switch between the list and the no-data text.
 */
package com.ixratia.elearning.exam.activity;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.dialog.DialogHelper;
import com.ixratia.elearning.exam.adapter.MineMistakesAdapter;
import com.ixratia.elearning.exam.bean.ExamItemBean;
import com.ixratia.elearning.exam.bean.MineMistakesBean;
import com.ixratia.elearning.model.exam.MineMistakesView;
import com.ixratia.elearning.presenters.exam.MineMistakesPresenter;
import com.hty.common_lib.base.activity.BaseMvpActivity;
import com.hty.common_lib.utils.DateUtil;
import com.hty.common_lib.utils.FastClickUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;

/**
 * description:我的错题
 */
public class MineMistakesActivity extends BaseMvpActivity<MineMistakesPresenter> implements MineMistakesView, OnRefreshListener {

    MineMistakesAdapter mMineMistakeItemAdapter;
    /**
     * Stays 1: onRefresh resets it and nothing increments it, so every request asks for the first
     * page of 10 rows.
     */
    private int page = 1;
    @BindView(R.id.explist)
    ExpandableListView mExpandableListView;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Mode taken from the extras in init; the value 2 also turns on the reload in onResume.
     */
    private int type;
    /**
     * Key under which the launching Intent's extras carry the mode.
     */
    public static String TYPE = "0";
    /**
     * Cleared at the end of the first onResume, so that first resume does not repeat loadData.
     */
    private boolean isFirstEnter = true;

    @Override
    protected MineMistakesPresenter initPresenter() {
        return new MineMistakesPresenter(context, this);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_mine_mistake;
    }

    private void initAdapter() {
        // Pull-to-refresh goes to onRefresh, which requests page 1 again.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        mMineMistakeItemAdapter = new MineMistakesAdapter(context);
        mExpandableListView.setAdapter(mMineMistakeItemAdapter);
        // Child rows ignore rapid repeat taps and ask a signed-out user to log in. They open the
        // sheet only when the entity's auth is true; otherwise the tap does nothing.
        mMineMistakeItemAdapter.setOnChildItemClickListener((view1, entity) -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(this);
                return;
            }
            if (entity.getAuth()) {
                Bundle mInfo = new Bundle();
                mInfo.putInt("intent_type", type);
                mInfo.putString("title_name", entity.getName());
                // The id is sent as a string, alongside the mode and the display name.
                mInfo.putString("chapterId", entity.getId() + "");
                startActivityForResult(ExamSheetActivity.class, mInfo, 3001);
            }
        });


        // Groups with no chapters, and exam groups (isExam 1), act as direct entries. Every other
        // group expands and collapses like an accordion.
        mExpandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            MineMistakesBean.ListBean itemInfo = (MineMistakesBean.ListBean) mMineMistakeItemAdapter.getGroup().get(groupPosition);
            if (itemInfo.getChapters() == null || itemInfo.getIsExam() == 1) {
                setItemClickCollapseListener(itemInfo);
            } else {
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    // Collapses every other group and expands the tapped one, so at most one stays
                    // open. Example: with 3 groups and group 0 open, tapping 2 collapses 0 and 1
                    // and expands 2.
                    for (int i = 0; i < mMineMistakeItemAdapter.getGroupCount(); i++) {
                        if (groupPosition != i) {// 关闭其他分组
                            mExpandableListView.collapseGroup(i);
                        } else {
                            mExpandableListView.expandGroup(groupPosition);
                        }
                    }
                }
            }
            // Returning true consumes the click, so the list's default toggle does not run on top
            // of the manual one.
            return true;
        });
    }

    /**
     * Opens an item that has no sub-list. An exam item needs login and auth, then passes a time
     * check. A non-exam item needs auth and no chapters, then login.
     */
    private void setItemClickCollapseListener(MineMistakesBean.ListBean itemInfo) {
        if (itemInfo.getIsExam() == 1) {
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(this);
                return;
            }
            if (itemInfo.isAuth()) {
                Date nowTime = new Date();
                // Only when now lies outside the start..end range are the end and start times
                // checked, in that order.
                boolean belongCalendar = DateUtil.belongCalendar(nowTime, DateUtil.strTimeToDate(itemInfo.getStartTime()), DateUtil.strTimeToDate(itemInfo.getEndTime()));
                int toDateTimeCompare = 0;
                if (!belongCalendar) {
                    if (StringUtil.isNotEmpty(itemInfo.getEndTime())) {
                        //结束时间和当前时间对比
                        toDateTimeCompare = DateUtil.toDateTimeCompare(itemInfo.getEndTime());
                        //如果 当前时间 大于 结束时间 则 考试结束
                        if (itemInfo.getIsExam() == 1 && toDateTimeCompare < 0) {
                            showToast(getString(R.string.exam_str_finished));
                            return;
                        }
                    }

                    // Reached when the end time is empty or not yet past; a start time later than
                    // now (compare result above 0) means the exam has not opened.
                    if (StringUtil.isNotEmpty(itemInfo.getStartTime())) {
                        //开始时间和当前时间对比
                        toDateTimeCompare = DateUtil.toDateTimeCompare(itemInfo.getStartTime());
                        if (itemInfo.getIsExam() == 1 && toDateTimeCompare > 0) {
                            showToast(getString(R.string.exam_str_on_open));
                            return;
                        }
                    }
                }
                // If neither time check returns, the sheet still opens even though now was outside
                // the range.
                Bundle mInfo = new Bundle();
                mInfo.putInt("intent_type", type);
                mInfo.putString("title_name", itemInfo.getName());
                mInfo.putString("chapterId", itemInfo.getId() + "");
                startActivityForResult(ExamSheetActivity.class, mInfo, 3001);
            }
        } else {
            // Here auth is checked before login, the reverse of the exam branch; a signed-out user
            // is prompted only for an authorised item.
            if (itemInfo.isAuth() && itemInfo.getChapters() == null) {
                if (!UserManager.isLogin()) {
                    DialogHelper.loginDialog(this);
                    return;
                }
                Bundle mInfo = new Bundle();
                mInfo.putInt("intent_type", type);
                mInfo.putString("title_name", itemInfo.getName());
                mInfo.putString("chapterId", itemInfo.getId() + "");
                startActivityForResult(ExamSheetActivity.class, mInfo, 3001);
            }
        }
    }

    @Override
    protected void init() {
        setStatus();
        setBackClick();
        setHideLines();
        setStatusBarPadding(0, 0, 0);
        // getExtras() must be non-null here. A mode other than 1 or 2 leaves the title unset, but
        // loading still proceeds.
        type = getIntent().getExtras().getInt(TYPE);
        if (type == 2) {
            setTitleTxt(getString(R.string.exam_str_mine_mistakes));
        } else if (type == 1) {
            setTitleTxt(getString(R.string.exam_str_history_exam));
        }
        initAdapter();
    }


    @Override
    protected void loadData() {
        // Requests page 1 with 10 rows, the current mode and the stored exam id; the true flag
        // differs from onRefresh's false.
        presenter.getAndAllWrongTopicList(presenter.getParams(type, page, 10, UserManager.getExamID()), true);
    }

    @Override
    public void onMineMistakesListListFail() {
        refreshLayout.finishRefresh();
        tvNoData.setVisibility(View.VISIBLE);
        mExpandableListView.setVisibility(View.GONE);
    }

    @Override
    public void onMineMistakesListSuccess(ExamItemBean mineMistakeList) {
        refreshLayout.finishRefresh();
        // An empty result hides the list and shows the no-data text; the adapter keeps its earlier
        // rows, which stay hidden.
        if (mineMistakeList.getList().size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            mExpandableListView.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            mExpandableListView.setVisibility(View.VISIBLE);
            mMineMistakeItemAdapter.refreshData(mineMistakeList.getList());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        presenter.getAndAllWrongTopicList(presenter.getParams(type, page, 10, UserManager.getExamID()), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the mistakes mode reloads on return, for example after the sheet started with
        // request code 3001 closes.
        if (!isFirstEnter && type == 2) {
            loadData();
        }
        isFirstEnter = false;
    }

    @TargetApi(11)
    public void rotationExpandIcon(float from, float to, View view) {
        // Rotates the view from from to to over 500 ms, slowing toward the end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(animation -> view.setRotation((Float) animation.getAnimatedValue()));
            valueAnimator.start();
        }
    }

}
