/*
 * Shows the score summary for a finished exam and sends the user on to review screens or related
 * courses. The answered-question list is read from Hawk storage under ALL_DATA_LIST.
 * setAnswerSheetData sums points and counts right and wrong answers from that list, then fills a
 * five-column answer-sheet grid. The code needs init to run before loadData, because loadData
 * reads mDataList and the adapters that init creates. Course data comes back from the presenter
 * through onCourseByChapterListSuccess into a horizontal list. Both review buttons write the same
 * list to Hawk under a second key before opening ExamSheetActivity, and differ mainly in the
 * question_model value they send.
 */
package com.ixratia.elearning.exam.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.base.view.dialog.ToastDialog;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.dialog.DialogHelper;
import com.ixratia.elearning.exam.adapter.ExamCourseResultAdapter;
import com.ixratia.elearning.exam.adapter.ExamResultAdapter;
import com.ixratia.elearning.exam.bean.ExamCardBeanItem;
import com.ixratia.elearning.exam.bean.ExamCourseBean;
import com.ixratia.elearning.exam.bean.QuestionParamBean;
import com.ixratia.elearning.home.activity.ChapterPracticeActivity;
import com.ixratia.elearning.home.activity.LessonComboDetailsActivity;
import com.ixratia.elearning.home.activity.LessonDetailsActivity;
import com.ixratia.elearning.model.exam.ExamReusltView;
import com.ixratia.elearning.presenters.exam.ExamResultPresenter;
import com.ixratia.elearning.utils.ShareUtils;
import com.ixratia.elearning.views.BounceScrollView;
import com.ixratia.elearning.views.ScrollRecyclerView;
import com.hty.common_lib.base.activity.BaseMvpActivity;
import com.hty.common_lib.utils.BaseUtil;
import com.hty.common_lib.utils.DeviceUtil;
import com.hty.common_lib.utils.DisplayUtil;
import com.hty.common_lib.utils.FastClickUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/***
 * 考试成绩页面
 */
public class ExamResultActivity extends BaseMvpActivity<ExamResultPresenter> implements ExamReusltView {

    /**
     * Keys for the extras bundle read in init and written again for the screens this one opens.
     */
    public static final String IN_TYPE = "in_type";
    public static final String TITLE_NAME = "title_name";
    public static final String CHAPTER_ID = "chapterId";
    /**
     * When the incoming IN_TYPE equals this value, a user who is not logged in gets a login dialog
     * instead of the review screens.
     */
    public static final int FREE_EXAM_FLAG = 1;//是否免费考试
    /**
     * This is a Hawk storage key, not an extras key, so the question list travels through storage
     * and is never put in the bundle.
     */
    public static final String ALL_DATA_LIST = "all_exam_data_list";
    /**
     * Holds a Serializable QuestionParamBean that supplies the intent type, section id and
     * navigation id passed on to review and practice screens.
     */
    public static final String QUESTION_PARAM_DATA = "question_param_data";

    //整张试卷解析
    public static final int PARSING_MODEL_ALL = 1;
    //错题解析
    public static final int PARSING_MODEL_ERROR = 2;
    /**
     * ExamResultActivity_ViewBinding fills these fields, and every id must exist in the layout
     * because missing views throw at bind time.
     */
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.ll_grade)
    LinearLayout llGrade;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.tv_answer_card)
    TextView tvAnswerCard;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.rvCardList)
    RecyclerView rvCardList;
    @BindView(R.id.rvCourseList)
    ScrollRecyclerView rvCourseList;
    @BindView(R.id.btn_answer_statistics_look_all)
    TextView btnAnswerStatisticsLookAll;
    @BindView(R.id.btn_answer_statistics_look_wrong)
    TextView btnAnswerStatisticsLookWrong;
    @BindView(R.id.iv_answer_statistics_back)
    ImageView ivAnswerStatisticsBack;
    @BindView(R.id.tv_answer_analysis)
    TextView tvAnswerAnalysis;
    @BindView(R.id.iv_answer_statistics_share)
    ImageView ivAnswerStatisticsShare;
    /**
     * The field name says text view, but it is the btnMore CheckBox, and its checked state expands
     * or collapses the answer-sheet grid.
     */
    @BindView(R.id.btnMore)
    CheckBox tvLookAll;
    @BindView(R.id.tvRecommendCourseMore)
    TextView tvRecommendCourseMore;
    @BindView(R.id.tvToExamPractice)
    TextView tvToExamPractice;
    @BindView(R.id.mBounceScrollView)
    BounceScrollView mBounceScrollView;
    @BindView(R.id.llBg)
    LinearLayout llBg;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;

    private ExamResultAdapter mExamSheetAdapter;
    private ExamCourseResultAdapter mExamCourseAdapter;
    /**
     * The scored question list, shown in the grid and written back to Hawk for ExamSheetActivity.
     */
    private List<ExamCardBeanItem> mDataList;
    /**
     * Stays 0 when no extras are present, which is not FREE_EXAM_FLAG, so the login check is
     * skipped.
     */
    private int inType = 0;
    private QuestionParamBean mParamBean;
    /**
     * Set by setAnswerSheetData and read by the wrong-answers button, which refuses to open the
     * review when it is 0.
     */
    private int errorNum = 0;
    /**
     * Sent to the course request, the review screens and the more-courses screen, and stays null
     * when no extras are present.
     */
    private String chapterId;

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_answer_result;
    }

    @Override
    protected ExamResultPresenter initPresenter() {
        return new ExamResultPresenter(context, this);
    }

    @Override
    protected void init() {
        setStatus();
        // Adjusts the header background and title margins for particular devices before any data
        // is shown.
        setTitleHeight();
        Bundle bundle = getIntent().getExtras();
        String titleName = "";
        if (bundle != null) {
            //考卷id
            chapterId = bundle.getString(CHAPTER_ID);
            titleName = bundle.getString(TITLE_NAME);
            // If nothing is stored, the list falls back to empty, so the sheet shows zero scores.
            if (Hawk.get(ALL_DATA_LIST) != null) {
                mDataList = Hawk.get(ALL_DATA_LIST);
            } else {
                mDataList = new ArrayList<>();
            }

            //进入类型
            inType = bundle.getInt(IN_TYPE, 0);
            mParamBean = (QuestionParamBean) bundle.getSerializable(QUESTION_PARAM_DATA);
            tvAnswerAnalysis.setText(titleName);
        }
        // The practice link is shown only when something is stored under this Hawk key.
        if (Hawk.get("course_detail_data") == null) {
            tvToExamPractice.setVisibility(View.GONE);
        }
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        // Five cells per row, so the collapsed heights used elsewhere switch at five items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        rvCardList.setLayoutManager(gridLayoutManager);
        mExamSheetAdapter = new ExamResultAdapter();
        rvCardList.setAdapter(mExamSheetAdapter);

        LinearLayoutManager mLinearLayoutManager2 = new LinearLayoutManager(context);
        mLinearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        rvCourseList.setLayoutManager(mLinearLayoutManager2);
        // The adapter starts with no data and is filled when the course response arrives.
        mExamCourseAdapter = new ExamCourseResultAdapter(R.layout.item_exam_course_result, null);
        rvCourseList.setAdapter(mExamCourseAdapter);
        mExamCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            ExamCourseBean.ListBean item = mExamCourseAdapter.getData().get(position);
            // Type 1 opens the single-lesson page through an Intent, and any other type opens the
            // combo page through a Bundle; both receive courseId and imageUrl.
            if (item.getType() == 1) {
                //单品
                startActivity(new Intent(context, LessonDetailsActivity.class)
                        .putExtra("courseId", item.getId())
                        .putExtra("imageUrl", item.getImageUrl())
                );
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("courseId", item.getId());
                bundle.putString("imageUrl", item.getImageUrl());
                startActivity(LessonComboDetailsActivity.class, bundle);
            }
        });
    }

    private void initListener() {
        ivAnswerStatisticsBack.setOnClickListener(v -> {
            finish();
        });
        ivAnswerStatisticsShare.setOnClickListener(v -> {
            ShareUtils.toShare(ExamResultActivity.this);
        });

        // Each toggle builds new params with 8 dp side margins. Unchecked means collapsed: with 3
        // items the grid is 70 dp high, and with 12 items it is 140 dp. Checked leaves the height
        // at WRAP_CONTENT, so every row shows.
        tvLookAll.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DisplayUtil.dip2px(8);
            params.rightMargin = DisplayUtil.dip2px(8);
            if (!isCheck) {
                if (mExamSheetAdapter.getData().size() <= 5) {
                    params.height = DisplayUtil.dip2px(70.0f);
                } else {
                    params.height = DisplayUtil.dip2px(140.0f);
                }
                tvLookAll.setText(getString(R.string.exam_str_look_all));
                tvLookAll.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_down_exam, 0);
                // Scrolls back to the top so the shortened grid is not left out of view.
                mBounceScrollView.scrollTo(0, 0);
            } else {
                tvLookAll.setText(getString(R.string.exam_str_pack_all));
                tvLookAll.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_up_exam, 0);
            }
            rvCardList.setLayoutParams(params);
        });

        // Opens chapter practice for the paper's section, then finishes this screen so that Back
        // does not return to the results.
        tvToExamPractice.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("sectionId", mParamBean.getSectionId());
            startActivity(ChapterPracticeActivity.class, bundle);
            finish();
        });

        //查看所有题目
        btnAnswerStatisticsLookAll.setOnClickListener(v -> {
            // Taps that arrive too fast after a previous one are ignored.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Login is demanded only for free-exam entries, and other entry types open the review
            // without it.
            if (!UserManager.isLogin()) {
                if (inType == FREE_EXAM_FLAG) {
                    DialogHelper.loginDialog((FragmentActivity) context);
                    return;
                }
            }

            Bundle bundle = new Bundle();
            // The key is cleared and then rewritten with this screen's list, so ExamSheetActivity
            // reads the current results.
            Hawk.delete("error_all_list_data");
            bundle.putInt("isFromErrorExamPage", 1);
            bundle.putInt(IN_TYPE, 1);
            bundle.putString(CHAPTER_ID, chapterId);
            // The whole-paper mode, whereas the wrong-answers handler sends PARSING_MODEL_ERROR
            // with otherwise the same extras.
            bundle.putInt("question_model", PARSING_MODEL_ALL);
            bundle.putInt("intent_type", mParamBean.getIntentType());
            bundle.putString("sectionId", mParamBean.getSectionId());
            bundle.putString("navigationId", mParamBean.getNavigationId());
            // Passes on the title that init copied into the header.
            bundle.putString("title_name", tvAnswerAnalysis.getText().toString());
            Hawk.put("error_all_list_data", mDataList);
            startActivity(ExamSheetActivity.class, bundle);
        });

        //查看错题
        btnAnswerStatisticsLookWrong.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (!UserManager.isLogin()) {
                if (inType == FREE_EXAM_FLAG) {
                    DialogHelper.loginDialog((FragmentActivity) context);
                    return;
                }
            }

            // If every question was answered right, for example 10 items with 10 right, a finish
            // toast appears instead of an empty wrong-answers review.
            if (errorNum == 0) {
                new ToastDialog.Builder(this).setType(ToastDialog.Type.FINISH)
                        .setMessage(getString(R.string.exam_str_all_right))
                        .show();
                return;
            }
            Bundle bundle = new Bundle();
            Hawk.delete("error_all_list_data");
            bundle.putInt("isFromErrorExamPage", 1);
            bundle.putInt(IN_TYPE, 1);
            bundle.putString(CHAPTER_ID, chapterId);
            bundle.putInt("question_model", PARSING_MODEL_ERROR);
            bundle.putInt("intent_type", mParamBean.getIntentType());
            bundle.putString("sectionId", mParamBean.getSectionId());
            bundle.putString("navigationId", mParamBean.getNavigationId());
            bundle.putString("title_name", tvAnswerAnalysis.getText().toString());
            Hawk.put("error_all_list_data", mDataList);
            startActivity(ExamSheetActivity.class, bundle);
        });

        // Opens the full course list for the same chapter.
        tvRecommendCourseMore.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("chapterId", chapterId);
            startActivity(ExamCourseActivity.class, bundle);
        });

    }

    @Override
    protected void loadData() {
        setAnswerSheetData();
        // The course request runs after the local sheet is filled, and its result reaches
        // onCourseByChapterListSuccess.
        presenter.courseByChapterList(presenter.getParams(chapterId));
    }

    /**
     * Each item's getTiPoint adds to the total, and items with isRight() equal to 1 also add to
     * the grade. Example: items worth 2, 3 and 5, with the first and third right, give grade 7,
     * total 10, right 2 and errors 1.
     */
    private void setAnswerSheetData() {
        int totalScore = 0;
        int grade = 0;
        int rightNum = 0;
        //整卷题目
        for (int i = 0; i < mDataList.size(); i++) {
            totalScore = totalScore + mDataList.get(i).getTiPoint();
            if (mDataList.get(i).isRight() == 1) {
                //正确
                rightNum++;
                grade = grade + mDataList.get(i).getTiPoint();
            }
        }
        tvGrade.setText(grade + "");
        tvTotalScore.setText("总分" + totalScore + "分");
        tvRight.setText("正确(" + rightNum + ")");
        errorNum = mDataList.size() - rightNum;
        // Keeps the shown error count from going below zero.
        errorNum = (errorNum < 0 ? 0 : errorNum);
        tvError.setText("错误(" + errorNum + ")");
        // Five items or fewer fit one grid row, so the grid is fixed at 70 dp.
        if (mDataList.size() <= 5) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = DisplayUtil.dip2px(70.0f);
            rvCardList.setLayoutParams(params);
        }
        // The expand toggle is hidden for ten items or fewer, so with 6 to 10 items the grid keeps
        // its layout height and cannot be toggled.
        if (mDataList.size() <= 10) {
            tvLookAll.setVisibility(View.GONE);
        }
        // The adapter receives the same list object that the review buttons store.
        mExamSheetAdapter.setNewData(mDataList);
    }

    @Override
    public void onExamCardListSuccess(List<ExamCardBeanItem> dataList) {

    }

    @Override
    public void onExamCardListFail() {

    }

    @Override
    public void onCourseByChapterListSuccess(ExamCourseBean dataList) {
        // Replaces the course list with the list carried in the response.
        mExamCourseAdapter.setNewData(dataList.getList());
    }

    @Override
    public void onCourseByChapterListFail() {

    }

    @Override
    protected void onDestroy() {
        // The stored list is deleted when the screen finishes, so it only lives as long as this
        // screen; a screen recreated after a configuration change reads it again. Another screen
        // that opens this one must store it again before starting.
        if (isFinishing()) Hawk.delete(ALL_DATA_LIST);
        super.onDestroy();
    }

    private void setTitleHeight() {
        // On the brand and models named by the DeviceUtil constants, the background becomes 320 dp
        // high and the title gets a 30 dp top margin.
        if (DeviceUtil.DEVICE_BRAND_NAME.equals(DeviceUtil.getDeviceBrand())
                && (DeviceUtil.SYSTEM_MODEL_NAME_ELS.equals(DeviceUtil.getSystemModel()) || DeviceUtil.SYSTEM_MODEL_NAME_ANA.equals(DeviceUtil.getSystemModel()))) {
            RelativeLayout.LayoutParams param5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param5.height = DisplayUtil.dip2px(320.0f);
            llBg.setLayoutParams(param5);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DisplayUtil.dip2px(30.0f);
            rlTitle.setLayoutParams(params);
        }
        // This branch runs after the device check, so below API 23 the title margin ends at 0 dp
        // even on those models.
        if (Build.VERSION.SDK_INT < 23) {
            //Android 6.0以下的手机
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DisplayUtil.dip2px(0.0f);
            rlTitle.setLayoutParams(params);
        } else {
            //Android 6.0及以上, 平板加高背景
            boolean pad = BaseUtil.isPad(context);
            // On a tablet with API 23 or higher, the background ends at 355 dp, which overrides
            // the 320 dp from the device check, and the total-score text gets a 22 dp top margin.
            if (pad) {
                RelativeLayout.LayoutParams param5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param5.height = DisplayUtil.dip2px(355.0f);
                llBg.setLayoutParams(param5);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = DisplayUtil.dip2px(22.0f);
                tvTotalScore.setLayoutParams(params);
            }
        }
    }
}
