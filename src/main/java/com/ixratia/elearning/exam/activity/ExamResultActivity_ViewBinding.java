/*
 * Binds ExamResultActivity's @BindView fields. The constructor looks up each view by id under a
 * root view, checks its type and assigns it straight into the activity's fields. unbind nulls
 * those fields again and allows only one call. Direct field access works because the fields are
 * package-private and this class is in the same package.
 */
package com.ixratia.elearning.exam.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.views.BounceScrollView;
import com.ixratia.elearning.views.ScrollRecyclerView;

public class ExamResultActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind, where null marks the bindings as cleared.
     */
    private ExamResultActivity target;

    @UiThread
    public ExamResultActivity_ViewBinding(ExamResultActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamResultActivity_ViewBinding(ExamResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        target.llGrade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
        target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
        target.tvAnswerCard = Utils.findRequiredViewAsType(source, R.id.tv_answer_card, "field 'tvAnswerCard'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.rvCardList = Utils.findRequiredViewAsType(source, R.id.rvCardList, "field 'rvCardList'", RecyclerView.class);
        target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rvCourseList, "field 'rvCourseList'", ScrollRecyclerView.class);
        target.btnAnswerStatisticsLookAll = Utils.findRequiredViewAsType(source, R.id.btn_answer_statistics_look_all, "field 'btnAnswerStatisticsLookAll'", TextView.class);
        target.btnAnswerStatisticsLookWrong = Utils.findRequiredViewAsType(source, R.id.btn_answer_statistics_look_wrong, "field 'btnAnswerStatisticsLookWrong'", TextView.class);
        target.ivAnswerStatisticsBack = Utils.findRequiredViewAsType(source, R.id.iv_answer_statistics_back, "field 'ivAnswerStatisticsBack'", ImageView.class);
        target.tvAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_answer_analysis, "field 'tvAnswerAnalysis'", TextView.class);
        target.ivAnswerStatisticsShare = Utils.findRequiredViewAsType(source, R.id.iv_answer_statistics_share, "field 'ivAnswerStatisticsShare'", ImageView.class);
        // The btnMore view is bound into the tvLookAll field as a CheckBox.
        target.tvLookAll = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'tvLookAll'", CheckBox.class);
        target.tvRecommendCourseMore = Utils.findRequiredViewAsType(source, R.id.tvRecommendCourseMore, "field 'tvRecommendCourseMore'", TextView.class);
        target.tvToExamPractice = Utils.findRequiredViewAsType(source, R.id.tvToExamPractice, "field 'tvToExamPractice'", TextView.class);
        target.mBounceScrollView = Utils.findRequiredViewAsType(source, R.id.mBounceScrollView, "field 'mBounceScrollView'", BounceScrollView.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamResultActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached before its fields are nulled, so a repeated call is caught by the
        // check above.
        this.target = null;

        // Nulling each view drops the activity's references to the view tree; the fields must not
        // be used after this.
        target.tvGrade = null;
        target.llGrade = null;
        target.tvTotalScore = null;
        target.tvAnswerCard = null;
        target.tvRight = null;
        target.tvError = null;
        target.rvCardList = null;
        target.rvCourseList = null;
        target.btnAnswerStatisticsLookAll = null;
        target.btnAnswerStatisticsLookWrong = null;
        target.ivAnswerStatisticsBack = null;
        target.tvAnswerAnalysis = null;
        target.ivAnswerStatisticsShare = null;
        target.tvLookAll = null;
        target.tvRecommendCourseMore = null;
        target.tvToExamPractice = null;
        target.mBounceScrollView = null;
        target.llBg = null;
        target.rlTitle = null;
    }
}
