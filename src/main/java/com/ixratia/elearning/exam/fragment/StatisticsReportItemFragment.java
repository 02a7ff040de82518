/*
 * Shows one exam-statistics card with counts of right and wrong answers and a circular progress
 * ring. When the base fragment asks for data, the fragment builds request parameters from its
 * navigation id and the stored exam id and passes them to its presenter. The presenter reports
 * back through the view callbacks, and the success callback fills the two buttons and the ring.
 * The presenter is created in initPresenter with this fragment as its view, so the callbacks reach
 * this instance.
 */
package com.ixratia.elearning.exam.fragment;

import com.ixratia.elearning.cc.user.UserManager;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.exam.bean.StatisticsReportItemBean;
import com.ixratia.elearning.model.exam.StatisticsReportItemView;
import com.ixratia.elearning.presenters.exam.StatisticsReportItemPresenter;
import com.ixratia.elearning.views.circleprogress.CircleProgress;
import com.hty.common_lib.base.fragment.BaseMvpFragment;
import com.orhanobut.hawk.Hawk;

public class StatisticsReportItemFragment extends BaseMvpFragment<StatisticsReportItemPresenter> implements StatisticsReportItemView {

    @BindView(R.id.circle_progress_bar)
    CircleProgress circleProgressBar;
    @BindView(R.id.btn_report_right)
    AppCompatButton btnReportRight;
    @BindView(R.id.btn_report_error)
    AppCompatButton btnReportError;

    private int index = 0;
    /**
     * Sent with every statistics request as the first argument to getParams, so a fragment built
     * with the no-argument constructor asks with 0.
     */
    public int  navigationId=0;
    public StatisticsReportItemFragment() {
    }

    public StatisticsReportItemFragment(int index,int navigationId) {
        this.index = index;
        this.navigationId=navigationId;
    }
    @Override
    protected void initData() {
    }
    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_statistics_reportitem_item;
    }
    @Override
    protected void init() {
        // Giving all three gradient stops the same color makes the ring draw as one solid color.
        int[] colors = {ContextCompat.getColor(context, R.color.color_FF2B3C),
                ContextCompat.getColor(context, R.color.color_FF2B3C), ContextCompat.getColor(context, R.color.color_FF2B3C)};
        circleProgressBar.setGradientColors(colors);
    }

    @Override
    protected void loadData() {
        // The exam (category) id is the one stored at login under HawkKeys.EXAM_ID; 0 when none.
        long deptId = UserManager.getExamID();
        // The request runs through the presenter, and its result returns through
        // onStatisticsReportSuccess or onStatisticsReportFail rather than as a return value.
        presenter.statisticsReport(presenter.getParams(navigationId,deptId));
    }

    @Override
    public void onStatisticsReportSuccess(StatisticsReportItemBean statisticsReportItemBean) {
        btnReportRight.setText("正确" + statisticsReportItemBean.getRightNum());
        btnReportError.setText("错误" + statisticsReportItemBean.getErrorNum());
        // The schedule string is read as a fraction and scaled to a percentage, so "0.35" becomes
        // 35.0. An empty value gives 0. A non-empty value must be a decimal number for
        // Float.parseFloat to accept it.
        float schedule = StringUtil.isEmpty(statisticsReportItemBean.getSchedule()) ? 0.0f : Float.parseFloat(statisticsReportItemBean.getSchedule()) * 100;
        circleProgressBar.setValue(schedule);
    }

    @Override
    public void onStatisticsReportFail() {

    }

    @Override
    protected StatisticsReportItemPresenter initPresenter() {
        return new StatisticsReportItemPresenter(context, this);
    }

}
