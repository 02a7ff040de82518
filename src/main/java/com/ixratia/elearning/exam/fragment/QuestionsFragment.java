/*
 * Renders one exam question, decoded from a JSON string into an ExamParamData, as a page of
 * ExamSheetActivity, and lets the user answer it or review its analysis. initView fills the
 * header, requirements, stem image, audio, question video, statistics, difficulty stars and
 * analysis HTML, then builds radio buttons or check boxes. In model 0 the options are live unless
 * the analysis was already opened; other models go straight to lookExamParsing, which redraws the
 * options read-only with right and wrong marks. Taps build selectAnswer and are reported through
 * the modify and unselect listeners. The audio view and two child video players stop one another,
 * and submission goes through QuestionPresenter or straight to ExamResultActivity.
 */
package com.ixratia.elearning.exam.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.bean.QAPracticeBean;
import com.ixratia.elearning.cc.base.view.dialog.ToastDialog;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.dialog.BaseDialog;
import com.ixratia.elearning.dialog.DialogHelper;
import com.ixratia.elearning.dialog.MessageDialog;
import com.ixratia.elearning.event.HomeListRefreshEvent;
import com.ixratia.elearning.exam.activity.ExamCommentListActivity;
import com.ixratia.elearning.exam.activity.ExamResultActivity;
import com.ixratia.elearning.exam.activity.ExamSheetActivity;
import com.ixratia.elearning.exam.activity.ImageActivity;
import com.ixratia.elearning.exam.activity.SuggestionsActivity;
import com.ixratia.elearning.exam.bean.ExamCardBeanItem;
import com.ixratia.elearning.exam.bean.ExamParamData;
import com.ixratia.elearning.exam.bean.ImageBean;
import com.ixratia.elearning.exam.bean.NotesBean;
import com.ixratia.elearning.exam.bean.OtherNotesBean;
import com.ixratia.elearning.exam.bean.QuestionParamBean;
import com.ixratia.elearning.exam.widget.PolyvAudioLayout;
import com.ixratia.elearning.model.exam.QuestionView;
import com.ixratia.elearning.presenters.exam.QuestionPresenter;
import com.ixratia.elearning.views.SingleClickListener;
import com.ixratia.elearning.views.rating.RatingBarView;
import com.google.gson.Gson;
import com.hty.common_lib.base.fragment.BaseMvpFragment;
import com.hty.common_lib.utils.BaseUtil;
import com.hty.common_lib.utils.DisplayUtil;
import com.hty.common_lib.utils.FastClickUtil;
import com.hty.common_lib.utils.ImageLoaderUtils;
import com.hty.common_lib.utils.LogUtil;
import com.hty.common_lib.utils.NumberUtils;
import com.hty.common_lib.utils.WebViewUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also receives the presenter's QuestionView callbacks: collection results arrive in onCollSuccess
 * and a successful exam submission in onSubmitSuccess, which opens the result screen.
 */
public class QuestionsFragment extends BaseMvpFragment<QuestionPresenter> implements QuestionView {

    private static final String TAG = QuestionsFragment.class.getSimpleName();
    /**
     * 单选题
     */
    public static final int VALUE_QUESTION_TYPE_SINGLE = 1;
    /**
     * 多选题
     */
    public static final int VALUE_QUESTION_TYPE_MULTIPLE_CHOICE = 2;
    /**
     * 简答题
     */
    public static final int VALUE_QUESTION_TYPE_SHORT_ANSWER = 3;
    /**
     * Views bound from fragment_question; the title, options, comment line, audio and requirements
     * are all hidden together by the full-screen branch of onScreenOrientation and shown again by
     * its type 1 branch.
     */
    @BindView(R.id.audioPlayView)
    PolyvAudioLayout audioPlayView;
    @BindView(R.id.fl_stem_img_view)
    FrameLayout flStemImgView;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_question_stem)
    AppCompatImageView ivQuestionStem;
    @BindView(R.id.tv_stem_look_big_img)
    TextView tvStemLookBigImg;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.rg_options)
    RadioGroup rgOptions;
    @BindView(R.id.check_options)
    LinearLayout checkOptions;
    @BindView(R.id.ll_view_bg)
    LinearLayout llViewVg;
    @BindView(R.id.tv_bottom_space)
    TextView tvBottomSpace;
    @BindView(R.id.tv_error_correction)
    TextView tvErrorCorrection;
    @BindView(R.id.tv_short_answer_requirements)
    TextView tvShortAnswerRequirements;

    @BindView(R.id.rl_answer_analysis)
    RelativeLayout rlAnswerAnalysis;//本题解析
    @BindView(R.id.rl_parsing_content)
    LinearLayout rlParsingContent;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.parsing_container)
    FrameLayout parsingContainer;//视频解析
    @BindView(R.id.wb_answer_analysis)
    WebView wbAnswerAnalysis;
    @BindView(R.id.ll_difficulty_score)
    LinearLayout llDifficultyScore;//难易度评分
    @BindView(R.id.rat_parsing_difficulty_score)
    RatingBarView ratParsingDifficultyScore;
    @BindView(R.id.ll_statistical_report)
    LinearLayout llStatisticalReport;
    @BindView(R.id.tv_parsing_statistical_report)
    TextView tvParsingStatisticalReport;

    @BindView(R.id.tv_chapter_question_current_num)
    TextView tvChapterQuestionCurrentNum;
    @BindView(R.id.tv_chapter_question_total)
    TextView tvChapterQuestionTotal;
    @BindView(R.id.tv_chapter_question_grade)
    TextView tvChapterQuestionGrade;

    /**
     * Set only by setSubmitAnswer; toExamResultActivity and toFreeExamResultActivity read it, so
     * they depend on a submission having passed through setSubmitAnswer first.
     */
    private QuestionParamBean mParamBean;
    /**
     * Answer-card list handed in on submission; toExamResultActivity may remove entries from this
     * same list before storing it with Hawk.
     */
    private List<ExamCardBeanItem> mDataList;

    /**
     * Total question count and this page's zero-based index, both copied from subDataBean in
     * initView. position is also the fragment tag for the child players and the index passed to
     * the host listeners.
     */
    private int size, position;//总题数
    /**
     * Decoded by the String constructor; with the no-argument constructor it stays null, and
     * initView, the click handlers and most public methods then return early.
     */
    private ExamParamData subDataBean;
    /**
     * Host activity, cast in init; the submit dialog reads finish counts and points from it, and
     * both result navigations finish it.
     */
    private ExamSheetActivity mExamSheetActivity = null;

    /**
     * The host activity cast in onAttach; stays null when the host does not implement
     * OnItemCollListener, and onCollSuccess then skips the callback.
     */
    private OnItemCollListener mOnItemCollListener;

    /**
     * Default width replaced in init by the real screen width; in full-screen mode it becomes the
     * height of the player container.
     */
    private int screenWidth = 1080;
    /**
     * Scroll offset saved when a non-type-1 event arrives while the analysis player is showing,
     * and restored when a type 1 event follows.
     */
    private int scrollToLocal = 0;

    public interface OnItemCollListener {
        void onItemCollClick(int isColl, int position);
    }

    /**
     * True from init until the end of initView. The option listeners skip setSelectAnswer and the
     * host callbacks while it is true, so checks made while the views are being built, such as
     * rgOptions.check in updateRadioView, are not reported as user answers.
     */
    private boolean isFirstEnter;
    /**
     * Mirrors the last setUserVisibleHint value; it gates video resume in onResume and the scroll
     * save and restore in onScreenOrientation.
     */
    private boolean isVisibleToUser;
    private boolean isDestroyView;

    /**
     * Accumulates multiple-choice answers as "X," pieces. Unchecking a box removes its piece from
     * sb as well as from selectAnswer.
     */
    private StringBuffer sb = new StringBuffer();
    /**
     * The current answer: comma-joined option labels for multiple choice, a single label
     * otherwise. Outside model 0 lookExamParsing overwrites it with the stored answer before the
     * read-only views are drawn.
     */
    private String selectAnswer;
    /**
     * Host callbacks set through the public setters; each call site checks for null, so the
     * fragment works without them.
     */
    private OnModifyQuestionListener modifyQuestionListener;
    private OnUnSelectQuestionListener unSelectQuestionListener;

    /**
     * The question player is created once and reused with a new video id; the analysis player is
     * recreated on every lookExamParsing call.
     */
    private PolyvPlayerFragment mainVideoFragment;
    private PolyvPlayerFragment parsingVideoFragment;

    /**
     * One-time setup: marks first entry, casts the host, which must be an ExamSheetActivity or the
     * cast throws, reads the screen width and wires the click listeners, which needs the bound
     * views to exist already.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void init() {
        isFirstEnter = true;
        mExamSheetActivity = (ExamSheetActivity) context;
        screenWidth = DisplayUtil.getScreenWidth(context);
        initListener();
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_question;
    }

    @Override
    protected void loadData() {
    }


    /**
     * All page content is filled in initView; without subDataBean nothing is drawn.
     */
    @Override
    protected void initData() {
        initView();
    }

    /**
     * Registers the four tap handlers once; each reads subDataBean when tapped, so they act on
     * whatever question data the fragment holds at that time.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initListener() {
        //错误纠正
        tvErrorCorrection.setOnClickListener(v -> {
            // FastClickUtil drops rapid repeat taps, so one burst of taps does not open the
            // suggestion screen twice.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Correction needs a logged-in user; otherwise the login dialog is shown and nothing
            // else happens.
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(getActivity());
                return;
            }
            if (subDataBean == null) {
                return;
            }
            Bundle bundle = new Bundle();
            // The suggestion screen gets the question, its position and model as a QAPracticeBean under
            // "param_data".
            bundle.putSerializable("param_data", new QAPracticeBean(subDataBean.getSubDataBean(), subDataBean.getPosition(), subDataBean.getModel()));
            startActivity(SuggestionsActivity.class, bundle);
        });
        //题干小图查看
        tvStemLookBigImg.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (subDataBean == null) {
                return;
            }
            // Every stem image URL is passed to the viewer, not only the first one shown as a
            // thumbnail; a null or empty image list yields an empty URL list, and the viewer is
            // still started.
            ArrayList<String> urlList = new ArrayList<>();
            List<ImageBean> imgList = subDataBean.getSubDataBean().getImages();
            if (imgList != null && imgList.size() > 0) {
                for (ImageBean imgBean : imgList) {
                    urlList.add(imgBean.getUrl());
                }
            }
            ImageActivity.Companion.start(getActivity(), urlList);
        });
        //题干大图查看
        ivQuestionStem.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (subDataBean == null) {
                return;
            }
            ArrayList<String> urlList = new ArrayList<>();
            List<ImageBean> imgList = subDataBean.getSubDataBean().getImages();
            if (imgList != null && imgList.size() > 0) {
                for (ImageBean imgBean : imgList) {
                    urlList.add(imgBean.getUrl());
                }
            }
            ImageActivity.Companion.start(getActivity(), urlList);
        });
        //题下评论列表查看
        tvBottomSpace.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (!UserManager.isLogin()) {
                    DialogHelper.loginDialog(getActivity());
                    return;
                }
                if (subDataBean != null) {
                    String tId = subDataBean.getSubDataBean().getTid();
                    int commentNum = subDataBean.getSubDataBean().getCommentNum();
                    Bundle bundle = new Bundle();
                    bundle.putString("exam_tid", tId);
                    bundle.putInt("comment_num", commentNum);
                    startActivityForResult(ExamCommentListActivity.class, bundle, 6001);
                }
            }
        });

    }


    /**
     * 初始化界面
     */
    private void initView() {
        // Everything below reads subDataBean.getSubDataBean(), so this check is the only guard for
        // the whole method.
        if (subDataBean == null) {
            return;
        }
        size = subDataBean.getSize();
        position = subDataBean.getPosition();

        // The displayed number is one-based: position 0 shows 1.
        tvChapterQuestionCurrentNum.setText(String.valueOf(position + 1));

        // The header shows the current number, then "/" plus the total and the type name from the
        // presenter, and the score with a 分 suffix; position 4 of 20 shows 5 and /20 followed by
        // the type text.
        String tiGrade = subDataBean.getSubDataBean().getTiPoint() + "分";
        String tiTotal = presenter.getQuestionTypeStr(subDataBean.getSubDataBean().getTiType());
        tvChapterQuestionTotal.setText(  "/" + size  + tiTotal);
        tvChapterQuestionGrade.setText(tiGrade);

        tvTitle.setText(subDataBean.getSubDataBean().getTiDesc());
        // The comment count is wrapped in a red font tag and parsed by BaseUtil.fromHtml;
        // onActivityResult rebuilds the same string when the comment list returns.
        String chatTitle = "<font color=\"#FF2B3C\">" + subDataBean.getSubDataBean().getCommentNum() + "</font> 条评论";
        tvBottomSpace.setText(BaseUtil.fromHtml(chatTitle));

        //去掉段落分隔符
        if (StringUtil.isNotEmpty(subDataBean.getSubDataBean().getTiRequirements())) {
            // The U+2029 paragraph separator is removed and the cleaned text is written back into
            // the bean, so later reads see the stripped value.
            subDataBean.getSubDataBean().setTiRequirements(subDataBean.getSubDataBean().getTiRequirements().replace("\u2029", ""));
            tvShortAnswerRequirements.setVisibility(View.VISIBLE);
            tvShortAnswerRequirements.setText(subDataBean.getSubDataBean().getTiRequirements());
        } else {
            tvShortAnswerRequirements.setVisibility(View.GONE);
        }

        //图片加载
        if (subDataBean.getSubDataBean().getImages() != null && subDataBean.getSubDataBean().getImages().size() > 0) {
            // The image frame appears only when the first image has a thumbnail URL; later images
            // are not shown inline, only in the viewer.
            if (StringUtil.isEmpty(subDataBean.getSubDataBean().getImages().get(0).getThumbnailUrl())) {
                flStemImgView.setVisibility(View.GONE);
            } else {
                flStemImgView.setVisibility(View.VISIBLE);
                ImageBean imageBean = subDataBean.getSubDataBean().getImages().get(0);
                // Height is 16:9 of the screen width minus 32dp of margins; if 32dp is 96 px on a
                // 1080 px screen, the width is 984 and the height 984 × 9 / 16 = 553 after integer
                // division.
                int picWidth = ScreenUtils.getScreenWidth(context) - DisplayUtil.dip2px(32);
                ViewGroup.LayoutParams layoutParams = ivQuestionStem.getLayoutParams();
                layoutParams.height = picWidth * 9 / 16;
                ivQuestionStem.setLayoutParams(layoutParams);
                ImageLoaderUtils.displayImageQuestion(imageBean.getThumbnailUrl(), ivQuestionStem, R.mipmap.icon_default_c);
            }
        } else {
            flStemImgView.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(subDataBean.getSubDataBean().getTiAudioUrl())) {
            // A playback error is recorded in the bean, both the flag and the duration, so
            // setUserVisibleHint can show the error view when the page becomes visible again.
            audioPlayView.initAudioPlayer(subDataBean.getSubDataBean().getTiAudioUrl(), subDataBean.getSubDataBean().getTiAudioTime());
            audioPlayView.setOnPlayErrorListener((errorMessage, duration) -> {
                subDataBean.getSubDataBean().setAudioError(true);
                subDataBean.getSubDataBean().setDuration(duration);
            });
            audioPlayView.setVisibility(View.VISIBLE);
            if(audioPlayView.getmIvPlayPause() != null){
                // The play/pause button stops both video players before toggling the audio, so
                // audio and video do not play together.
                audioPlayView.getmIvPlayPause().setOnClickListener(view -> {
                    if(mainVideoFragment !=null){
                        mainVideoFragment.onStop();
                    }
                    if(parsingVideoFragment !=null){
                        parsingVideoFragment.onStop();
                    }
                    audioPlayView.playOrPauseAudio();
                });
            }
        } else {
            audioPlayView.setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(subDataBean.getSubDataBean().getTiVideoUrl())) {
            // The question player is created once, and later calls only point it at the new URL
            // with setVideoId. Its play-state callback pauses the audio and stops the analysis
            // player, keeping a single media source active.
            if(mainVideoFragment == null){
                mainVideoFragment = new PolyvPlayerFragment(subDataBean.getSubDataBean().getTiVideoUrl(), "main");
                mainVideoFragment.setOnPlayStateListener(tag -> {
                    if(audioPlayView != null){
                        audioPlayView.onPauseView();
                    }
                    if(parsingVideoFragment !=null){
                        parsingVideoFragment.onStop();
                    }
                });
            }else{
                mainVideoFragment.setVideoId(subDataBean.getSubDataBean().getTiVideoUrl());
            }
            // Each initView replaces whatever is in fragment_container with the question player,
            // tagged by position.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, mainVideoFragment, String.valueOf(position))
                    .commit();
            fragmentContainer.setVisibility(View.VISIBLE);
        } else {
            // Without a question video the container is hidden and emptied.
            fragmentContainer.setVisibility(View.GONE);
            fragmentContainer.removeAllViews();
        }

        // A question whose analysis was opened earlier reopens in analysis state when the view is
        // rebuilt, because lookExamParsing stored the flag in the bean.
        if (subDataBean.getSubDataBean().isLookParsing()) {
            LogUtil.v(TAG, "You've looked at the parsing：" + position);
            lookExamParsing();
        }

        // Class-wide right answers = all answers − wrong answers; the rate is computed only when
        // the denominator is nonzero and otherwise stays "0.00%". For 200 answers with 50 wrong,
        // atRightNum is 150 and the rate is NumberUtils.division(150, 200). The personal rate
        // below follows the same rule with completed and right counts.
        int atRightNum = subDataBean.getSubDataBean().getAllAnsweredNum() - subDataBean.getSubDataBean().getErrorAnsweredNum();
        String alWrongRate = "0.00%";//正确率
        if(subDataBean.getSubDataBean().getAllAnsweredNum()!= 0){
            alWrongRate = NumberUtils.division(atRightNum, subDataBean.getSubDataBean().getAllAnsweredNum());
        }
        String personalWrongRate = "0.00%";//正确率
        if(subDataBean.getSubDataBean().getCurrentCompletedNum() !=0){
            personalWrongRate = NumberUtils.division( subDataBean.getSubDataBean().getCurrentRightNum(),subDataBean.getSubDataBean().getCurrentCompletedNum());
        }

        // The statistics line is HTML with every number in a green span, parsed by fromHtml. It
        // lists collections, all answers, right answers and rate, then the user's own completions,
        // right answers and rate.
        String content = "本次<span style='color:#00D39A;'>" + subDataBean.getSubDataBean().getCollectedNum() + "</span>人收藏，全部考生答" +
                "<span style='color:#00D39A;'>" + subDataBean.getSubDataBean().getAllAnsweredNum() + "</span>次，" +
                "对<span style='color:#00D39A;'>" + atRightNum + "</span>次，" +
                "正确率<span style='color:#00D39A;'>" +alWrongRate +
                "</span>本人作答<span style='color:#00D39A;'>" + subDataBean.getSubDataBean().getCurrentCompletedNum() + "</span>次，" +
                "对<span style='color:#00D39A;'>" + subDataBean.getSubDataBean().getCurrentRightNum() + "</span>次，" +
                "正确率<span style='color:#00D39A;'>" + personalWrongRate;
        tvParsingStatisticalReport.setText(BaseUtil.fromHtml(content));

        // Five stars in total, with the question's difficulty value selected; 13 and 3 are the
        // child size and margin passed to RatingBarView.
        ratParsingDifficultyScore.setRatingCount(5);
        ratParsingDifficultyScore.setSelectedCount(subDataBean.getSubDataBean().getDifficulty());
        ratParsingDifficultyScore.setSelectedIconResId(R.mipmap.ic_star_y);
        ratParsingDifficultyScore.setNormalIconResId(R.mipmap.ic_star_n);
        ratParsingDifficultyScore.setChildDimension(13);
        ratParsingDifficultyScore.setChildMargin(3);

        // The analysis WebView is configured only when analysis text exists: JavaScript on, zoom
        // and zoom controls off, light yellow background, content loaded through
        // WebViewUtils.setWebView.
        if (StringUtil.isNotEmpty(subDataBean.getSubDataBean().getTiRightAnaly())) {
            WebSettings settings = wbAnswerAnalysis.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(false); //设置是否可以缩放
            settings.setBuiltInZoomControls(false); //设置内置的缩放控件
            settings.setDisplayZoomControls(false);
            wbAnswerAnalysis.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_light_yellow));

            String showTxt = subDataBean.getSubDataBean().getTiRightAnaly();
            WebViewUtils.setWebView(wbAnswerAnalysis, showTxt);
        }

        // For multiple and single choice, model 0 builds live options, or read-only ones if the
        // analysis was opened, and any other model goes through lookExamParsing. Short answer
        // follows the single-choice path with radio views, but only when it has options; other
        // type values build no options at all.
        if (subDataBean.getSubDataBean().getTiType() == VALUE_QUESTION_TYPE_MULTIPLE_CHOICE) {//多选
            //checkbox
            if (subDataBean.getModel() == 0) {
                if (subDataBean.getSubDataBean().isLookParsing()) {
                    updateParsingCheckBoxView();
                } else {

                    updateCheckBoxView(1);
                }
            } else {
                lookExamParsing();
            }

        } else if (subDataBean.getSubDataBean().getTiType() == VALUE_QUESTION_TYPE_SINGLE) {//单选
            //radio
            if (subDataBean.getModel() == 0) {
                if (subDataBean.getSubDataBean().isLookParsing()) {
                    updateParsingRadioView();
                } else {
                    updateRadioView(1);
                }

            } else {
                lookExamParsing();
            }
        } else if (subDataBean.getSubDataBean().getTiType() == VALUE_QUESTION_TYPE_SHORT_ANSWER) {//简答
            //radio
            if (subDataBean.getSubDataBean().getTiAnswerList().size() > 0) {

                if (subDataBean.getModel() == 0) {
                    if (subDataBean.getSubDataBean().isLookParsing()) {
                        updateParsingRadioView();
                    } else {
                        updateRadioView(1);
                    }

                } else {
                    lookExamParsing();
                }

            }
        }
        // Cleared last, after every option view and programmatic check is in place, so only later
        // user taps reach the listeners.
        isFirstEnter = false;
    }

    /**
     * Multiple choice adds the option letter to sb once, keeping duplicates out, and selectAnswer
     * then takes sb's text without the trailing comma. Single choice and short answer
     * replace the answer with the tapped option.
     */
    private void setSelectAnswer(int position) {
        if (subDataBean.getSubDataBean().getTiType() == VALUE_QUESTION_TYPE_MULTIPLE_CHOICE) {
            // If getMineAnswer returns A for option 0 and C for option 2: tapping 0 makes sb "A,"
            // and selectAnswer "A"; tapping 2 makes sb "A,C," and selectAnswer "A,C"; tapping 0
            // again leaves sb unchanged because it already contains A.
            if (!sb.toString().contains(presenter.getMineAnswer(position))) {
                sb.append(presenter.getMineAnswer(position) + ",");
            }
            String str = sb.toString();
            if (StringUtil.isNotEmpty(str)) {
                // Only the trailing comma is dropped; an empty sb leaves selectAnswer empty.
                str = str.substring(0, str.length() - 1);
            }
            selectAnswer = str;
            LogUtil.e("TAG", "===" + selectAnswer);
        } else {
            selectAnswer = presenter.getMineAnswer(position);
        }
    }

    /**
     * Only shows the analysis block; unlike lookExamParsing, it neither rebuilds the options nor
     * sets the lookParsing flag.
     */
    public void visibleExamParsing() {
        rlParsingContent.setVisibility(View.VISIBLE);
    }


    /**
     * Model 1 shows the analysis only when isTouchView is true, and any other model hides it; the
     * null checks let this run before the views are bound.
     */
    public void setExamModel(int model, boolean isTouchView) {
        if (model == 1) {
            if (rlParsingContent != null && isTouchView) {
                rlParsingContent.setVisibility(View.VISIBLE);
            }
        } else {
            if (rlParsingContent != null) {
                rlParsingContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 解析
     */
    public void lookExamParsing() {
        // Opens the analysis state: picks the answer to mark, shows the analysis block, records
        // the flag, redraws the options read-only and sets up the analysis video.
        if (subDataBean == null) {
            return;
        }
        // Outside model 0 the stored answer becomes selectAnswer so the read-only views mark it;
        // in model 0 the user's live selection is kept.
        if (subDataBean.getModel() != 0) {
            selectAnswer = subDataBean.getSubDataBean().getAnswer();
        }
        rlParsingContent.setVisibility(View.VISIBLE);
        // Stored in the bean so a rebuilt view reopens the analysis in initView and onDestroyView
        // knows to remove the analysis player.
        subDataBean.getSubDataBean().setLookParsing(true);
        // Short answer uses the same radio marking as single choice.
        if (subDataBean.getSubDataBean().getTiType() == VALUE_QUESTION_TYPE_MULTIPLE_CHOICE) {//多选
            //checkbox
            updateParsingCheckBoxView();
        } else if (subDataBean.getSubDataBean().getTiType() == VALUE_QUESTION_TYPE_SINGLE) {//单选
            //radio
            updateParsingRadioView();
        } else if (subDataBean.getSubDataBean().getTiType() == VALUE_QUESTION_TYPE_SHORT_ANSWER) {//简答
            //radio
            updateParsingRadioView();
        }

        // A new analysis player is created on every call and the old reference dropped; replace
        // swaps it into parsing_container under the position tag. Its play callback pauses the
        // audio and stops the question player.
        if (StringUtil.isNotEmpty(subDataBean.getSubDataBean().getVideoUrl())) {
            if (parsingVideoFragment != null) {
                parsingVideoFragment = null;
            }
            parsingVideoFragment = new PolyvPlayerFragment(subDataBean.getSubDataBean().getVideoUrl(), "parse");
            parsingVideoFragment.setOnPlayStateListener(tag -> {
                if(audioPlayView != null){
                    audioPlayView.onPauseView();
                }
                if(mainVideoFragment !=null){
                    mainVideoFragment.onStop();
                }
            });
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.parsing_container, parsingVideoFragment, String.valueOf(position))
                    .commit();
            parsingContainer.setVisibility(View.VISIBLE);
        } else {
            // Without an analysis video the container is hidden and emptied.
            parsingContainer.setVisibility(View.GONE);
            parsingContainer.removeAllViews();
        }
    }

    /**
     * Rebuilds the check boxes disabled, with the index as tag. Right options get the right icon
     * and green text, chosen options that are not right get the error icon and red text, the rest
     * keep the default icon and dark text; with no selection only the right options are marked.
     */
    private void updateParsingCheckBoxView() {
        checkOptions.removeAllViews();
        for (int i = 0; i < subDataBean.getSubDataBean().getTiAnswerList().size(); i++) {
            String result = subDataBean.getSubDataBean().getTiAnswerList().get(i).getOptionName();
            CheckBox checkBox = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.item_checkbox, null);
            checkBox.setText(result);
            checkBox.setTag(i);
            checkBox.setButtonDrawable(ContextCompat.getDrawable(context, presenter.getIcon(i)));
            checkBox.setEnabled(false);

            if (StringUtil.isNotEmpty(selectAnswer)) {
                // A whole-string match with the right answer marks only the correct options.
                // This comparison depends on the format of the right answer.
                if (selectAnswer.equals(subDataBean.getSubDataBean().getTiRightAnswer())) {
                    if (presenter.getMultiplePos(subDataBean.getSubDataBean().getTiRightAnswer(), i)) {
                        checkBox.setButtonDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_answer_right));
                        checkBox.setTextColor(ContextCompat.getColor(context, R.color.green));
                    } else {
                        checkBox.setButtonDrawable(ContextCompat.getDrawable(context, presenter.getIcon(i)));
                        checkBox.setTextColor(ContextCompat.getColor(context, R.color.color_212832));
                    }
                } else {

                    // When the answer differs from the right one, every right option is green
                    // whether chosen or not, and a chosen wrong option is red. If getMultiplePos
                    // reports A and C for the right answer and A and B for the chosen one, A and C
                    // are green, B red and D plain.
                    if (presenter.getMultiplePos(subDataBean.getSubDataBean().getTiRightAnswer(), i)) {
                        if (presenter.getMultiplePos(selectAnswer, i)) {
                            checkBox.setButtonDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_answer_right));
                            checkBox.setTextColor(ContextCompat.getColor(context, R.color.green));
                        } else {
                            checkBox.setButtonDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_answer_right));
                            checkBox.setTextColor(ContextCompat.getColor(context, R.color.green));
                        }
                    } else if (presenter.getMultiplePos(selectAnswer, i)) {
                        checkBox.setButtonDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_answer_error));
                        checkBox.setTextColor(ContextCompat.getColor(context, R.color.color_FF2B3C));
                    } else {
                        checkBox.setButtonDrawable(ContextCompat.getDrawable(context, presenter.getIcon(i)));
                        checkBox.setTextColor(ContextCompat.getColor(context, R.color.color_212832));
                    }
                }
            } else {
                if (presenter.getMultiplePos(subDataBean.getSubDataBean().getTiRightAnswer(), i)) {
                    checkBox.setButtonDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_answer_right));
                    checkBox.setTextColor(ContextCompat.getColor(context, R.color.green));
                } else {
                    checkBox.setButtonDrawable(ContextCompat.getDrawable(context, presenter.getIcon(i)));
                    checkBox.setTextColor(ContextCompat.getColor(context, R.color.color_212832));
                }
            }
            checkOptions.addView(checkBox);
        }
    }

    /**
     * Rebuilds the radio buttons disabled, with the index as both id and tag. The option at
     * getSingleAnswerPos of the right answer is green; a differing chosen option is red; the rest
     * stay plain. With no selection only the right option is marked.
     */
    private void updateParsingRadioView() {
        rgOptions.removeAllViews();
        for (int i = 0; i < subDataBean.getSubDataBean().getTiAnswerList().size(); i++) {
            String result = subDataBean.getSubDataBean().getTiAnswerList().get(i).getOptionName();
            RadioButton radioButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.item_radio, null, true);
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
            radioButton.setText(result);
            radioButton.setButtonDrawable(ContextCompat.getDrawable(context, presenter.getIcon(i)));
            radioButton.setEnabled(false);
            radioButton.setTag(i);
            radioButton.setId(i);
            if (StringUtil.isNotEmpty(selectAnswer)) {
                // An exact match marks only the right option green and leaves every other option
                // plain.
                if (selectAnswer.equals(subDataBean.getSubDataBean().getTiRightAnswer())) {
                    if (presenter.getSingleAnswerPos(subDataBean.getSubDataBean().getTiRightAnswer()) == i) {
                        radioButton.setButtonDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_answer_right));

                        radioButton.setTextColor(ContextCompat.getColor(context, R.color.green));
                    } else {
                        radioButton.setButtonDrawable(ContextCompat.getDrawable(context, presenter.getIcon(i)));
                        radioButton.setTextColor(ContextCompat.getColor(context, R.color.color_212832));
                    }
                } else {
                    if (presenter.getSingleAnswerPos(subDataBean.getSubDataBean().getTiRightAnswer()) == i) {
                        radioButton.setButtonDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_answer_right));
                        radioButton.setTextColor(ContextCompat.getColor(context, R.color.green));
                    } else if (presenter.getSingleAnswerPos(selectAnswer) == i) {
                        radioButton.setButtonDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_answer_error));
                        radioButton.setTextColor(ContextCompat.getColor(context, R.color.color_FF2B3C));
                    } else {
                        radioButton.setButtonDrawable(ContextCompat.getDrawable(context, presenter.getIcon(i)));
                        radioButton.setTextColor(ContextCompat.getColor(context, R.color.color_212832));
                    }
                }
            } else {
                if (presenter.getSingleAnswerPos(subDataBean.getSubDataBean().getTiRightAnswer()) == i) {
                    radioButton.setButtonDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_answer_right));
                    radioButton.setTextColor(ContextCompat.getColor(context, R.color.green));
                } else {
                    radioButton.setButtonDrawable(ContextCompat.getDrawable(context, presenter.getIcon(i)));
                    radioButton.setTextColor(ContextCompat.getColor(context, R.color.color_212832));
                }
            }
            rgOptions.addView(radioButton);
        }
    }

    /**
     * Builds enabled check boxes. Mode 1 restores the saved answer from the bean and calls
     * setSelectAnswer for each checked box, so sb and selectAnswer match the view; other modes
     * restore from selectAnswer. setChecked runs before the listener is attached, so restoring
     * fires no callback.
     */
    private void updateCheckBoxView(int mode) {
        checkOptions.removeAllViews();
        for (int i = 0; i < subDataBean.getSubDataBean().getTiAnswerList().size(); i++) {
            String result = subDataBean.getSubDataBean().getTiAnswerList().get(i).getOptionName();
            CheckBox checkBox = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.item_checkbox, null);
            checkBox.setText(result);
            checkBox.setButtonDrawable(ContextCompat.getDrawable(context, presenter.getIcon(i)));
            checkBox.setTag(i);
            checkBox.setEnabled(true);
            if (mode == 1) {
                if (presenter.getMultiplePos(subDataBean.getSubDataBean().getAnswer(), i)) {
                    checkBox.setChecked(true);
                    setSelectAnswer(i);
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                if (presenter.getMultiplePos(selectAnswer, i)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            // Checking adds the option once first entry is over and reports the whole answer.
            // Unchecking removes its piece from sb and, through removeOne, from selectAnswer, then
            // reports the remaining answer; with A and C checked, unchecking C leaves sb "A,".
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                int pos = (int) buttonView.getTag();
                if (isChecked) {
                    if (!isFirstEnter) {
                        setSelectAnswer(pos);
                        if (modifyQuestionListener != null) {
                            modifyQuestionListener.modifyQuestion(pos, position, selectAnswer);
                        }
                    }
                } else {
                    sb = new StringBuffer(sb.toString().replace(presenter.getMineAnswer(pos) + ",", ""));
                    if (StringUtil.isNotEmpty(selectAnswer)) {
                        if (selectAnswer.contains(presenter.getMineAnswer(pos))) {
                            // The option is removed from selectAnswer here and from sb above, so
                            // checking another box afterwards does not bring it back.
                            selectAnswer = presenter.removeOne(selectAnswer, presenter.getMineAnswer(pos));
                            LogUtil.e("newStr", "newStr:" + selectAnswer);
                        }
                    }
                    if (!isFirstEnter) {
                        if (unSelectQuestionListener != null) {
                            unSelectQuestionListener.unSelectQuestion(pos, position, selectAnswer);
                        }
                    }
                }
            });
            checkOptions.addView(checkBox);
        }

    }

    /**
     * The host receives the option index, this page's position and the updated answer after each
     * user check.
     */
    public void setModifyQuestionListener(OnModifyQuestionListener modifyQuestionListener) {
        this.modifyQuestionListener = modifyQuestionListener;
    }

    /**
     * answer is the comma-joined set for multiple choice and a single label otherwise.
     */
    public interface OnModifyQuestionListener {
        void modifyQuestion(int pos, int clickPos, String answer);
    }

    /**
     * Called with the same arguments after a box is unchecked; answer is selectAnswer after the
     * removal.
     */
    public void setUnSelectQuestionListener(OnUnSelectQuestionListener unSelectQuestionListener) {
        this.unSelectQuestionListener = unSelectQuestionListener;
    }

    public interface OnUnSelectQuestionListener {
        void unSelectQuestion(int pos, int clickPos, String answer);
    }

    /**
     * Builds enabled radio buttons with the index as id. Mode 1 finds the saved answer's index and
     * checks it through rgOptions.check after the loop, then calls setSelectAnswer directly
     * because isFirstEnter suppresses the listener. Other modes use setChecked from selectAnswer
     * while building.
     */
    private void updateRadioView(int mode) {
        rgOptions.removeAllViews();
        int radioButtonId = -1;
        for (int i = 0; i < subDataBean.getSubDataBean().getTiAnswerList().size(); i++) {
            String result = subDataBean.getSubDataBean().getTiAnswerList().get(i).getOptionName();
            RadioButton radioButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.item_radio, null, true);
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
            radioButton.setButtonDrawable(ContextCompat.getDrawable(context, presenter.getIcon(i)));
            radioButton.setText(result);
            radioButton.setEnabled(true);
            radioButton.setTag(i);
            radioButton.setId(i);
            Log.e("WYQ","1："+subDataBean.getSubDataBean().getAnswer()+"2："+selectAnswer);
            if (mode == 1) {
                if (presenter.getSingleAnswerPos(subDataBean.getSubDataBean().getAnswer()) == i) {
                    radioButtonId = i;
                }
            } else {
                if (presenter.getSingleAnswerPos(selectAnswer) == i) {
                    radioButton.setChecked(true);
                    radioButtonId = i;
                }
            }

            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Only the newly checked button reacts; the button the group unchecks is ignored,
                // and setSelectAnswer replaces the answer.
                if (isChecked) {
                    int pos = (int) buttonView.getTag();
                    if (!isFirstEnter) {
                        setSelectAnswer(pos);
                        if (modifyQuestionListener != null) {
                            modifyQuestionListener.modifyQuestion(pos, position, selectAnswer);
                        }
                    }
                }
            });
            rgOptions.addView(radioButton);
        }
        // -1 means no option matched the saved answer, so nothing is checked and selectAnswer is
        // left as it was.
        if (radioButtonId != -1) {
            rgOptions.check(radioButtonId);
            if (mode == 1) {
                setSelectAnswer(radioButtonId);
            }
        }
    }

    /**
     * Sticky EventBus subscriber on the main thread, so the last posted event is also delivered
     * when the fragment registers. Type 1 restores the normal layout; any other type hides the
     * question content and gives the player container named by the event's flag the full-screen
     * height.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onScreenOrientation(HomeListRefreshEvent event) {
        if (event == null) {
            return;
        }

        if (subDataBean == null) {
            return;
        }

        if (event.getType() == 1) {
            tvTitle.setVisibility(View.VISIBLE);
            llTitle.setVisibility(View.VISIBLE);
            rgOptions.setVisibility(View.VISIBLE);
            checkOptions.setVisibility(View.VISIBLE);
            tvBottomSpace.setVisibility(View.VISIBLE);
            audioPlayView.setVisibility(View.VISIBLE);

            // Requirement visibility is recomputed from the bean instead of being forced visible,
            // so questions without requirements keep it hidden.
            if (StringUtil.isNotEmpty(subDataBean.getSubDataBean().getTiRequirements())) {
                tvShortAnswerRequirements.setVisibility(View.VISIBLE);
            } else {
                tvShortAnswerRequirements.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Flag main gives the question player 5dp vertical and 16dp side margins; flag parse
            // gives the analysis player zero side margins and reshows the difficulty, statistics
            // and analysis sections hidden in full screen.
            if (StringUtil.equals("main", event.getFlag())) {
                layoutParams.topMargin = DisplayUtil.dip2px(5);
                layoutParams.leftMargin = DisplayUtil.dip2px(16);
                layoutParams.rightMargin = DisplayUtil.dip2px(16);
                layoutParams.bottomMargin = DisplayUtil.dip2px(5);
                fragmentContainer.setLayoutParams(layoutParams);
            } else if (StringUtil.equals("parse", event.getFlag())) {
                llDifficultyScore.setVisibility(View.VISIBLE);
                llStatisticalReport.setVisibility(View.VISIBLE);
                rlAnswerAnalysis.setVisibility(View.VISIBLE);
                layoutParams.leftMargin = DisplayUtil.dip2px(0);
                layoutParams.rightMargin = DisplayUtil.dip2px(0);
                parsingContainer.setLayoutParams(layoutParams);

            }
            // Restores the white background and the 70dp bottom padding removed in full screen.
            llViewVg.setBackgroundResource(R.color.white);
            llViewVg.setPadding(0,0,0,DisplayUtil.dip2px(70));
            //解析可见时恢复之前记录的滚动位置
            if (this.isVisibleToUser && (parsingContainer.getVisibility() == View.VISIBLE)) {
                // Posted with a 100 ms delay on a Handler, so the saved offset is applied after
                // the new layout params; only when this page is visible and the analysis player is
                // showing.
                new Handler().postDelayed((Runnable) () -> mNestedScrollView.setScrollY( scrollToLocal),100);
            }
        } else {
            tvTitle.setVisibility(View.GONE);
            llTitle.setVisibility(View.GONE);
            rgOptions.setVisibility(View.GONE);
            checkOptions.setVisibility(View.GONE);
            tvBottomSpace.setVisibility(View.GONE);
            audioPlayView.setVisibility(View.GONE);
            tvShortAnswerRequirements.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Height becomes screenWidth as read in init; a width of 1080 read at init makes the
            // container 1080 px tall.
            layoutParams.height = screenWidth;
            if (StringUtil.equals("main", event.getFlag())) {
                fragmentContainer.setLayoutParams(layoutParams);
            } else if (StringUtil.equals("parse", event.getFlag())) {
                llDifficultyScore.setVisibility(View.GONE);
                llStatisticalReport.setVisibility(View.GONE);
                rlAnswerAnalysis.setVisibility(View.GONE);
                parsingContainer.setLayoutParams(layoutParams);
            }
            llViewVg.setBackgroundResource(R.color.black);

            llViewVg.setPadding(0,0,0,0);

            if (this.isVisibleToUser && (parsingContainer.getVisibility() == View.VISIBLE)) {
                Log.e("WYQ_S","====="+mNestedScrollView.getScrollY());
                // The offset is saved only for the visible page with the analysis player showing,
                // matching the restore condition above.
                scrollToLocal = mNestedScrollView.getScrollY();
            }
        }

        if (mExamSheetActivity != null) {
            // The host is told the event type after the layout changes, for both branches.
            mExamSheetActivity.setIsScrollForScreenOrientation(event.getType());
        }
    }


    /**
     * Clears the old Hawk entry, copies the intent type, section and navigation ids into a new
     * QuestionParamBean, filters the list for intent type 0, stores it under the same key, opens
     * the result screen and finishes the sheet. Needs setSubmitAnswer to have set mParamBean and
     * mDataList.
     */
    private void toExamResultActivity() {
        Hawk.delete("all_exam_data_list");

        Bundle bundle = new Bundle();
        QuestionParamBean bean = new QuestionParamBean();
        bean.setIntentType(mParamBean.getIntentType());
        bean.setSectionId(mParamBean.getSectionId());
        bean.setNavigationId(mParamBean.getNavigationId());

        bundle.putSerializable("question_param_data", bean);
        bundle.putString("title_name", subDataBean.getTitle());
        bundle.putString("chapterId", subDataBean.getChapterId());

        if (mParamBean.getIntentType() == 0) {
            //移除 tiAuth 为 0 的题目
            for (int i = mDataList.size() - 1; i >= 0; i--) {
                if (mDataList.get(i).getTiAuth() == 0) {
                    if (mDataList.size() > 0) {
                        mDataList.remove(i);
                    }
                }
            }
        }

        Hawk.put("all_exam_data_list", mDataList);
        startActivity(ExamResultActivity.class, bundle);
        if (null != mExamSheetActivity) {
            mExamSheetActivity.finish();
        }
    }

    /**
     * Like toExamResultActivity but copies only the intent type, adds in_type 1 and stores the
     * list unfiltered.
     */
    private void toFreeExamResultActivity() {
        Hawk.delete("all_exam_data_list");

        Bundle bundle = new Bundle();
        QuestionParamBean bean = new QuestionParamBean();
        bean.setIntentType(mParamBean.getIntentType());
        bundle.putSerializable("question_param_data", bean);
        bundle.putInt("in_type", 1);
        bundle.putString("title_name", subDataBean.getTitle());
        bundle.putString("chapterId", subDataBean.getChapterId());

        Hawk.put("all_exam_data_list", mDataList);
        startActivity(ExamResultActivity.class, bundle);
        if (null != mExamSheetActivity) {
            mExamSheetActivity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 6001 with result code 6 is handled; the extra falls back to the current
        // count, and both the bean and the label are updated.
        if (requestCode == 6001 && resultCode == 6) {
            if (subDataBean != null) {
                int commentNum = data.getIntExtra("result_comment_num", subDataBean.getSubDataBean().getCommentNum());
                subDataBean.getSubDataBean().setCommentNum(commentNum);
                String chatTitle = "<font color=\"#FF2B3C\">" + commentNum + "</font> 条评论";
                tvBottomSpace.setText(BaseUtil.fromHtml(chatTitle));
            }
        }
    }

    /**
     * Videos resume only on the page visible to the user, so hidden pages do not start playback.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mainVideoFragment !=null && isVisibleToUser){
            mainVideoFragment.continuePlay();
        }
        if(parsingVideoFragment !=null && isVisibleToUser){
            parsingVideoFragment.continuePlay();
        }
    }

    /**
     * Pauses the audio and stops both players whenever the fragment pauses, visible or not.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(audioPlayView != null){
            audioPlayView.onPauseView();
        }
        if(mainVideoFragment !=null){
            mainVideoFragment.onStop();
        }
        if(parsingVideoFragment !=null){
            parsingVideoFragment.onStop();
        }
    }

    /**
     * Releases the audio view and both players and clears the references, so none is reused
     * afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(audioPlayView != null){
            audioPlayView.onDestroyView();
        }
        if(mainVideoFragment !=null){
            mainVideoFragment.onDestroy();
            mainVideoFragment = null;
        }
        if(parsingVideoFragment != null){
            parsingVideoFragment.onDestroy();
            parsingVideoFragment = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The analysis player is removed only if the analysis was viewed; commitAllowingStateLoss
        // avoids the exception a plain commit throws after state is saved. The reference is
        // cleared so lookExamParsing makes a fresh one, while the question player survives for
        // reuse.
        super.onDestroyView();
        isDestroyView = false;
        if (parsingVideoFragment != null) {
            if (subDataBean.getSubDataBean().isLookParsing()) {
                LogUtil.v(TAG, "Removes resolution that does not exist in the cache：" + position);
                getChildFragmentManager().beginTransaction()
                        .remove(parsingVideoFragment)
                        .commitAllowingStateLoss();
                parsingVideoFragment = null;
            }
        }

    }

    /**
     * The host listener gets the type and position first; type 0 then shows the cancelled toast
     * and any other type the success toast.
     */
    @Override
    public void onCollSuccess(Object result, int type) {
        if (mOnItemCollListener != null) {
            mOnItemCollListener.onItemCollClick(type, position);
        }
        if (type == 0) {
            new ToastDialog.Builder(getActivity())
                    .setType(ToastDialog.Type.FINISH)
                    .setMessage(getString(R.string.exam_str_canceled))
                    .show();
        } else {
            new ToastDialog.Builder(getActivity())
                    .setType(ToastDialog.Type.FINISH)
                    .setMessage(getString(R.string.exam_str_coll_success))
                    .show();
        }
    }

    @Override
    public void onSubmitSuccess(Object result) {
        toExamResultActivity();

    }

    /**
     * Note and comment-list results are not used by this page.
     */
    @Override
    public void onEditNotesSuccess(@Nullable NotesBean data, int type) {
    }

    @Override
    public void onGetCommentListSuccess(@Nullable OtherNotesBean data) {
    }

    /**
     * collStr is compared with the exam_str_colling string: equal cancels the collection, anything
     * else saves it. Both calls use the tid, chapter id and order number, and the result arrives
     * in onCollSuccess.
     */
    public void setCollState(String collStr) {
        if (subDataBean == null) {
            return;
        }
        if (collStr.equals(getString(R.string.exam_str_colling))) {
            presenter.cancelCollection(presenter.getCollParams(subDataBean.getSubDataBean().getTid(), subDataBean.getSubDataBean().getChapterId(),
                    subDataBean.getSubDataBean().getTiOrderNum()));
        } else {
            presenter.saveCollection(presenter.getCollParams(subDataBean.getSubDataBean().getTid(), subDataBean.getSubDataBean().getChapterId(),
                    subDataBean.getSubDataBean().getTiOrderNum()));
        }
    }


    /**
     * The list and param bean are stored before the null checks, so they stay set even when a
     * check returns. If the finished count differs from size a confirmation dialog opens with
     * inType; otherwise inType 0 submits through the presenter, 1 opens the free result and any
     * other value the normal result.
     */
    public void setSubmitAnswer(List<ExamCardBeanItem> dataList, QuestionParamBean paramBean) {
        mDataList = dataList;
        this.mParamBean = paramBean;
        if (mDataList == null) {
            return;
        }

        if (mParamBean == null) {
            return;
        }
        if (subDataBean == null) {
            return;
        }

        if (mParamBean.getFinishSize() != size) {
            submitPaperAnswerDialog(mParamBean.getInType());
            return;
        }

        if (mParamBean.getInType() == 0) {
            // The completeness flag here is always true, since unequal counts returned above.
            presenter.submitExam(presenter.getParams(subDataBean.getSubDataBean().getChapterId(),
                    subDataBean.getSubDataBean().getChapterName(),
                    mParamBean.getFinishAnswer(),
                    mParamBean.getFinishSize() == size,
                    mParamBean.getCountPoint()));
        } else if (mParamBean.getInType() == 1) {
            toFreeExamResultActivity();
        } else {
            toExamResultActivity();
        }

    }

    /**
     * Confirmation shown when not every question is finished. Confirm dispatches like
     * setSubmitAnswer but reads the finished answer, count and points from the host activity
     * instead of mParamBean; cancel does nothing. Width is 300dp on a pad, otherwise 80% of the
     * screen width.
     */
    public void submitPaperAnswerDialog(int intentType) {
        new MessageDialog.Builder(getActivity())
                .setTitle(getString(R.string.exam_str_trip))
                .setMessage(getString(R.string.exam_str_submit_content))
                // 确定按钮文本
                .setConfirm(getString(R.string.exam_str_papers))
                .setCancel(getString(R.string.exam_str_continue_exam))
                .setWidth(BaseUtil.isPad(context) ?
                        DisplayUtil.dip2px(300) : (int) (DisplayUtil.getScreenWidth(context) * 0.8))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        if (intentType == 0) {
                            presenter.submitExam(presenter.getParams(subDataBean.getSubDataBean().getChapterId(),
                                    subDataBean.getSubDataBean().getChapterName(),
                                    mExamSheetActivity.getFinishAnswer(),
                                    mExamSheetActivity.getFinishQuestion() == size,
                                    mExamSheetActivity.getCountPoint()));
                        } else if (intentType == 1) {
                            toFreeExamResultActivity();
                        } else {
                            toExamResultActivity();
                        }

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }


    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("isVisible", "isVisibleToUser:" + isVisibleToUser + "<>" + position);
        this.isVisibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {//不可见
            if(audioPlayView !=null){
                audioPlayView.onPauseView();
            }
            if(mainVideoFragment !=null){
                mainVideoFragment.onStop();
            }
            if(parsingVideoFragment !=null){
                parsingVideoFragment.onStop();
            }
        } else {//可见
            if( audioPlayView !=null && audioPlayView.getPlayer() == null){
                if(subDataBean !=null){
                    audioPlayView.initAudioPlayer(subDataBean.getSubDataBean().getTiAudioUrl(), subDataBean.getSubDataBean().getTiAudioTime());
                }
            }else{
                if(subDataBean !=null && subDataBean.getSubDataBean().isAudioError()){
                    audioPlayView.showErrorView();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not an OnItemCollListener is tolerated: the ClassCastException is caught
        // and the listener stays null.
        try {
            this.mOnItemCollListener = (OnItemCollListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected QuestionPresenter initPresenter() {
        return new QuestionPresenter(context, this);
    }

    /**
     * Leaves subDataBean null, so the page draws no question content.
     */
    public QuestionsFragment() {
    }

    /**
     * Gson decodes the whole page's data from the string; malformed JSON makes fromJson throw.
     */
    public QuestionsFragment(String toJsonData) {
        subDataBean = new Gson().fromJson(toJsonData, ExamParamData.class);
    }
}
