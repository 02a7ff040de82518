/*
 * Shows the signed-in user's study progress for one course at a time. onCreate binds the views and
 * requests the study records. On success the first record is rendered by showView, or a "no
 * course" placeholder by showDefaultView if the list is empty. The list is kept so that tapping
 * the course name opens a chooser dialog, and any pick is re-rendered through showView. showView
 * also sets mCourseId, which the learn button passes on, and it animates the ring and the
 * percentage text whenever isOpenAnimation is true.
 */
package com.ixratia.elearning.ui.mine.learning;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.SimpleBarRootActivity;
import com.ixratia.elearning.cc.network.bean.StudyBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.StudyRequest;
import com.ixratia.elearning.ui.dialog.ChooseCourseDialog;
import com.ixratia.elearning.home.activity.LessonDetailsActivity;
import com.ixratia.elearning.view.CustomRing;
import com.ixratia.elearning.view.RaiseNumberTextView;

import java.util.List;

/**
 * 我的学习中心
 */

public class MineLearnActivity extends SimpleBarRootActivity {

    @BindView(R.id.tv_learning_name)
    TextView mTvLearningName;
    @BindView(R.id.tv_learning_progress)
    RaiseNumberTextView mRaiseNumberTextView;
    @BindView(R.id.tv_learning_progress_txt)
    TextView mTvLearningProgressTxt;
    @BindView(R.id.ring)
    CustomRing mCustomRing;
    @BindView(R.id.iv_arrow_bottom)
    ImageView mIvArrow;
    @BindView(R.id.ll_learning_name)
    LinearLayout llLearningName;
    @BindView(R.id.btn_learn)
    Button mBtnLearn;
    @BindView(R.id.tv_register_time)
    TextView mTvRegisterTime;
    @BindView(R.id.tv_play_video)
    TextView mTvPlayVideo;
    @BindView(R.id.tv_comments)
    TextView mTvComments;

    /**
     * Picks animated or direct progress display in showView and gates animator cleanup in onPause;
     * nothing in this class changes it from true.
     */
    private boolean isOpenAnimation = true;
    /**
     * Last list returned by the study request; null until a success arrives, and the chooser
     * dialog reads it.
     */
    private List<StudyBean> mStudyBeans;
    /**
     * Course id of the record currently shown; set only in showView, so it stays null until a
     * record has been rendered.
     */
    private String mCourseId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning);
        // Binding must follow setContentView so the view fields are filled before getStudyInfo can
        // render into them.
        ButterKnife.bind(this);
        getStudyInfo();
    }


    @Override
    public void initTitleBar() {
        super.initTitleBar();
        hideLeftIcon(false);
        setBigLeftText("学习信息");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isOpenAnimation) {
            return;
        }
        // The view fields are set to null when the bindings are unbound, so they are checked
        // before use.
        if (mCustomRing != null) {
            mCustomRing.clearAnimator();
        }
        if (mRaiseNumberTextView != null) {
            mRaiseNumberTextView.clearAnimator();
        }
    }

    /**
     * 查看课程
     */
    @OnClick(R.id.ll_learning_name)
    public void setShowDialogListener() {
        // With nothing loaded yet or an empty result, tapping the course name does nothing.
        if (mStudyBeans == null || mStudyBeans.size() <= 0) {
            return;
        }
        ChooseCourseDialog dialog = new ChooseCourseDialog(this, mStudyBeans);
        // Picking an item re-renders the whole panel, mCourseId included, so the learn button then
        // opens the chosen course.
        dialog.setItemClickListener((showBean, position) -> showView(showBean));
        dialog.show();
    }

    @OnClick(R.id.btn_learn)
    public void onLearnClicked() {
        // Opens lesson details for the course last passed to showView.
        startActivity(LessonDetailsActivity.class, mCourseId);
    }

    /**
     * 默认展示
     */
    private void showDefaultView() {
        mIvArrow.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the panel does not
        // shift when a course is later shown.
        mBtnLearn.setVisibility(View.INVISIBLE);
        mTvLearningName.setText("暂无课程");
        mTvLearningName.setTextColor(ContextCompat.getColor(this, R.color.black_alpha_of_five));
        mRaiseNumberTextView.setText("0%");
        mRaiseNumberTextView.setTextColor(ContextCompat.getColor(this, R.color.blue_four));
        mTvLearningProgressTxt.setTextColor(ContextCompat.getColor(this, R.color.blue_four));
        // Resets the ring to empty, matching the "0%" text above.
        mCustomRing.setCurrentProgress(0);
    }

    /**
     * 刷新界面
     */
    @SuppressLint("SetTextI18n")
    private void showView(StudyBean bean) {
        mCourseId = bean.getCourseId();
        mIvArrow.setVisibility(View.VISIBLE);
        mBtnLearn.setVisibility(View.VISIBLE);
        mTvLearningName.setText(bean.getName());
        mTvLearningName.setTextColor(ContextCompat.getColor(this, R.color.black_alpha_of_seven));
        mTvRegisterTime.setText(bean.getRegisterTime());
        // Counts are shown with a "次" suffix, e.g. 12 becomes "12次".
        mTvPlayVideo.setText(String.format("%s次", bean.getWatchNum()));
        mTvComments.setText(String.format("%s次", bean.getCommentNum()));
        mRaiseNumberTextView.setTextColor(ContextCompat.getColor(this, R.color.yellow_one));
        mTvLearningProgressTxt.setTextColor(ContextCompat.getColor(this, R.color.yellow_one));

        if (isOpenAnimation) {
            startAnimation(bean);
        } else {
            // This path needs whole-number schedule text such as "45" for Integer.parseInt;
            // startAnimation reads the same value with Float.parseFloat.
            mCustomRing.setProgress(Integer.parseInt(bean.getSchedule()));
            mCustomRing.postInvalidate();
            mRaiseNumberTextView.setText(bean.getSchedule() + "%");
        }
    }

    /**
     * 开启动画
     */
    private void startAnimation(StudyBean data) {
        // The schedule string is a percentage, e.g. "45" parses to 45.0.
        float progress = Float.parseFloat(data.getSchedule());
        // The ring animates over 0-100 and stops at the schedule (a percentage), e.g. 45 for "45".
        mCustomRing.setMaxProgress((int) progress);
        mCustomRing.startAnimator();
        // The text counts up to the same target the ring stops at.
        mRaiseNumberTextView.setNumberWithAnim(progress);
        mRaiseNumberTextView.setAnimEndListener(new RaiseNumberTextView.AnimEndListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // "%1.0f%%" rounds the animated value to no decimals and appends a percent sign,
                // e.g. 44.6 becomes "45%".
                String str = String.format("%1.0f%%", valueAnimator.getAnimatedValue());
                mRaiseNumberTextView.setText(str);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onAnimCancel() {
                // If the count is cancelled, the final schedule value is shown instead of a
                // partial number.
                mRaiseNumberTextView.setText(data.getSchedule() + "%");
            }

            @Override
            public void onAnimFinish() {
            }
        });
    }

    /**
     * 获取学习信息
     */
    private void getStudyInfo() {
        // The loading indicator stays up until either callback hides it.
        showLoading();

        StudyRequest studyRequest = new StudyRequest();
        NetworkManage.getInstance().postParser(studyRequest, new SimpleRequestListener<List<StudyBean>>() {
            @Override
            public void onSuccess(List<StudyBean> response) {
                // The response may arrive after the activity is gone; returning early avoids
                // touching its views.
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                // Stored even when empty, so the dialog guard sees a loaded but empty list.
                mStudyBeans = response;
                if (response != null && response.size() > 0) {
                    showView(response.get(0));
                } else {
                    showDefaultView();
                }
            }

            @Override
            public void onError(String statusCode, String msg) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                // On failure the views keep their layout defaults; the default view is not
                // applied.
                showToast(msg);
            }
        });
    }
}
