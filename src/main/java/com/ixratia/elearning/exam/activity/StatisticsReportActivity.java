/*
 * Shows a statistics report with one tab per exam category; the tabs are built only after the
 * category list arrives. loadData asks ExamPresenter for the categories of the stored exam id, and
 * the presenter answers through ExamView. onCategoryListSuccess(data, position) then creates one
 * StatisticsReportItemFragment per category and sets up the pager adapter and the sliding tab
 * strip. Every other ExamView callback is empty here, including the failure callback, so a failed
 * load leaves the pager without pages.
 */
package com.ixratia.elearning.exam.activity;

import com.ixratia.elearning.cc.user.UserManager;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.adapter.ReportPagerAdapter;
import com.ixratia.elearning.exam.bean.CateGoryListBean;
import com.ixratia.elearning.exam.bean.ExamsBean;
import com.ixratia.elearning.exam.fragment.StatisticsReportItemFragment;
import com.ixratia.elearning.home.bean.RankingBean;
import com.ixratia.elearning.model.exam.ExamView;
import com.ixratia.elearning.presenters.exam.ExamPresenter;
import com.ixratia.elearning.study.bean.MyCourseBean;
import com.ixratia.elearning.views.tab.SlidingTabLayout;
import com.hty.common_lib.base.activity.BaseMvpActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * description:统计报告
 */
public class StatisticsReportActivity extends BaseMvpActivity<ExamPresenter> implements ExamView {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.srViewPager)
    ViewPager srViewPager;

    /**
     * Grows on each successful category load; the adapter receives this same list along with bean.
     */
    private ArrayList<Fragment> srFragments = new ArrayList<>();

    @Override
    protected ExamPresenter initPresenter() {
        return new ExamPresenter(context, this);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_exam_statistics_report;
    }

    private void initFragmentData(CateGoryListBean bean) {
        for (int i = 0; i < bean.size(); i++) {
            // Each fragment receives its position and the id of the category at that position.
            srFragments.add(new StatisticsReportItemFragment(i, bean.get(i).getId()));
        }
    }

    private void initFragments(CateGoryListBean bean) {
        ReportPagerAdapter pagerAdapter = new ReportPagerAdapter(getSupportFragmentManager(), bean, srFragments);
        srViewPager.setAdapter(pagerAdapter);
        // The tab strip is bound after the adapter is set, so that it can read the pages.
        tabLayout.setViewPager(srViewPager);
        // Keeps every category page alive; for example, 4 categories give a limit of 4.
        srViewPager.setOffscreenPageLimit(bean.size());
    }

    @Override
    protected void init() {
        setStatus();
        setBackClick();
        setHideLines();
        setTitleTxt(getString(R.string.exam_str_static_record));
        setStatusBarPadding(0,0,0);
    }

    @Override
    protected void loadData() {
        // The exam (category) id stored under HawkKeys.EXAM_ID; 0 when none is stored.
        long examid = UserManager.getExamID();
        // The long id is converted to the int parameter through its decimal string and
        // Integer.parseInt.
        presenter.getCategoryList(presenter.setCategoryParams(Integer.parseInt(String.valueOf(examid)), null), 0);
    }

    /**
     * Not an override; it is reached through the two-argument callback. It appends pages each time
     * it runs.
     */
    public void onCategoryListSuccess(@Nullable CateGoryListBean bean) {
        initFragmentData(bean);
        initFragments(bean);
    }

    @Override
    public void onCategoryListFail(@Nullable String msg) {

    }

    public void onExamListSuccess(@Nullable List<? extends ExamsBean> data) {

    }

    public void onExamListFail(@Nullable String msg) {

    }

    public void onUpdateExamSuccess(@Nullable Object data, int position, @Nullable String title) {

    }

    public void onUpdateExamFail() {

    }

    @Override
    public void onCategoryListSuccess(@Nullable CateGoryListBean data, int position) {
        onCategoryListSuccess(data);
    }

    @Override
    public void onMyCourseListSuccess(List<MyCourseBean> data, int type) {

    }

    @Override
    public void onPracticeInfoDailySuccess(@Nullable RankingBean data) {

    }
}
