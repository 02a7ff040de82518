/*
 * Runs a question-sheet screen: a ViewPager of QuestionsFragment pages, one per ExamCardBeanItem,
 * plus a sliding-up panel holding a five-column answer-card grid of the same items. The list comes
 * from ExamCardPresenter through onExamCardListSuccess, or from lists the caller stored in Hawk.
 * It is held in dataBeans, which the pager, the grid and the bottom buttons all index by the
 * current page, curPosition2. Fragments report each answer through the listener callbacks; these
 * score it locally and then either submit it through the presenter or redraw the grid directly. A
 * tab indicator posts messages to mHandler to switch between two answering modes, and EventBus
 * events reload the list after login or payment or switch the screen orientation.
 */
package com.ixratia.elearning.exam.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.dialog.BaseDialog;
import com.ixratia.elearning.dialog.DialogHelper;
import com.ixratia.elearning.dialog.MessageDialog;
import com.ixratia.elearning.dialog.QuestionAuthDialog;
import com.ixratia.elearning.event.HomeListRefreshEvent;
import com.ixratia.elearning.event.LoginStateEvent;
import com.ixratia.elearning.event.PaySuccessStateEvent;
import com.ixratia.elearning.exam.adapter.CanRefreshViewPagerAdapter;
import com.ixratia.elearning.exam.adapter.ExamSheetAdapter;
import com.ixratia.elearning.exam.bean.ExamCardBeanItem;
import com.ixratia.elearning.exam.bean.QuestionParamBean;
import com.ixratia.elearning.exam.bean.SubmitExamBean;
import com.ixratia.elearning.exam.fragment.QuestionsFragment;
import com.ixratia.elearning.exam.service.EyeCareService;
import com.ixratia.elearning.main.activity.LoginActivity;
import com.ixratia.elearning.model.exam.ExamCardView;
import com.ixratia.elearning.polyv.util.PolyvScreenUtils;
import com.ixratia.elearning.presenters.exam.ExamCardPresenter;
import com.ixratia.elearning.views.MyCommonNavigator;
import com.ixratia.elearning.views.slidengup.QuestionViewPager;
import com.ixratia.elearning.views.slidengup.SlidingUpPanelLayout;
import com.google.gson.Gson;
import com.hpplay.common.utils.ScreenUtil;
import com.hty.common_lib.base.activity.BaseMvpActivity;
import com.hty.common_lib.utils.BaseUtil;
import com.hty.common_lib.utils.DeviceUtil;
import com.hty.common_lib.utils.DisplayUtil;
import com.hty.common_lib.utils.FastClickUtil;
import com.hty.common_lib.widget.IosAlertDialog;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's ExamCardView and as the listener for answer changes and collection
 * clicks coming from each QuestionsFragment page.
 */
public class ExamSheetActivity extends BaseMvpActivity<ExamCardPresenter> implements ExamCardView, QuestionsFragment.OnModifyQuestionListener, QuestionsFragment.OnUnSelectQuestionListener, QuestionsFragment.OnItemCollListener {

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;
    @BindView(R.id.ivChapterQuestionBack)
    ImageView ivChapterQuestionBack;
    @BindView(R.id.tv_chapter_question_title)
    TextView tvChapterQuestionTitle;
    @BindView(R.id.mRightTxt)
    TextView mRightTxt;
    @BindView(R.id.tv_chapter_question_statistics)
    ImageView tvChapterQuestionStatistics;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.btn_look_parsing)
    AppCompatButton btnLookParsing;
    @BindView(R.id.btn_collection)
    AppCompatButton btnCollection;
    @BindView(R.id.btn_submit_answer)
    AppCompatButton btnSubmitAnswer;

    @BindView(R.id.readerViewPager)
    QuestionViewPager readerViewPager;
    @BindView(R.id.shadowView)
    ImageView shadowView;

    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.linear_right)
    LinearLayout linearRight;

    @BindView(R.id.rl_chapter_question_title)
    FrameLayout rlChapterQuestionTitle;
    @BindView(R.id.mLinearBack)
    LinearLayout mLinearBack;
    @BindView(R.id.mGoBackImg)
    ImageView mGoBackImg;
    @BindView(R.id.chapter_question_magic_indicator)
    MagicIndicator chapterQuestionMagicIndicator;

    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.llCardView)
    LinearLayout llCardView;
    @BindView(R.id.blurView)
    View blurView;
    /**
     * Request code for the overlay-permission settings screen; onActivityResult matches on it to
     * start EyeCareService once drawing over other apps is allowed.
     */
    private final static int OVERLAY_PERMISSION_REQ_CODE = 10001;

    /**
     * Keys for the launching Intent's extras, read in initView; ERROR_ALL_LIST_DATA doubles as a
     * Hawk key.
     */
    public static final String INTENT_TYPE = "intent_type";
    public static final String TITLE_NAME = "title_name";
    public static final String COURSE_ID = "courseId";
    public static final String CHAPTER_ID = "chapterId";
    public static final String SECTION_ID = "sectionId";
    public static final String NAVIGATION_ID = "navigationId";
    public static final String QUESTION_MODEL = "question_model";
    public static final String IN_TYPE = "in_type";
    public static final String ERROR_ALL_LIST_DATA = "error_all_list_data";
    /**
     * Tab preselected in initMagicIndicator; it matches the starting value 1 of
     * currentAnswerModel, so the indicator and the button logic agree before any tab is tapped.
     */
    private final int selectedIndex = 1;
    /**
     * Read from the QUESTION_MODEL extra. 0 shows the tab indicator and the answering buttons, any
     * other value shows the plain title and the collection button, and 2 also keeps only items not
     * answered right.
     */
    private int model = 0;
    private int inType = 0;
    private int intentType = 0;
    /**
     * Mode picked on the tab indicator through mHandler: 0 hides the parsing and collection
     * buttons, 1 offers the parsing button; visibleSubmitAnswerView reads it on every page change.
     */
    private int currentAnswerModel = 1;
    /**
     * Stays true until the panel first collapses. While it is true, back and the close control
     * leave at once instead of collapsing the panel or asking for confirmation. The
     * stay-in-chapter dialog button sets it again.
     */
    private boolean isFirstInto = true;
    private Intent intentEye = null;
    /**
     * dataBeans is the list currently shown by the pager and the grid; mDataList is an optional
     * list handed over through Hawk under "all_exam_data_list".
     */
    private List<ExamCardBeanItem> dataBeans, mDataList;
    private String title, courseId, chapterId, sectionId, navigationId;
    private ExamSheetAdapter mExamSheetAdapter;
    /**
     * Position last tapped in the answer-card grid.
     */
    private int curPosition;
    /**
     * Page currently selected in the pager, updated in onPageSelected; it is the index into
     * dataBeans for all button state.
     */
    private int curPosition2;
    private GridLayoutManager gridLayoutManager;
    private CanRefreshViewPagerAdapter mAdapter;
    private boolean isRefresh;
    /**
     * Fade-in for blurView, built in initAnim and started when the user pages onto a locked
     * question.
     */
    private AlphaAnimation alphaAnimation;
    public MyCommonNavigator myCommonNavigator = null;
    /**
     * Links the tab indicator to the navigator so that selecting a tab moves the indicator.
     */
    private final FragmentContainerHelper mFragmentContainerHelper  = new FragmentContainerHelper();
    public static final String ERROR_EXAM_PAGE = "isFromErrorExamPage";
    private int isFromErrorExamPage = 0;
    /**
     * Optional list handed over through Hawk under ERROR_ALL_LIST_DATA, used when the
     * ERROR_EXAM_PAGE extra is 1.
     */
    private List<ExamCardBeanItem> mErrorDataList;
    /**
     * Receives messages from the MyCommonNavigator built in initMagicIndicator; a message with
     * what 1 carries the tapped tab in "navigator_index". The handler reconfigures the current
     * fragment and the bottom buttons, and it returns false in every case.
     */
    private final Handler mHandler = new Handler(msg -> {
        if (1 == msg.what) {
            Bundle bundle = msg.getData();
            int index = bundle.getInt("navigator_index");
            QuestionsFragment fragment = getQuestionItemFragment(readerViewPager.getCurrentItem());
            if (fragment == null) return false;
            switch (index) {
                case 0:
                    currentAnswerModel = 0;
                    btnLookParsing.setVisibility(View.GONE);
                    btnCollection.setVisibility(View.GONE);
                    // On the last question the fragment gets exam model 2 and the submit button
                    // shows. With 10 items, curPosition2 of 9 gives model 2 and curPosition2 of 4
                    // gives model 0.
                    if (curPosition2 == dataBeans.size() - 1) {
                        btnSubmitAnswer.setVisibility(View.VISIBLE);
                        fragment.setExamModel(2, dataBeans.get(curPosition2).isLookParsing());
                    } else {
                        btnSubmitAnswer.setVisibility(View.GONE);
                        fragment.setExamModel(0, dataBeans.get(curPosition2).isLookParsing());
                    }
                    break;

                case 1:
                    currentAnswerModel = 1;
                    fragment.setExamModel(1, dataBeans.get(curPosition2).isLookParsing());
                    // Once parsing has been opened for this item, the collection button takes the
                    // parsing button's place; its label and colour follow isCollection, where 1
                    // uses the green selector.
                    if (dataBeans.get(curPosition2).isLookParsing()) {
                        btnLookParsing.setVisibility(View.GONE);
                        if (dataBeans.get(curPosition2).isCollection() == 1) {
                            btnCollection.setText(getString(R.string.exam_str_colling));
                            btnCollection.setBackgroundResource(R.drawable.selector_button_green);
                        } else {
                            btnCollection.setText(getString(R.string.exam_str_colled));
                            btnCollection.setBackgroundResource(R.drawable.selector_button);
                        }
                        // Collection is offered only when inType is 0.
                        if (inType == 0) {
                            btnCollection.setVisibility(View.VISIBLE);
                        }
                    } else {
                        btnLookParsing.setVisibility(View.VISIBLE);
                        btnCollection.setVisibility(View.GONE);
                    }
                    if (curPosition2 == dataBeans.size() - 1) { //最后一个答题项
                        btnSubmitAnswer.setVisibility(View.VISIBLE);
                    } else {
                        btnSubmitAnswer.setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }
        }
        return false;
    });

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_exam_sheet;
    }

    @Override
    protected void init() {
        setStatus();
        setHideLines();
        setRightTxt(getString(R.string.exam_str_remake));
        mRightTxt.setTextColor(ContextCompat.getColor(context, R.color.color_9DA1A7));
        mGoBackImg.setImageResource(R.mipmap.icon_shut);
        setStatusBarPadding(0, 0, 0);
        setTitleHeight();
        initAnim();
        initSlidingUoPanel();
        initView();
        initListener();
        initAdapter();
        initMagicIndicator();
    }

    @Override
    protected void loadData() {
        // Uses navigationId, chapterId and intentType, which initView reads from the extras.
        presenter.getExamCardList(presenter.getParams(navigationId, chapterId, intentType));
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected ExamCardPresenter initPresenter() {
        return new ExamCardPresenter(context, this);
    }

    private void initSlidingUoPanel() {
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    isFirstInto = false;
                    moveToPosition();
                }
            }
        });
        // Tapping the faded area outside the panel closes it.
        slidingLayout.setFadeOnClickListener(v -> {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        });
    }

    private void initView() {
        // Without extras all ids stay null and model, inType, intentType and isFromErrorExamPage
        // keep 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString(TITLE_NAME);
            courseId = bundle.getString(COURSE_ID, "");
            chapterId = bundle.getString(CHAPTER_ID);
            sectionId = bundle.getString(SECTION_ID);
            navigationId = bundle.getString(NAVIGATION_ID);
            inType = bundle.getInt(IN_TYPE, 0);
            model = bundle.getInt(QUESTION_MODEL, 0);
            intentType = bundle.getInt(INTENT_TYPE, 0);
            isFromErrorExamPage = bundle.getInt(ERROR_EXAM_PAGE, 0);

            // Lists passed in through Hawk take priority over the presenter's result in
            // onExamCardListSuccess; onDestroy deletes both keys.
            if (Hawk.get("all_exam_data_list") != null) {
                mDataList = Hawk.get("all_exam_data_list");
            }
            if (Hawk.get(ERROR_ALL_LIST_DATA) !=null){
                mErrorDataList = Hawk.get(ERROR_ALL_LIST_DATA);
            }

            setTitleTxt(title);
            tvChapterQuestionTitle.setText(title);
            // intentType 4 or 5 shows the remake text. Any other nonzero value hides it but keeps
            // its space, and 0 leaves the layout's default visibility.
            if (intentType == 4) {
                mRightTxt.setVisibility(View.VISIBLE);
            } else if (intentType == 5) {
                mRightTxt.setVisibility(View.VISIBLE);
            } else if (intentType != 0) {
                mRightTxt.setVisibility(View.INVISIBLE);
            }
        }

        llCardView.setVisibility(View.VISIBLE);
        // In model 0 with inType 0 the answer-card panel opens first, so the user starts from the
        // grid.
        if (model == 0) {
            tvChapterQuestionTitle.setVisibility(View.GONE);
            chapterQuestionMagicIndicator.setVisibility(View.VISIBLE);
            tvChapterQuestionStatistics.setVisibility(View.VISIBLE);
            if (inType == 0) {
                if (slidingLayout != null && slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
            }
        } else {
            tvChapterQuestionTitle.setVisibility(View.VISIBLE);
            chapterQuestionMagicIndicator.setVisibility(View.GONE);
            tvChapterQuestionStatistics.setVisibility(View.GONE);
            btnLookParsing.setVisibility(View.GONE);
            btnSubmitAnswer.setVisibility(View.GONE);
            if (inType == 0) {
                btnCollection.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setTitleHeight() {
        // Below API 23 the title bar gets a 50 dp height with a 6 dp top margin.
        if (Build.VERSION.SDK_INT < 23) {
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(50));
            layoutParams1.topMargin = DisplayUtil.dip2px(6);
            rlChapterQuestionTitle.setLayoutParams(layoutParams1);
        }

        // For one device brand with either of two system models the top margin is 42 dp instead;
        // when both conditions hold, this later assignment wins.
        if (DeviceUtil.DEVICE_BRAND_NAME.equals(DeviceUtil.getDeviceBrand())
                && (DeviceUtil.SYSTEM_MODEL_NAME_ELS.equals(DeviceUtil.getSystemModel())
                || DeviceUtil.SYSTEM_MODEL_NAME_ANA.equals(DeviceUtil.getSystemModel()))
        ) {
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(50));
            layoutParams1.topMargin = DisplayUtil.dip2px(42);
            rlChapterQuestionTitle.setLayoutParams(layoutParams1);
        }
    }

    private void initAnim() {
        // Fades from transparent to opaque over 600 ms and keeps the final opacity because
        // fill-after is set.
        alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(600);
        alphaAnimation.setFillAfter(true);
    }

    private void initListener() {
        ivChapterQuestionBack.setOnClickListener(v -> {
            // With inType 1 the close control leaves without the confirmation dialog.
            if (inType != 1) {
                messageDialog();
            } else {
                finish();
            }
        });
        tvChapterQuestionStatistics.setOnClickListener(v -> {
            // Ignores rapid repeat taps, like the other handlers that check FastClickUtil.
            if (FastClickUtil.isFastClick()) return;
            if (slidingLayout != null && slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        });
        mLinearBack.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            // Before the panel has ever collapsed this leaves the screen; after that it only
            // closes an open panel and does nothing when the panel is already collapsed.
            if (isFirstInto) {
                finish();
            } else {
                if (slidingLayout != null && (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                        || slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }
        });
        btnLookParsing.setOnClickListener(v -> {
            btnLookParsing.setVisibility(View.GONE);
            QuestionsFragment fragment = getQuestionItemFragment(readerViewPager.getCurrentItem());
            if (fragment == null) return;
            fragment.lookExamParsing();
            // Marking the item keeps its parsing visible when the user pages back, since
            // visibleSubmitAnswerView reopens it with visibleExamParsing.
            dataBeans.get(curPosition2).setLookParsing(true);
            if (dataBeans.get(curPosition2).isCollection() == 1) {
                btnCollection.setText(getString(R.string.exam_str_colling));
                btnCollection.setBackgroundResource(R.drawable.selector_button_green);
            } else {
                btnCollection.setText(getString(R.string.exam_str_colled));
                btnCollection.setBackgroundResource(R.drawable.selector_button);
            }
            if (inType == 0) {
                btnCollection.setVisibility(View.VISIBLE);
            }
        });
        btnCollection.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            // Collecting needs a logged-in user; otherwise a login dialog shows and nothing is
            // sent.
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(this);
                return;
            }
            QuestionsFragment fragment = getQuestionItemFragment(readerViewPager.getCurrentItem());
            if (fragment == null) return;
            // The fragment receives the button's current label, so the label set from isCollection
            // decides the action; the new state comes back through onItemCollClick.
            fragment.setCollState(btnCollection.getText().toString());
        });
        btnSubmitAnswer.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            QuestionsFragment fragment = getQuestionItemFragment(readerViewPager.getCurrentItem());
            if (fragment == null) return;
            // Bundles the route ids with totals computed from the grid's data (score, answered
            // count and answer JSON) and hands them, along with the full list, to the current
            // page's fragment to submit.
            QuestionParamBean questionParamBean = new QuestionParamBean();
            questionParamBean.setInType(inType);
            questionParamBean.setSectionId(sectionId);
            questionParamBean.setIntentType(intentType);
            questionParamBean.setNavigationId(navigationId);

            questionParamBean.setCountPoint(getCountPoint());
            questionParamBean.setFinishSize(getFinishQuestion());
            questionParamBean.setFinishAnswer(getFinishAnswer());
            fragment.setSubmitAnswer(dataBeans, questionParamBean);
        });

        mRightTxt.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            // Clearing answers needs login unless inType is 1; success arrives in onClearSuccess,
            // which reloads the list.
            if (inType != 1 && !UserManager.isLogin()) {
                DialogHelper.loginDialog(this);
                return;
            }
            presenter.clearAnswer(presenter.getParams(chapterId));
        });
    }

    public void setIsScrollForScreenOrientation(int screenOrientation){
        // Swiping between questions is allowed only in portrait.
        readerViewPager.setScanScroll(screenOrientation == Configuration.ORIENTATION_PORTRAIT);
    }

    private void moveToPosition() {
        // Places the current question's cell at the top edge of the grid.
        gridLayoutManager.scrollToPositionWithOffset(curPosition2, 0);
    }

    /**
     * Moves the pager one page forward from the current page.
     */
    private synchronized void nextQuestion() {
        int next = readerViewPager.getCurrentItem() + 1;
        readerViewPager.setCurrentItem(next < 0 ? 0 : next);
    }

    private void initAdapter() {
        mExamSheetAdapter = new ExamSheetAdapter();
        // Five cells per row. moveToPosition relies on this manager, so the grid must exist before
        // any panel collapse or page change.
        gridLayoutManager = new GridLayoutManager(this, 5);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mExamSheetAdapter);
        mExamSheetAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A cell whose tiAuth is 0 opens the purchase or login dialog and leaves the pager
            // where it is.
            if (mExamSheetAdapter.getData().get(position).getTiAuth() == 0) {
                showToOtherChargeDialog();
                return;
            }
            curPosition = position;
            // If the panel is open, it closes, and panel touch and pager swiping are turned back
            // on; this undoes the lock set on a locked page or by the stay-in-chapter choice.
            if (slidingLayout != null && (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                    || slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                slidingLayout.setTouchEnabled(true);
                readerViewPager.setScanScroll(true);
            }
            // Moving to a different page fires onPageSelected, which updates curPosition2 and the
            // buttons.
            readerViewPager.setCurrentItem(curPosition);
            mExamSheetAdapter.notifyCurPosition(curPosition);
        });
    }

    /**
     * Asks the pager adapter for the fragment at position through instantiateItem. The result is
     * null until initReadViewPager has built mAdapter, which is why every caller checks for null.
     */
    private QuestionsFragment getQuestionItemFragment(int position) {
        QuestionsFragment fragment = null;
        if (mAdapter != null) {
            fragment = (QuestionsFragment) mAdapter.instantiateItem(readerViewPager, position);
        }
        return fragment;
    }

    private void initReadViewPager(List<ExamCardBeanItem> list) {
        // Builds the fragment adapter over list with the current model, title and chapterId. It
        // then attaches the page listener that keeps the grid, the buttons and the lock state in
        // step with the pager.
        mAdapter = new CanRefreshViewPagerAdapter(getSupportFragmentManager(), this,
                list, model, title, chapterId);
        readerViewPager.setAdapter(mAdapter);
        readerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Slides the shadow in with the drag; on a pager 1080 px wide, a drag of 270 px
                // puts the shadow at 810 px.
                shadowView.setTranslationX(readerViewPager.getWidth() - positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                curPosition2 = position;
                // Highlights and scrolls to the matching grid cell before the buttons change, so
                // both views show the same question.
                mExamSheetAdapter.notifyCurPosition(curPosition2);
                moveToPosition();
                if (dataBeans != null) {
                    if (position == dataBeans.size() - 1) { //最后一个答题项
                        visibleSubmitAnswerView(1, position);
                    } else {
                        visibleSubmitAnswerView(0, position);
                    }
                }

                // When inType is not 1 and the item's tiAuth is anything but 1, swiping locks and
                // the blur fades in. After 300 ms the continue dialog offers to stay, to buy or
                // log in, or to leave.
                if (inType != 1 && dataBeans != null && dataBeans.get(position).getTiAuth() != 1) {
                    readerViewPager.setScanScroll(false);
                    if (alphaAnimation != null) {
                        blurView.setAlpha(1.0f);
                        blurView.setVisibility(View.VISIBLE);
                        blurView.startAnimation(alphaAnimation);
                    }
                    new Handler().postDelayed(() -> {
                        continueToDoExamDialog();
                    }, 300);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Adds tiPoint for every item whose isRight is 1 and returns the sum as text. Items right for
     * 2 and 3 points plus one wrong for 5 give "5". It reads the grid adapter's data, not the
     * dataBeans field.
     */
    public String getCountPoint() {
        List<ExamCardBeanItem> dataBeans = mExamSheetAdapter.getData();
        int countPoint = 0;
        for (int j = 0; j < dataBeans.size(); j++) {
            ExamCardBeanItem cardBeanItem = dataBeans.get(j);
            if (cardBeanItem.isRight() == 1) {
                countPoint = countPoint + cardBeanItem.getTiPoint();
            }
        }
        Log.e("TAG", "===" + countPoint);
        return "" + countPoint;
    }

    /**
     * Counts items whose isRight is not -1, so right (1) and wrong (0) answers both count as
     * finished; setReMakeBtnState uses this count.
     */
    public int getFinishQuestion() {
        List<ExamCardBeanItem> dataBeans = mExamSheetAdapter.getData();
        int finishQuestion = 0;
        for (int i = 0; i < dataBeans.size(); i++) {
            if (dataBeans.get(i).isRight() != -1) {
                finishQuestion++;
            }
        }
        return finishQuestion;
    }

    /**
     * Serialises each answered item's tid, answer and isRight as a SubmitExamBean into a Gson JSON
     * array; with nothing answered the result is "[]".
     */
    public String getFinishAnswer() {
        List<ExamCardBeanItem> dataBeans = mExamSheetAdapter.getData();
        List<SubmitExamBean> finishAnswer = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            ExamCardBeanItem cardBeanItem = dataBeans.get(i);
            if (cardBeanItem.isRight() != -1) {
                finishAnswer.add(new SubmitExamBean(cardBeanItem.getTid() + "", cardBeanItem.getAnswer() + "", cardBeanItem.isRight()));
            }
        }
        Log.e("TAG", "===" + new Gson().toJson(finishAnswer));
        return "" + new Gson().toJson(finishAnswer);
    }

    /** Whether the chosen letters are exactly the right ones, in any order and with any separators ("A,B" for "A, B"). */
    private static boolean sameLetters(String mine, String right) {
        // String.valueOf turns a null into "null", whose lowercase letters are all stripped, so a
        // null answer leaves an empty array.
        char[] a = String.valueOf(mine).replaceAll("[^A-Z]", "").toCharArray();
        char[] b = String.valueOf(right).replaceAll("[^A-Z]", "").toCharArray();
        java.util.Arrays.sort(a);
        java.util.Arrays.sort(b);
        // An empty choice never counts as right. For example, "B,A," against "A,B" sorts both to
        // AB and returns true, while "A" against "A,B" returns false.
        return a.length > 0 && java.util.Arrays.equals(a, b);
    }

    @Override
    public void modifyQuestion(int questionIndex, int listIndex, String myAnswer) {
        // Whether the answer is right comes from the letters chosen so far (myAnswer); listIndex
        // picks the card to update.
        ExamCardBeanItem examBean = dataBeans.get(listIndex);
        // This path writes only 1 or 0; the unanswered value -1 is never written back here.
        int isRight = sameLetters(myAnswer, examBean.getTiRightAnswer()) ? 1 : 0;
        examBean.setRight(isRight);
        //去除多选最后一个逗号
        if (StringUtil.isNotEmpty(myAnswer) && ",".equals(myAnswer.substring(myAnswer.length() - 1))) {
            // Only one trailing comma is dropped, so "A,C," is stored as "A,C". Scoring before
            // this step gives the same result because sameLetters ignores commas.
            myAnswer = myAnswer.substring(0, myAnswer.length() - 1);
        }
        examBean.setAnswer(myAnswer + "");
        Log.e("myAnswer_A","myAnswer："+myAnswer);
        // With inType 0 the answer goes to the presenter with listIndex, and the grid redraw waits
        // for onSubmitAnswerSuccess. Otherwise the grid and the remake text update at once with no
        // network call.
        if (inType == 0) {
            presenter.submitAnswer(presenter.getParams(
                    chapterId, examBean.getTid(), examBean.getTiType(), myAnswer, isRight, examBean.getTiOrderNum()), listIndex
            );
        } else {
            mExamSheetAdapter.notifyDataSetChanged();
            setReMakeBtnState();
        }
    }

    @Override
    public void unSelectQuestion(int questionIndex, int listIndex, String currentAnswer) {
        // Applies the same scoring and storing as modifyQuestion when a choice is removed. An
        // answer left with no letters scores 0 and is still stored, so it still counts as
        // finished.
        ExamCardBeanItem examBean = dataBeans.get(listIndex);
        int isRight = sameLetters(currentAnswer, examBean.getTiRightAnswer()) ? 1 : 0;
        examBean.setRight(isRight);
        //去除多选最后一个逗号
        String myAnswer;
        // Like modifyQuestion, drops a single trailing comma; "B," becomes "B".
        if (StringUtil.isNotEmpty(currentAnswer) && ",".equals(currentAnswer.substring(currentAnswer.length() - 1))) {
            myAnswer = currentAnswer.substring(0, currentAnswer.length() - 1);
        } else {
            myAnswer = currentAnswer;
        }
        examBean.setAnswer(myAnswer + "");
        Log.e("myAnswer_B","myAnswer："+myAnswer);
        if (inType == 0) {
            presenter.submitAnswer(presenter.getParams(
                    chapterId, examBean.getTid(), examBean.getTiType(), myAnswer, isRight, examBean.getTiOrderNum()), listIndex
            );
        } else {
            mExamSheetAdapter.notifyDataSetChanged();
            setReMakeBtnState();
        }
    }

    @Override
    public void onExamCardListSuccess(List<ExamCardBeanItem> dataBeans) {
        // Model 2 keeps only items whose isRight is not 1, meaning unanswered and wrong ones. They
        // come from the first available source in this order: mDataList when intentType is 2,
        // mDataList when inType is 1, mErrorDataList when the screen is opened from the error
        // page, else the presenter's list.
        if (model == 2) {
            List<ExamCardBeanItem> mDataBeans = new ArrayList<>();
            if (intentType == 2 && mDataList != null) {
                for (ExamCardBeanItem dataBean : mDataList) {
                    if (dataBean.isRight() !=1)  {
                        mDataBeans.add(dataBean);
                    }
                }
            } else if (inType == 1 && mDataList != null) {
                for (ExamCardBeanItem examCardBeanItem : mDataList) {
                    if (examCardBeanItem.isRight() != 1) {
                        mDataBeans.add(examCardBeanItem);
                    }
                }
            } else if ( isFromErrorExamPage == 1 && mErrorDataList != null){
                for (ExamCardBeanItem examCardBeanItem : mErrorDataList) {
                    if (examCardBeanItem.isRight() != 1) {
                        mDataBeans.add(examCardBeanItem);
                    }
                }
            } else {
                for (ExamCardBeanItem examCardBeanItem : dataBeans) {
                    if (examCardBeanItem.isRight() != 1) {
                        mDataBeans.add(examCardBeanItem);
                    }
                }
            }
            this.dataBeans = mDataBeans;
            mExamSheetAdapter.setNewData(mDataBeans);
            initReadViewPager(mDataBeans);
        } else {
            // Other models use the same source order but keep every item; the chosen list becomes
            // dataBeans and feeds both the grid and the pager.
            if (intentType == 2 && mDataList != null) {
                this.dataBeans = mDataList;
                mExamSheetAdapter.setNewData(this.mDataList);
                initReadViewPager(this.mDataList);
            } else if (inType == 1 && mDataList != null) {
                this.dataBeans = mDataList;
                mExamSheetAdapter.setNewData(this.mDataList);
                initReadViewPager(this.mDataList);
            } else if ( isFromErrorExamPage == 1 && mErrorDataList != null){
                this.dataBeans = mErrorDataList;
                mExamSheetAdapter.setNewData(this.mErrorDataList);
                initReadViewPager(this.mErrorDataList);
            } else {
                this.dataBeans = dataBeans;
                mExamSheetAdapter.setNewData(this.dataBeans);
                initReadViewPager(this.dataBeans);
            }
            // This check reads the list passed in by the presenter, whichever source was chosen
            // above. With one question the submit button shows at once, since no page change will
            // reveal it.
            if (model == 0 && dataBeans.size() == 1) {
                btnSubmitAnswer.setVisibility(View.VISIBLE);
            }
        }

        // Sets the collection label for the item at curPosition2, which is 0 until a page change
        // has happened. An empty list skips this so get is never called on it.
        if (model != 0 && !this.dataBeans.isEmpty()) {
            if (this.dataBeans.get(curPosition2).isCollection() == 1) {
                btnCollection.setText(getString(R.string.exam_str_colling));
                btnCollection.setBackgroundResource(R.drawable.selector_button_green);
            } else {
                btnCollection.setText(getString(R.string.exam_str_colled));
                btnCollection.setBackgroundResource(R.drawable.selector_button);
            }
        }

        setReMakeBtnState();
    }

    @Override
    public void onExamCardListRefreshSuccess(List<ExamCardBeanItem> dataBeans) {
        // Replaces the list in both adapters, rebuilds the pages and returns to the first
        // question. It then resets the buttons to the parsing state and confirms the clear with a
        // toast.
        this.dataBeans = dataBeans;
        if (mExamSheetAdapter != null) {
            mExamSheetAdapter.replaceData(dataBeans);
        }
        isRefresh = true;
        if (isRefresh) {
            if (mAdapter != null) {
                mAdapter.setNewListItemData(this.dataBeans);
                mAdapter.setNewFragments();
            }
        }
        readerViewPager.setCurrentItem(0);
        setReMakeBtnState();
        btnLookParsing.setVisibility(View.VISIBLE);
        btnCollection.setVisibility(View.GONE);
        showToast(getString(R.string.exam_str_clean_success));
    }

    @Override
    public void onRefreshExamCardListSuccess(List<ExamCardBeanItem> dataBeans) {
        // Replaces the data in both adapters and rebuilds the pages from the new list; unlike the
        // clear path it keeps the current page and button state.
        this.dataBeans = dataBeans;
        if (mExamSheetAdapter != null) {
            mExamSheetAdapter.replaceData(dataBeans);
        }
        setReMakeBtnState();
        if (mAdapter != null) {
            mAdapter.setNewListItemData(this.dataBeans);
            mAdapter.setNewFragments();
        }
    }

    @Override
    public void onExamCardListFail() {
    }

    @Override
    public void onPlanExamCardListSuccess(List<ExamCardBeanItem> data) {
    }

    @Override
    public void onMyRelatedTiMuList(List<ExamCardBeanItem> data) {
    }

    @Override
    public void onSubmitPlanExamSuccess(String data) {
    }

    @Override
    public void onExamCardParseListSuccess(List<ExamCardBeanItem> data, int model) {
    }

    @Override
    public void onSubmitExamSuccess(String data, int type) {
    }

    @Override
    public void onSelectParseListSuccess(ExamCardBeanItem data) {
    }

    private void setReMakeBtnState() {
        // At least one answered item enables the remake control in red; with none it stays
        // disabled in the same grey that init starts with.
        if (getFinishQuestion() > 0) {
            linearRight.setEnabled(true);
            mRightTxt.setEnabled(true);
            mRightTxt.setClickable(true);
            linearRight.setClickable(true);
            mRightTxt.setTextColor(ContextCompat.getColor(context, R.color.color_FF2B3C));
        } else {
            linearRight.setEnabled(false);
            mRightTxt.setEnabled(false);
            mRightTxt.setClickable(false);
            linearRight.setClickable(false);
            mRightTxt.setTextColor(ContextCompat.getColor(context, R.color.color_9DA1A7));
        }
    }

    @Override
    public void onItemCollClick(int collState, int position) {
        // collState 0 switches to the grey selector and sets the item's isCollection to 0. Any
        // other value sets 1 with the green selector, so the label is ready for the next
        // setCollState call.
        if (collState == 0) {
            btnCollection.setText(getString(R.string.exam_str_colled));
            btnCollection.setBackgroundResource(R.drawable.selector_button);
            dataBeans.get(position).setCollection(0);
        } else {
            btnCollection.setText(getString(R.string.exam_str_colling));
            btnCollection.setBackgroundResource(R.drawable.selector_button_green);
            dataBeans.get(position).setCollection(1);
        }
    }

    @Override
    public void onSubmitAnswerSuccess(Object data, int pos) {
        // The presenter accepted the answer stored in modifyQuestion or unSelectQuestion; pos is
        // not needed because the whole grid is redrawn.
        mExamSheetAdapter.notifyDataSetChanged();
        setReMakeBtnState();
    }

    @Override
    public void onClearSuccess(Object data) {
        // After answers are cleared, the list is fetched again with the same parameters as
        // loadData.
        presenter.getExamCardListRefresh(presenter.getParams(navigationId, chapterId, intentType));
    }

    /**
     * Sticky, so an event posted before this screen registered is still delivered on registration.
     * Type 1 restores portrait with the title, bottom bar and shadow; any other type hides them
     * and switches to landscape.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onClickEvent(HomeListRefreshEvent event) {
        if (event == null) return;
        PolyvScreenUtils.reSetStatusBar(this);
        if (event.getType() == 1) {
            llBottom.setVisibility(View.VISIBLE);
            rlChapterQuestionTitle.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.VISIBLE);
            PolyvScreenUtils.setPortrait(this);
            setStatus();
        } else {
            llBottom.setVisibility(View.GONE);
            rlChapterQuestionTitle.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
            PolyvScreenUtils.setLandscape(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataEvent(LoginStateEvent event) {
        // Reloads only when the user is logged in at the time the event arrives.
        if (event != null && UserManager.isLogin()) {
            presenter.refreshExamCardList(presenter.getParams(navigationId, chapterId, intentType));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataEvent(PaySuccessStateEvent event) {
        // A successful payment of type 1 or 2 reloads the list through the same refresh call used
        // after login.
        if ((event.getType() == 1 || event.getType() == 2) && event.isSuccess()) {
            presenter.refreshExamCardList(presenter.getParams(navigationId, chapterId, intentType));
        }
    }

    @Override
    public void onBackPressed() {
        // Back follows the same stages as the close controls. It leaves at once on first entry,
        // otherwise closes an open panel, otherwise asks for confirmation before leaving unless
        // inType is 1.
        if (isFirstInto) {
            super.onBackPressed();
        } else {
            if (slidingLayout != null && (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                    || slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
                if (inType != 1) {
                    messageDialog();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void finish() {
        // Every exit path goes through here, so the caller always gets result code 3 with an empty
        // Intent.
        setResult(3, new Intent());
        super.finish();
    }

    private void messageDialog() {
        // Confirms leaving. The dialog is 300 dp wide on tablets and 80% of the screen elsewhere,
        // which is 864 px on a 1080 px screen; cancel only closes the dialog.
        new MessageDialog.Builder(this)
                .setTitle(getString(R.string.exam_str_sure_out))
                .setMessage(getString(R.string.exam_str_parsing_content))
                .setConfirm(getString(R.string.common_str_confirm))
                .setCancel(getString(R.string.exam_str_click_error))
                .setWidth(BaseUtil.isPad(context) ? DisplayUtil.dip2px(300) : (int) (ScreenUtil.getScreenWidth(context) * 0.8))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        finish();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    private void showToOtherChargeDialog() {
        // The positive button opens the chapter's course when the user is logged in and the login
        // screen otherwise; the negative button leaves this screen.
        String billing = UserManager.isLogin() ? getString(R.string.exam_str_to_buy) : getString(R.string.common_str_to_login);
        new IosAlertDialog(context).builder()
                .setMsg(getString(R.string.exam_str_free_exam_finished))
                .setMsgTxtColor(R.color.color_212832)
                .setMsgTxtStroke(1)
                .setNegativeButton(getString(R.string.exam_str_back_other_chapter), R.color.color_999999, v -> finish())
                .setPositiveButton(billing, R.color.color_FF2B3C, v -> {
                    if (UserManager.isLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putString(CHAPTER_ID, chapterId);
                        startActivity(ExamCourseActivity.class, bundle);
                    } else {
                        startActivity(LoginActivity.newInstance(context));
                        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_silent);
                    }
                }).show();
    }

    private void continueToDoExamDialog() {
        // Staying hides the blur, reopens the panel with touch disabled and sets isFirstInto, so
        // the user picks another question from the grid and back then leaves directly. The other
        // two buttons also clear the blur before buying or logging in, or before leaving.
        String billing = UserManager.isLogin() ? getString(R.string.exam_str_to_buy) : getString(R.string.common_str_to_login);
        new QuestionAuthDialog.Builder(context)
                .setMessage(getString(R.string.exam_str_free_exam_finished))
                .setStayThisButton(getString(R.string.exam_str_stay_this_chapter), (dialog, which) -> {
                    blurView.setAlpha(0.0f);
                    blurView.setVisibility(View.GONE);
                    dialog.dismiss();
                    isFirstInto = true;
                    if (slidingLayout != null) {
                        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                        slidingLayout.setTouchEnabled(false);
                    }
                })
                .setPositionButton(billing, (dialog, which) -> {
                    blurView.setAlpha(0.0f);
                    blurView.setVisibility(View.GONE);
                    if (UserManager.isLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putString(CHAPTER_ID, chapterId);
                        startActivity(ExamCourseActivity.class, bundle);
                    } else {
                        startActivity(LoginActivity.newInstance(context));
                        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_silent);
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(getString(R.string.exam_str_travel_other_chapter), (dialog, which) -> {
                    blurView.setAlpha(0.0f);
                    blurView.setVisibility(View.GONE);
                    dialog.dismiss();
                    finish();
                }).create(rlTitle).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the handed-over lists so a later launch does not read them. It also drops
        // pending tab messages so mHandler does not touch views after destroy.
        Hawk.delete(ERROR_ALL_LIST_DATA);
        Hawk.delete("all_exam_data_list");
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initMagicIndicator() {
        List<String> tabTitles = new ArrayList<>();
        // Tab labels come from the mine_sheet_tab array; their positions are the indices that
        // mHandler switches on.
        String[] mTitles = getResources().getStringArray(R.array.mine_sheet_tab);
        for (String mTitle : mTitles) {
            tabTitles.add(mTitle);
        }
        chapterQuestionMagicIndicator.setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        myCommonNavigator = new MyCommonNavigator(tabTitles, mFragmentContainerHelper, mHandler);
        commonNavigator.setAdapter(myCommonNavigator);
        chapterQuestionMagicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(chapterQuestionMagicIndicator);
        // Preselects tab 1 without animation.
        mFragmentContainerHelper.handlePageSelected(selectedIndex, false);
    }

    private void openEyeCareMode() {
        // From API 23, EyeCareService starts only once overlay permission is granted; otherwise
        // the system settings page opens and onActivityResult continues. Older versions start the
        // service directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(context)) {
                intentEye = new Intent(context, EyeCareService.class);
                startService(intentEye);
            } else {
                try {
                    intentEye = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    startActivityForResult(intentEye, OVERLAY_PERMISSION_REQ_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            intentEye = new Intent(context, EyeCareService.class);
            startService(intentEye);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            // Coming back from settings without the permission leaves the service off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(ExamSheetActivity.this)) {
                // SYSTEM_ALERT_WINDOW permission not granted
                return;
            }
            intentEye = new Intent(context, EyeCareService.class);
            startService(intentEye);
        }
    }

    @Override
    protected void onPause() {
        // Stops the service on every pause whenever intentEye has been set.
        if (intentEye != null) {
            stopService(intentEye);
        }
        super.onPause();
    }

    /**
     * 显示最后一个选择题时提交答案按钮
     *
     * @param lastFlag
     * @param position
     */
    public void visibleSubmitAnswerView(int lastFlag, int position) {
        // lastFlag 1 marks the last question.
        if (lastFlag == 1) {
            btnSubmitAnswer.setVisibility(View.VISIBLE);
        } else {
            btnSubmitAnswer.setVisibility(View.GONE);
        }
        // Outside model 0 the parsing and submit buttons are hidden again, overriding the step
        // above, so only collection remains.
        if (model != 0) {
            btnLookParsing.setVisibility(View.GONE);
            btnSubmitAnswer.setVisibility(View.GONE);
            if (dataBeans.get(position).isCollection() == 1) {
                btnCollection.setText(getString(R.string.exam_str_colling));
                btnCollection.setBackgroundResource(R.drawable.selector_button_green);
            } else {
                btnCollection.setText(getString(R.string.exam_str_colled));
                btnCollection.setBackgroundResource(R.drawable.selector_button);
            }
            if (inType == 0) {
                btnCollection.setVisibility(View.VISIBLE);
            }
        } else {
            // In model 0 the buttons follow the tab mode. Mode 1 shows parsing until it has been
            // opened and then shows collection, reopening the parsing in the fragment; mode 0
            // shows neither.
            QuestionsFragment fragment = getQuestionItemFragment(readerViewPager.getCurrentItem());
            if (fragment == null) return;
            if (currentAnswerModel == 1) {
                if (dataBeans.get(position).isLookParsing()) {
                    btnLookParsing.setVisibility(View.GONE);
                    if (dataBeans.get(position).isCollection() == 1) {
                        btnCollection.setText(getString(R.string.exam_str_colling));
                        btnCollection.setBackgroundResource(R.drawable.selector_button_green);
                    } else {
                        btnCollection.setText(getString(R.string.exam_str_colled));
                        btnCollection.setBackgroundResource(R.drawable.selector_button);
                    }
                    if (inType == 0) {
                        btnCollection.setVisibility(View.VISIBLE);
                    }
                    fragment.visibleExamParsing();
                } else {
                    btnLookParsing.setVisibility(View.VISIBLE);
                    btnCollection.setVisibility(View.GONE);
                }
            } else {
                btnLookParsing.setVisibility(View.GONE);
                btnCollection.setVisibility(View.GONE);
            }
            if (lastFlag == 1) {
                btnSubmitAnswer.setVisibility(View.VISIBLE);
            } else {
                btnSubmitAnswer.setVisibility(View.GONE);
            }
        }
    }
}
